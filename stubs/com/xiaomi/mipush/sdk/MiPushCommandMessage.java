// Stand-in for Xiaomi's MiPushCommandMessage: the result of a MiPush command.
package com.xiaomi.mipush.sdk;

import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage {

    private final String mCommand;
    private final List<String> mCommandArguments;
    private final long mResultCode;

    public MiPushCommandMessage(String command, List<String> commandArguments, long resultCode) {
        mCommand = command;
        mCommandArguments = commandArguments == null ? new ArrayList<>() : commandArguments;
        mResultCode = resultCode;
    }

    public String getCommand() {
        return mCommand;
    }

    public List<String> getCommandArguments() {
        return mCommandArguments;
    }

    public long getResultCode() {
        return mResultCode;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + mCommand + ", arguments=" + mCommandArguments
                + ", resultCode=" + mResultCode + "}";
    }
}
