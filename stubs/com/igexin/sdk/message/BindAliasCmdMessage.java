// Stand-in for Getui's BindAliasCmdMessage: the result of a push command with its serial number and result code.
package com.igexin.sdk.message;

public class BindAliasCmdMessage extends GTCmdMessage {

    private final String mSn;
    private final String mCode;

    public BindAliasCmdMessage(String sn, String code) {
        setAction(10010);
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
