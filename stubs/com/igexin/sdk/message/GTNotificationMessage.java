// Stand-in for Getui's GTNotificationMessage: a shown push notification and its payload.
package com.igexin.sdk.message;

public class GTNotificationMessage {

    private String mAppid;
    private String mTaskId;
    private String mMessageId;
    private String mPkgName;
    private String mClientId;
    private String mTitle;
    private String mContent;
    private byte[] mPayload;

    public GTNotificationMessage(String appid, String taskId, String messageId, String pkgName,
            String clientId, String title, String content, byte[] payload) {
        mAppid = appid;
        mTaskId = taskId;
        mMessageId = messageId;
        mPkgName = pkgName;
        mClientId = clientId;
        mTitle = title;
        mContent = content;
        mPayload = payload;
    }

    public String getAppid() {
        return mAppid;
    }

    public String getTaskId() {
        return mTaskId;
    }

    public String getMessageId() {
        return mMessageId;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public String getClientId() {
        return mClientId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getContent() {
        return mContent;
    }

    public byte[] getPayload() {
        return mPayload;
    }
}
