// Stand-in for Getui's SetTagCmdMessage: the result of a push command with its serial number and result code.
package com.igexin.sdk.message;

public class SetTagCmdMessage extends GTCmdMessage {

    private final String mSn;
    private final String mCode;

    public SetTagCmdMessage(String sn, String code) {
        setAction(10009);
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
