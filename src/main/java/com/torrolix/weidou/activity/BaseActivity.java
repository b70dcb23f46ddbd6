package com.torrolix.weidou.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Base of the legacy deals and news screens: the action bar title and back button, the loading
 * dialog, the login state of the legacy account (its stored cookie) and analytics events, which
 * go out only after the privacy prompt has been accepted.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** The legacy WordPress-style API. */
    private static final String RS_BASE_URL = "https://www.newsapp.example/rs1/";
    /** A second back press within this time leaves the app. */
    private static final long EXIT_INTERVAL_MS = 2000;

    /** The legacy application (WeChat and Weibo clients, analytics tracker); set in onCreate. */
    protected GlobalApplication application;
    private ProgressDialog mProgressDialog;
    private long mLastBackPressAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GlobalApplication) {
            application = (GlobalApplication) getApplication();
        }
    }

    /** Finds the screen's views and wires them; called by the subclass once its content is set. */
    public abstract void initView();

    /** Shows the title in the action bar; WITHBACK also makes the back arrow and actionbar_back close the screen. */
    public void setActionBarLayout(String title, ActionBarType type) {
        setTitle(title);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setDisplayHomeAsUpEnabled(type == ActionBarType.WITHBACK);
        }
        if (type == ActionBarType.WITHBACK) {
            View back = findViewById(R.id.actionbar_back);
            if (back != null) {
                back.setOnClickListener(v -> finish());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Shows a loading dialog that stays until hideProgressDialog. */
    public void showProgressDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setTitle(title);
        mProgressDialog.setMessage(message);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /** The loading dialog of showProgressDialog, which the back key does not close. */
    public void showProgressDialogNoCancelable(String title, String message) {
        showProgressDialog(title, message);
    }

    public void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /** True when a legacy account is signed in (its auth cookie is stored). */
    public boolean isLogin() {
        String cookie = MyPreferences.getAppPerenceAttribute("user_cookie");
        return cookie != null && !cookie.isEmpty();
    }

    /** Sends an analytics event: event name, screen, action and label. */
    public void logEvent(String event, String screen, String action, String label) {
        logEvent(this, event, screen, action, label);
    }

    /** The analytics event of logEvent, for a screen given by its context. */
    public static void logEvent(Context context, String event, String screen, String action, String label) {
        if (!MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screen);
        bundle.putString("action", action);
        bundle.putString("label", label);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
        if (context.getApplicationContext() instanceof GlobalApplication) {
            Tracker tracker = ((GlobalApplication) context.getApplicationContext()).getDefaultTracker();
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(screen)
                    .setAction(action)
                    .setLabel(label)
                    .build());
        }
    }

    /** Reports the screen to analytics under the given name. */
    public void setScreen(Activity activity, String screenName) {
        if (!MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            return;
        }
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
        if (activity.getApplication() instanceof GlobalApplication) {
            Tracker tracker = ((GlobalApplication) activity.getApplication()).getDefaultTracker();
            tracker.setScreenName(screenName);
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    /** The first back press asks for a second one; a second within two seconds leaves the app. */
    public void ExitApp() {
        long now = System.currentTimeMillis();
        if (now - mLastBackPressAt > EXIT_INTERVAL_MS) {
            mLastBackPressAt = now;
            Toast.makeText(this, R.string.fragment_me_new_text_30, Toast.LENGTH_SHORT).show();
        } else {
            finishAffinity();
        }
    }

    /**
     * Offers the newsletter: the e-mail entered (the signed-in one by default) is subscribed
     * through a nonce for user/subscribe_mailchimp, and the offer is not made again.
     */
    public void ShowSubscribe(Context context, String type) {
        EditText email = new EditText(context);
        email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        email.setText(MyPreferences.getAppPerenceAttribute("user_email"));
        new AlertDialog.Builder(context)
                .setTitle(R.string.text_subscribe)
                .setView(email)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.text_subscribe, (dialog, which) -> {
                    String address = email.getText().toString().trim();
                    if (address.isEmpty()) {
                        return;
                    }
                    logEvent("user_subscribe", type, "mailchimp", address);
                    MyPreferences.setAppPerenceBoolean("user_subscribe", true);
                    subscribe(address);
                })
                .show();
    }

    private void subscribe(String email) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(RS_BASE_URL).build();
        retrofit.create(WeidouAPI.GetNonce_Interface.class)
                .getCall(LanguageUtil.getLanguageType(), "user", "subscribe_mailchimp")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(response.body().string());
                            if ("ok".equals(json.getString("status"))) {
                                retrofit.create(WeidouAPI.PostUserSubscribe_Interface.class)
                                        .subscribeUser(LanguageUtil.getLanguageType(), json.getString("nonce"), email)
                                        .enqueue(new IgnoredReply());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    /**
     * The share menu of a deal, brand, post or topic: WeChat chat or moments, Weibo, copy the
     * link or another app. Each share is reported to {type}/share/ with the share target.
     */
    public void ShowPopup(View anchor, Context context, String type, Integer id, String permalink,
                          String title, String image, Bitmap bitmap, String description) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(0, 1, 0, "WeChat");
        menu.getMenu().add(0, 2, 1, "Moments");
        menu.getMenu().add(0, 3, 2, "Weibo");
        menu.getMenu().add(0, 4, 3, android.R.string.copy);
        menu.getMenu().add(0, 5, 4, R.string.title_share);
        menu.setOnMenuItemClickListener(item -> {
            int target = item.getItemId();
            switch (target) {
                case 1:
                case 2:
                    WeiXinShareManager wx = new WeiXinShareManager(context);
                    wx.init();
                    wx.setType(1, id == null ? 0 : id);
                    if (target == 1) {
                        wx.shareToFriend(permalink, title, description, bitmap, false, true, false);
                    } else {
                        wx.shareToTimeline(permalink, title, description, bitmap, false, true);
                    }
                    break;
                case 3:
                    Intent weibo = new Intent(context, WBShareActivity.class);
                    weibo.putExtra("title", title);
                    weibo.putExtra("url", permalink);
                    weibo.putExtra("image", image);
                    context.startActivity(weibo);
                    break;
                case 4:
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    clipboard.setPrimaryClip(ClipData.newPlainText(title, permalink));
                    break;
                default:
                    Intent send = new Intent(Intent.ACTION_SEND);
                    send.setType("text/plain");
                    send.putExtra(Intent.EXTRA_SUBJECT, title);
                    send.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text, title, permalink));
                    context.startActivity(Intent.createChooser(send, getString(R.string.title_share)));
                    break;
            }
            logEvent("share", type, String.valueOf(target), title);
            reportShare(type, id, target);
            return true;
        });
        menu.show();
    }

    private void reportShare(String type, Integer id, int target) {
        new Retrofit.Builder().baseUrl(RS_BASE_URL).build()
                .create(WeidouAPI.PostShare_Interface.class)
                .sharePost(LanguageUtil.getLanguageType(), type, id, MyPreferences.getAppPerenceAttribute("userid"), target)
                .enqueue(new IgnoredReply());
    }

    /** Opens the link in the browser. */
    protected class OnJumpToBrowerClick implements View.OnClickListener {
        private final String mUrl;

        public OnJumpToBrowerClick(String url) {
            mUrl = url;
        }

        @Override
        public void onClick(View v) {
            if (mUrl == null || mUrl.isEmpty()) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(BaseActivity.this, mUrl, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** For calls whose reply the screen does not use. */
    private static final class IgnoredReply implements Callback<ResponseBody> {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
        }
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        super.onDestroy();
    }
}
