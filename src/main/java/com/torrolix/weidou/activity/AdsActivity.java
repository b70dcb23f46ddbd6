/*
 * Shows a launch ad described by intent extras, then moves on to BasicViewActivity. With privacy
 * accepted, it logs an impression, loads the image with Fresco and runs a countdown that updates
 * the skip text and opens the main screen when it ends. Without consent there is no image and no
 * timer, so only a tap leaves. A skip tap and an image tap both cancel any timer and open
 * BasicViewActivity; the image tap also reports the click and passes the ad URL as the "url"
 * extra.
 */
package com.torrolix.weidou.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.StatusBarUtils;

import java.util.Calendar;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AdsActivity extends BaseActivity {

    private String ads_url;
    private String image_url;
    private String ads_title;
    private int ads_id;
    private int duration;

    private TextView tvAds;
    private SimpleDraweeView mImageView;
    private Activity activity;

    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        if (MyPreferences.getAppPerenceBoolean("accept_privacy")){
            GlobalApplication application = GlobalApplication.getInstance();
            // Marks the ad as shown on the shared application object, but only when consent is
            // stored.
            application.isAdsShowed = true;
        }

        // Kept so the timer and click callbacks can build intents from this activity.
        activity = this;

        StatusBarUtils.setStatusBarTransparenLight(this);

        getWindow().setNavigationBarColor(getResources().getColor(android.R.color.white));

        // initView runs before the listeners below are attached, because it looks up tvAds and
        // mImageView.
        initView();


        ads_url = this.getIntent().getStringExtra("url");
        ads_title = this.getIntent().getStringExtra("title");
        image_url = this.getIntent().getStringExtra("image_url");
        // Without these extras, the id defaults to 0 and the duration to 5 seconds.
        ads_id = this.getIntent().getIntExtra("id", 0);
        duration = this.getIntent().getIntExtra("duration", 5);

        if (MyPreferences.getAppPerenceBoolean("accept_privacy")){

            logEvent("ads_impression","LaunchView", "ads_display",ads_title);

            if(image_url == null){
                // A null image URL is replaced with an empty string so that Uri.parse gets a
                // value.
                image_url = "";
            }

            Uri uri = Uri.parse(image_url);
            AbstractDraweeController draweeController =
                    Fresco.newDraweeControllerBuilder()
                            .setUri(uri)
                            .setAutoPlayAnimations(true)
                            .build();
            mImageView.setController(draweeController);


            // Runs for duration*1000 ms and ticks every second. Integer division shows whole
            // seconds left, so 4999 ms remaining displays "4".
            countDownTimer = new CountDownTimer(duration*1000,1000) {
                @Override
                public void onTick(long l) {
                    tvAds.setText(l/1000 + " " + getString(R.string.txt_login_skip));
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the main screen opens without any ad URL.
                    Intent intent = new Intent(activity, BasicViewActivity.class);
                    startActivity(intent);
                    finish();
                }
            };
            countDownTimer.start();
        }


        tvAds.setOnClickListener(v -> {
            if (MyPreferences.getAppPerenceBoolean("accept_privacy")){
                logEvent("ads_skip","LaunchView", "ads_skip",ads_title);
            }
            // the timer only exists when privacy was accepted
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Intent intent = new Intent(activity, BasicViewActivity.class);
            startActivity(intent);
            finish();
        });

        mImageView.setOnClickListener(v -> {

            if (MyPreferences.getAppPerenceBoolean("accept_privacy")){
                logEvent("ads_click","LaunchView", "ads_click",ads_title);
                // The click is reported to the backend only with consent. Navigation happens
                // either way.
                request();
            }
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            Intent motionIntent = new Intent(activity, BasicViewActivity.class);
            // Passes the ad's link to the main screen. It may be null when the "url" extra was
            // missing.
            motionIntent.putExtra("url", ads_url);
            startActivity(motionIntent);
            finish();

        });

    }

    /**
     * Sends ads_id, as a decimal string, to the backend click endpoint. The response and any
     * failure are ignored.
     */
    public void request(){
        String id = String.valueOf(ads_id);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-backend.example/rs1/").build();
        retrofit.create(WeidouAPI.GetAdsRequest_Interface.class)
                .setClickCall(LanguageUtil.getLanguageType(),id)
                .enqueue((new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                }));
    }

    @Override
    public void initView() {
        tvAds = findViewById(R.id.tv_ads);
        mImageView = findViewById(R.id.img_ads);

        TextView copyright_text;
        copyright_text = findViewById(R.id.copyright_text);
        String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        copyright_text.setText(String.format(getResources().getString(R.string.copyright), year));

    }

    @Override
    protected void onDestroy() {
        // Cancelling here means onFinish cannot start BasicViewActivity after this activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
