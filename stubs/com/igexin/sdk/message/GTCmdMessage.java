// Stand-in for Getui's GTCmdMessage: the result of a push command, known by its action code.
package com.igexin.sdk.message;

public class GTCmdMessage {

    private int mAction;

    public int getAction() {
        return mAction;
    }

    public void setAction(int action) {
        mAction = action;
    }
}
