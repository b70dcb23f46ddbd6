// Stand-in for Getui's UnBindAliasCmdMessage: the result of a push command with its serial number and result code.
package com.igexin.sdk.message;

public class UnBindAliasCmdMessage extends GTCmdMessage {

    private final String mSn;
    private final String mCode;

    public UnBindAliasCmdMessage(String sn, String code) {
        setAction(10011);
        mSn = sn;
        mCode = code;
    }

    public String getSn() {
        return mSn;
    }

    public String getCode() {
        return mCode;
    }
}
