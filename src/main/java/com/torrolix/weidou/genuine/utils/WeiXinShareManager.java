/*
 * Wraps the WeChat OpenSDK API object for sharing web pages and text and for requesting login. The
 * IWXAPI is created lazily, by init() or by the first share, login or handleIntent call, so
 * callers need not call init() first. Each share and the login check that WeChat is installed and
 * show a toast otherwise. Web-page shares build their transaction string from the tag set by
 * setType, which stays in the fields until the next setType call. Thumbnails come from the given
 * bitmap or the app icon and are squeezed under WeChat's size limit by thumbData.
 */
package com.torrolix.weidou.genuine.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat chats and moments and starts the WeChat login, through the WeChat OpenSDK.
 * {@link #init()} registers the app with WeChat and is called before each use. One instance
 * serves the whole app (ApplicationModule provides it).
 */
public class WeiXinShareManager {

    /** Beta and release builds use the same WeChat app id (see UserModule). */
    public static final String WX_APP_ID = "WECHAT_APP_ID_PLACEHOLDER";
    /**
     * Thumbnails are scaled to 150 by 150 pixels, ignoring the source's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    /** WeChat refuses thumbnails above 32 KB. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    /**
     * Application context, so this long-lived instance never keeps an activity alive.
     */
    private final Context mContext;
    private IWXAPI mApi;
    /** 0 for treasure posts, 1 for everything else; kept in the transaction of the next share. */
    private int mType;
    /**
     * Second part of the share tag set by setType; it stays 0 until setType runs.
     */
    private int mClickId;

    public WeiXinShareManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public void init() {
        if (mApi == null) {
            mApi = WXAPIFactory.createWXAPI(mContext, WX_APP_ID, true);
        }
        // registerApp runs on every init() call, while the API object is created only once.
        mApi.registerApp(WX_APP_ID);
    }

    public void setType(int type, int clickId) {
        mType = type;
        mClickId = clickId;
    }

    public void shareToFriend(String link, String title, String description, Bitmap bitmap,
                              boolean countryFlag, boolean isDetailPage, boolean isBaicai) {
        // Transaction example: after setType(0, 42), a detail-page share with countryFlag true and
        // isBaicai false is tagged "friend_0_42_detail_c" before shareWebPage adds "_" and the
        // current milliseconds.
        shareWebPage(link, title, description, bitmap, SendMessageToWX.Req.WXSceneSession,
                "friend_" + mType + "_" + mClickId + "_" + (isDetailPage ? "detail" : "list")
                        + (isBaicai ? "_baicai" : "") + (countryFlag ? "_c" : ""));
    }

    public void shareToTimeline(String link, String title, String description, Bitmap bitmap,
                                boolean countryFlag, boolean isDetailPage) {
        // Same tag as shareToFriend, with "timeline_" in front and no baicai part.
        shareWebPage(link, title, description, bitmap, SendMessageToWX.Req.WXSceneTimeline,
                "timeline_" + mType + "_" + mClickId + "_" + (isDetailPage ? "detail" : "list")
                        + (countryFlag ? "_c" : ""));
    }

    public void shareToFriendText(String text) {
        if (!checkInstalled() || text == null) {
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = text;
        WXMediaMessage message = new WXMediaMessage(textObject);
        message.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Text shares carry no type tag, only the time.
        req.transaction = "text_" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        mApi.sendReq(req);
    }

    /** Asks WeChat for an authorisation code; the answer reaches WXEntryActivity.onResp. */
    public void loginWithWeixin() {
        if (!checkInstalled()) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The timestamp makes each login request's state differ from the previous one.
        req.state = "weidou_login_" + System.currentTimeMillis();
        mApi.sendReq(req);
    }

    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (mApi == null) {
            // Lazy creation lets the callback intent be handled even if nothing else has used this
            // instance yet.
            init();
        }
        return mApi.handleIntent(intent, handler);
    }

    private void shareWebPage(String link, String title, String description, Bitmap bitmap,
                              int scene, String transaction) {
        if (!checkInstalled()) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        // When the app icon is not a BitmapDrawable, appIcon gives null, and the message goes out
        // without thumbData.
        message.thumbData = thumbData(bitmap != null ? bitmap : appIcon());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = transaction + "_" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        mApi.sendReq(req);
    }

    private boolean checkInstalled() {
        if (mApi == null) {
            init();
        }
        if (!mApi.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private Bitmap appIcon() {
        Drawable icon = mContext.getApplicationInfo().loadIcon(mContext.getPackageManager());
        return icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap() : null;
    }

    /** A THUMB_SIZE square JPEG, lowering the quality until it fits WeChat's limit. */
    private static byte[] thumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        // The qualities tried are 90, 80 and so on down to 20, so there are at most eight
        // encodings; if the result at 20 still exceeds 32 KB, it is returned as is.
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 10);
        return data;
    }
}
