/*
 * Shows a second consent dialog that cannot be cancelled and has only buttons, where tv_xy and
 * tv_ys open UserProtocolActivity with ids 11 and 10. The first tap on cancel shows a toast, and
 * the second records false through SplashActivity.saveBoolean and finishes the host. Accepting
 * records true, grants all four Firebase Analytics consent types and starts Crashlytics, FCM and
 * the igexin push SDK according to MIUI and Play services checks. The host activity must be a
 * SplashActivity.
 */
package com.torrolix.weidou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.igexin.sdk.PushManager;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.SplashActivity;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.menew.UserProtocolActivity;
import com.torrolix.weidou.genuine.utils.GoogleApiUtils;
import com.torrolix.weidou.service.notification.YFQIntentService;
import com.torrolix.weidou.service.notification.YFQPushService;

import java.util.EnumMap;
import java.util.Map;

import timber.log.Timber;

public class YfqysDialog extends Dialog implements View.OnClickListener {
    private final Activity context;
    /**
     * Counts taps on cancel, where 0 means the warning toast has not been shown yet.
     */
    private int count = 0;
    private EventLogger mEventLogger;
    private static final String TAG = "YfqysDialog";
    private String mFcmToken;

    public YfqysDialog(Activity context) {
        super(context, R.style.CustomProgressDialog);
        // The layout must contain all four ids looked up below, or the listener calls throw on a
        // null view.
        setContentView(R.layout.fragment_ys_two);
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // Created before any click, so the null checks on mEventLogger below always pass.
        mEventLogger = new EventLogger(context);
        TextView tvXy = (TextView) findViewById(R.id.tv_xy);
        TextView tvYs = (TextView) findViewById(R.id.tv_ys);
        TextView cancelText = findViewById(R.id.vTCancel);
        TextView nextText = findViewById(R.id.vTNext);

        tvXy.setOnClickListener(this);
        tvYs.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        nextText.setOnClickListener(this);

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.tv_xy) {
            context.startActivity(new Intent(context, UserProtocolActivity.class).putExtra("title", context.getString(R.string.user_yhxy)).putExtra("id", 11L));
        } else if (id == R.id.tv_ys) {
            context.startActivity(new Intent(context, UserProtocolActivity.class).putExtra("title", context.getString(R.string.user_ystk)).putExtra("id", 10L));

        } else if (id == R.id.vTCancel) {
            // Declining takes two steps: with count at 0 the toast shows and count becomes 1, and
            // the next tap sees 1 and takes the else branch.
            if (count == 0) {
                Toast.makeText(context, context.getString(R.string.fragment_me_new_text_30), Toast.LENGTH_SHORT).show();
                count++;
            } else {
                //不同意
                ((SplashActivity) context).saveBoolean(false);
                this.dismiss();
                // Dismisses before finish so the dialog window is removed while its activity is
                // still alive.
                context.finish();
            }


        } else if (id == R.id.vTNext) {
            // Dismisses, records true through the SplashActivity cast, and then grants all four
            // consent types before enabling collection.
            this.dismiss();
            ((SplashActivity) context).saveBoolean(true);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> initialConsent =
                    new EnumMap<>(FirebaseAnalytics.ConsentType.class);

            // Update desired consent types to granted
            initialConsent.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
            initialConsent.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
            initialConsent.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
            initialConsent.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED);

            firebaseAnalytics.setConsent(initialConsent);
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            //同意
            if (OSUtils.isMiui()) {
                // Under MIUI, firebase() needs Play services to be available, while other systems
                // always call it.
                if (GoogleApiUtils.isGooglePlayServicesAvailable(context)) {
                    //FCM platform
                    firebase();
                }
            } else {
                firebase();
            }
            // With Play services, FCM and the igexin SDK both start; without them, only the igexin
            // SDK starts and OSUtils.getCid() becomes the EventLogger user id.
            if (GoogleApiUtils.isGooglePlayServicesAvailable(context)) {
                //FCM platform
                getFCMToken();
                // The agree flag from the onedata preferences defaults to false when the key is
                // missing.
                setFCMAutoInitEnabled(context.getSharedPreferences("onedata", Context.MODE_PRIVATE).getBoolean("agree", false));
                getPushClientId();
            } else {
//                    推送初始化
                getPushClientId();
                Timber.tag("YfqysDialog").i("onCreate: =============%s", OSUtils.getCid());

                if (mEventLogger != null) {
                    mEventLogger.setUserId(OSUtils.getCid());
                }
            }
        }

    }

    private void getPushClientId() {
        // Each call starts one new thread for the igexin registration and initialization.
        new Thread(() -> {
            PushManager.getInstance().registerPushIntentService(context, YFQIntentService.class);
            PushManager.getInstance().initialize(context, YFQPushService.class);
        }).start();
    }

    private void getFCMToken() {
        // The listener is tied to the activity and dropped when it stops, and on success the token
        // is saved under token_fcm_id and becomes the EventLogger user id if non-empty.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(context, task -> {
                    if (!task.isSuccessful()) {
                        Log.w(TAG, "Fetching FCM registration token failed",
                                task.getException());
                        return;
                    }

                    // Get new FCM registration token
                    String token = task.getResult();

                    Log.d(TAG, "FCM Token: " + token);
                    mFcmToken = token;
                    context.getSharedPreferences("token_fcm", Context.MODE_PRIVATE).edit().putString("token_fcm_id", mFcmToken).apply();
                    if (!TextUtils.isEmpty(mFcmToken)) {
                        if (mEventLogger != null) {
                            mEventLogger.setUserId(mFcmToken);
                        }
                    }
                });
        // Subscribes right away, independent of the token result.
        subscribeTopics("all_user_uk_cn");
    }

    private void setFCMAutoInitEnabled(boolean isEnabled) {
        FirebaseMessaging.getInstance().setAutoInitEnabled(isEnabled);
    }

    private void subscribeTopics(String topicName) {
        Log.i(TAG, "subscribeTopics: =======" + topicName);
        FirebaseMessaging.getInstance().subscribeToTopic(topicName)
                .addOnCompleteListener(task -> {
                    String msg = "Subscribed";
                    if (!task.isSuccessful()) {
                        msg = "Subscribe failed";
                    }
                    Log.d(TAG, msg);
                });
    }

    private void firebase() {
        // A default FirebaseApp must exist after initializeApp, since
        // FirebaseCrashlytics.getInstance is called directly.
        FirebaseApp.initializeApp(context);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // The user id is set on Crashlytics only when user_id in the default preferences is
        // non-empty, while collection is enabled in either case.
        if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", ""))) {
            crashlytics.setUserId(PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", ""));
        }
        crashlytics.setCrashlyticsCollectionEnabled(true);
    }
}
