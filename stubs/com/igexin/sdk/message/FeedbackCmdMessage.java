// Stand-in for Getui's FeedbackCmdMessage: the feedback of a push action.
package com.igexin.sdk.message;

public class FeedbackCmdMessage extends GTCmdMessage {

    private String mAppid;
    private String mTaskId;
    private String mActionId;
    private String mResult;
    private long mTimeStamp;
    private String mClientId;

    public FeedbackCmdMessage(String appid, String taskId, String actionId, String result,
            long timeStamp, String clientId) {
        setAction(10006);
        mAppid = appid;
        mTaskId = taskId;
        mActionId = actionId;
        mResult = result;
        mTimeStamp = timeStamp;
        mClientId = clientId;
    }

    public String getAppid() {
        return mAppid;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getActionId() {
        return mActionId;
    }

    public String getResult() {
        return mResult;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public String getClientId() {
        return mClientId;
    }
}
