/*
 * Shares a post to Weibo. The post's title, link and image address arrive as intent extras.
 * onCreate stores them and starts a Fresco fetch of the image. The fetch callback runs on the UI
 * thread, stores a 600x600 copy of the image in bmp, and calls sendMessage on both success and
 * failure. sendMultiMessage puts text, image and webpage-card objects into one WeiboMultiMessage
 * and gives it to the SDK instance held by GlobalApplication. The SDK's result comes back through
 * onActivityResult to the WbShareCallback methods, which show a toast and finish the activity.
 */
package com.torrolix.weidou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.VideoSourceObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

public class WBShareActivity extends Activity implements WbShareCallback {

    /**
     * Intent extra key holding one of the SHARE_ constants below.
     */
    public final static String KEY_SHARE_TYPE = "key_share_type";

    public final static int SHARE_CLIENT = 1;
    public final static int SHARE_ALL_IN_ONE = 2;

    /**
     * Stays SHARE_CLIENT when the launching intent carries no KEY_SHARE_TYPE extra.
     */
    private int mShareType = SHARE_CLIENT;
    /**
     * Holds the scaled post image, or the launcher icon once getWebpageObj falls back; it is
     * written and read on the UI thread only.
     */
    private Bitmap bmp;
    private String post_title;
    private String post_url;
    private String post_image;
    int flag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wbentry);
        Intent intent = getIntent();
        // The share type is read from the intent first; the title, url and image extras follow.
        mShareType = intent.getIntExtra(KEY_SHARE_TYPE, SHARE_CLIENT);
        post_title = getIntent().getStringExtra("title");
        post_url =  getIntent().getStringExtra("url");
        post_image =  getIntent().getStringExtra("image");
        flag = 1;

        // Nothing is shared here; the message goes out from the fetch callbacks once the image
        // request ends.
        getPostImageObject();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 将微博返回的分享结果交给 SDK 处理
        ((GlobalApplication) getApplication()).mWbApi.doResultIntent(data, this);
    }

    /**
     * 分享文本带图片
     */
    private void sendMessage(boolean hasText, boolean hasImage) {
        // Passes both flags unchanged to sendMultiMessage.
        sendMultiMessage(hasText, hasImage);
    }
    private void sendMultiMessage(boolean hasText, boolean hasImage) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if (hasText) {
            weiboMessage.textObject = getTextObj();
        }
        if (hasImage) {
            weiboMessage.imageObject = getImageObj();
        }
        // The webpage card is always attached. It is built after getImageObj, so a launcher-icon
        // fallback set inside getWebpageObj reaches the card thumbnail, not the image object.
        weiboMessage.mediaObject = getWebpageObj();
        ((GlobalApplication) getApplication()).mWbApi.shareMessage(WBShareActivity.this, weiboMessage, true);
    }

    private TextObject getTextObj() {
        TextObject textObject = new TextObject();
        // The body text is the post title; the title line gets a leading space before the
        // share-title string.
        textObject.text = post_title;
        textObject.title = " "+getString(R.string.text_share_title);;
        textObject.actionUrl = "https://www.shareapp.example/";
        return textObject;
    }
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageData(bmp);
        return imageObject;
    }
    private WebpageObject getWebpageObj() {
        WebpageObject mediaObject = new WebpageObject();

        // A fresh random UUID gives each shared card its own identity, even when the same post is
        // shared twice.
        mediaObject.identify = UUID.randomUUID().toString();
        mediaObject.title = " "+getString(R.string.text_share_title);
        mediaObject.description = getString(R.string.text_share_title);
        // 设置缩略图，没有下载到图片时使用应用图标
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The thumbnail is JPEG at quality 85. When no image arrived, the launcher icon is
        // rasterized and kept in bmp, so later reads reuse it.
        if (bmp != null) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        }else {
            bmp =  getBitmap(this,R.mipmap.ic_launcher);
            bmp.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        }

        mediaObject.thumbData = baos.toByteArray();
        mediaObject.actionUrl = post_url;
        mediaObject.defaultText = getString(R.string.text_share_title);
        return mediaObject;
    }

    /**
     * Draws a drawable resource onto an ARGB_8888 bitmap at the drawable's intrinsic width and
     * height. A drawable with no intrinsic size reports -1, and Bitmap.createBitmap throws
     * IllegalArgumentException for that.
     */
    private static Bitmap getBitmap(Context context, int vectorDrawableId) {
        Bitmap bitmap = null;
        Drawable vectorDrawable = context.getDrawable(vectorDrawableId);
        if (vectorDrawable != null) {
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                    vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }


    /**
     * Fetches and decodes post_image through the Fresco pipeline. The subscriber runs on the UI
     * thread, writes bmp there and sends the message once the fetch ends.
     */
    private void getPostImageObject(){
        // The image extra is parsed into the request URI. Auto-rotate lets Fresco turn the decoded
        // bitmap upright from its EXIF orientation.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(post_image))
                .setAutoRotateEnabled(true)
                .build();
        DataSource<CloseableReference<CloseableImage>>
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, this);

        // The UI-thread executor makes both callbacks run on the main thread, where bmp is read
        // and the SDK is called.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {

            @Override
            protected void onNewResultImpl(Bitmap bitmap) {

                if (dataSource.isFinished()) {//判断下载是否完成
                    if (bitmap != null) {
                        Log.d("Bitmap","has come");
                        // The pipeline's bitmap is only valid during the callback, so it is copied
                        // first. It is then stretched to exactly 600x600 without keeping the
                        // aspect ratio, e.g. 1200x800 becomes 600x600.
                        bmp = Bitmap.createBitmap(bitmap);
                        bmp =Bitmap.createScaledBitmap(bmp,600 ,600,true);
                        // Release resources
                        dataSource.close();
                    }
                    // Sharing goes ahead even when the final bitmap is null; getWebpageObj then
                    // supplies the icon thumbnail.
                    sendMessage(true, true);
                } else {
                    return;//正在下载
                }
            }

            // 请求失败
            @Override
            protected void onFailureImpl(DataSource dataSource) {
                if (dataSource != null) {
                    dataSource.close();
                }
                // A failed download still shares, with text and the icon-thumbnail card.
                sendMessage(true, true);
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private VideoSourceObject getVideoObject(){
        VideoSourceObject videoSourceObject = new VideoSourceObject();
        // Points at a fixed file name inside the app-specific external files directory.
        File file = new File(getExternalFilesDir(null) + "/eeee.mp4");
        Uri videoUri = Uri.fromFile(file);
        videoSourceObject.videoPath = videoUri;
        return videoSourceObject;

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The saved language is reapplied on every resume; an empty or missing value falls back to
        // zh-CN.
        String language = SpUtil.getInstance(this).getString("red_scarf_language");
        if (!TextUtils.isEmpty(language))
            LanguageUtil.attachBaseContext(this,language);
        else GlobalApplication.updateBaseContextLocale(this, "zh", "CN");
    }



    @Override
    public void onComplete() {
        // "zh" and "th" both show the Chinese text, and any other value shows English; the
        // activity then closes.
        String language = SpUtil.getInstance(this).getString("red_scarf_language");
        if (language.equals("zh"))
            Toast.makeText(this, "分享成功", Toast.LENGTH_LONG).show();
        else
        if (language.equals("th"))
            Toast.makeText(this,"分享成功", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, "Share successful", Toast.LENGTH_LONG).show();
        finish();
    }
    @Override
    public void onError(UiError uiError) {
        // Same language choice as onComplete, with failure wording, before the activity finishes.
        String language = SpUtil.getInstance(this).getString("red_scarf_language");
        if (language.equals("zh"))
            Toast.makeText(this, "分享失败", Toast.LENGTH_LONG).show();
        else
        if (language.equals("th"))
            Toast.makeText(this,"分享失败", Toast.LENGTH_LONG).show();
        else
            Toast.makeText(this, "Share failed", Toast.LENGTH_LONG).show();
            finish();
    }
    @Override
    public void onCancel() {
        // Same language choice for a cancelled share; the activity closes afterwards.
        String language = SpUtil.getInstance(this).getString("red_scarf_language");
        if (language.equals("zh"))
            Toast.makeText(this, "取消分享", Toast.LENGTH_LONG).show();
        else
        if (language.equals("th"))
            Toast.makeText(this,"取消分享", Toast.LENGTH_LONG).show();
        else
        Toast.makeText(this, "Cancel share", Toast.LENGTH_LONG).show();
        finish();
    }
}
