/*
 * Shows a centred dialog that cannot be cancelled, with two paragraphs of text carrying tappable
 * links, and each link opens UserProtocolActivity with a title and a numeric id (11, 10 or 7).
 * Declining closes it and shows YfqysDialog. Accepting records true through
 * SplashActivity.saveBoolean and grants all four Firebase Analytics consent types. It then starts
 * Crashlytics, FCM and the igexin push SDK, depending on OSUtils.isMiui() and on whether Play
 * services are available. The EventLogger user id becomes the FCM token when a non-empty one
 * arrives, otherwise OSUtils.getCid(), and the host activity must be a SplashActivity because the
 * accept path casts to it.
 */
package com.torrolix.weidou.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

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

public class YfqxyDialog extends Dialog implements View.OnClickListener {
    /**
     * The host activity is used for resources, for starting activities and preferences, and as the
     * lifecycle owner of the token listener.
     */
    private final Activity context;
    private EventLogger mEventLogger;
    private static final String TAG = "YfqxyDialog";
    /**
     * Holds the last FCM token, written only from the token callback and null until then.
     */
    private String mFcmToken;

    public YfqxyDialog(Activity context) {
        // The layout must contain every id looked up below, or findViewById returns null and the
        // later setText or setOnClickListener calls throw.
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.fragment_xy_one);
        this.context = context;
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sets the gravity on the window's attributes object so the dialog sits in the centre.
        params.gravity = Gravity.CENTER;

        TextView tvXy = findViewById(R.id.tv_xy);
        TextView tvYs = findViewById(R.id.tv_ys);

        TextView cancelText = findViewById(R.id.vTCancel);
        TextView nextText = findViewById(R.id.vTNext);
        TextView textSfyd = findViewById(R.id.text_welcome);
        TextView textu = findViewById(R.id.text1);
        TextView textu5 = findViewById(R.id.text5);
        // DataString holds the sentence that contains the first two link names, and DatString
        // holds the sentence with the third.
        String DataString = context.getString(R.string.fragment_me_new_text_379);

        String DatString = context.getString(R.string.fragment_me_new_text_383);
        String[] nameArr = new String[]{
                context.getString(R.string.fragment_me_new_text_384),//xieyi
                context.getString(R.string.fragment_me_new_text_395),//yinsi
                context.getString(R.string.fragment_me_new_text_396),//guanlianplm
        };
        // Each name must occur inside its sentence, because the indexOf result goes straight into
        // setSpan as the start and the end is start plus the name length, e.g. a name found at 5
        // with length 4 spans 5 to 9.
        int xyIndex = DataString.indexOf(nameArr[0]);
        int yszcIndex = DataString.indexOf(nameArr[1]);
        int grlgwlmIndex = DatString.indexOf(nameArr[2]);
        mEventLogger = new EventLogger(context);
        SpannableString spannableString = new SpannableString(DataString);
        // The links get their blue here because the ClickableSpans below skip the default link
        // styling.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue_ys)), xyIndex, xyIndex + nameArr[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue_ys)), yszcIndex, yszcIndex + nameArr[1].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A size of 12 with true means 12 density-independent pixels, so it scales with screen
        // density.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), xyIndex, xyIndex + nameArr[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), yszcIndex, yszcIndex + nameArr[1].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Opens the protocol screen with id 11, the same target as tapping tv_xy in onClick.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, UserProtocolActivity.class).putExtra("title", context.getString(R.string.user_yhxy)).putExtra("id", 11L));
            }

            // Not calling super stops ClickableSpan from applying the link colour and underline,
            // so the ForegroundColorSpan colour shows and no underline is drawn.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);// 设置是否显示下划线
            }
        }, xyIndex, xyIndex + nameArr[0].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Uses the same pattern for the second name, with id 10, matching tv_ys.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, UserProtocolActivity.class).putExtra("title", context.getString(R.string.user_ystk)).putExtra("id", 10L));

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);// 设置是否显示下划线
            }
        }, yszcIndex, yszcIndex + nameArr[1].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // The second paragraph has one link, id 7, which is reachable only through this span.
        SpannableString spannableString2 = new SpannableString(DatString);
        spannableString2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_blue_ys)), grlgwlmIndex, grlgwlmIndex + nameArr[2].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString2.setSpan(new AbsoluteSizeSpan(12, true), grlgwlmIndex, grlgwlmIndex + nameArr[2].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        spannableString2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, UserProtocolActivity.class).putExtra("title", context.getString(R.string.fragment_me_new_text_401)).putExtra("id", 7L));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);// 设置是否显示下划线
            }
        }, grlgwlmIndex, grlgwlmIndex + nameArr[2].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // A transparent highlight keeps the default selection colour from flashing over a link
        // when it is tapped.
        textu.setHighlightColor(Color.TRANSPARENT);
        textu5.setHighlightColor(Color.TRANSPARENT);

        // LinkMovementMethod routes taps to ClickableSpan.onClick, and without it the spans are
        // styled but do nothing.
        textu.setMovementMethod(LinkMovementMethod.getInstance());
        textu5.setMovementMethod(LinkMovementMethod.getInstance());
        textu.setText(spannableString);
        textu5.setText(spannableString2);
        textSfyd.setText(context.getString(R.string.fragment_me_new_text_378));


        tvXy.setOnClickListener(this);
        tvYs.setOnClickListener(this);
        nextText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // With both disabled, neither an outside tap nor the back key closes the dialog, so only
        // the cancel and next buttons end it.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view id, where tv_xy and tv_ys open the same screens as the
        // text links.
        final int id = v.getId();
        if (id == R.id.tv_xy) {
            context.startActivity(new Intent(context, UserProtocolActivity.class).putExtra("title", context.getString(R.string.user_yhxy)).putExtra("id", 11L));

        } else if (id == R.id.tv_ys) {
            context.startActivity(new Intent(context, UserProtocolActivity.class).putExtra("title", context.getString(R.string.user_ystk)).putExtra("id", 10L));

        } else if (id == R.id.vTCancel) {
            //不同意
            this.dismiss();
            // Declining hands over to YfqysDialog on the same activity instead of finishing here.
            YfqysDialog mLoginDialog = new YfqysDialog(context);
            mLoginDialog.show();
        } else if (id == R.id.vTNext) {
            // Dismisses first and then records acceptance, and the cast requires the host to be a
            // SplashActivity.
            this.dismiss();
            ((SplashActivity) context).saveBoolean(true);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

            // The EnumMap is keyed by ConsentType, and all four types are set to GRANTED before
            // setConsent, so analytics and ad storage are allowed together.
            Map<FirebaseAnalytics.ConsentType, FirebaseAnalytics.ConsentStatus> initialConsent =
                    new EnumMap<>(FirebaseAnalytics.ConsentType.class);

            // Update desired consent types to granted
            initialConsent.put(FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
            initialConsent.put(FirebaseAnalytics.ConsentType.AD_STORAGE, FirebaseAnalytics.ConsentStatus.GRANTED);
            initialConsent.put(FirebaseAnalytics.ConsentType.AD_USER_DATA, FirebaseAnalytics.ConsentStatus.GRANTED);
            initialConsent.put(FirebaseAnalytics.ConsentType.AD_PERSONALIZATION, FirebaseAnalytics.ConsentStatus.GRANTED);



            firebaseAnalytics.setConsent(initialConsent);
            // Collection is switched on only after consent has been set.
            firebaseAnalytics.setAnalyticsCollectionEnabled(true);
            //同意
            if (OSUtils.isMiui()) {
                // Under MIUI, firebase() runs only when Play services are available, while on
                // every other system the else branch always runs it.
                if (GoogleApiUtils.isGooglePlayServicesAvailable(context)) {
                    //FCM platform
                    firebase();
                }
            } else {
                firebase();
            }

            // Play services decide the push path: with them, the FCM token, auto-init and the
            // igexin SDK all start; without them, only the igexin SDK starts and the EventLogger
            // user id falls back to OSUtils.getCid().
            if (GoogleApiUtils.isGooglePlayServicesAvailable(context)) {
                //FCM platform
                getFCMToken();
                // Auto-init follows the agree flag in the onedata preferences, which reads false
                // when the key is absent.
                setFCMAutoInitEnabled(context.getSharedPreferences("onedata", Context.MODE_PRIVATE).getBoolean("agree", false));
                getPushClientId();
            } else {
//                    推送初始化
                getPushClientId();
                // getCid is read right after the push thread is started, without waiting for that
                // thread.
                Timber.tag("YfqxyDialog").i("onCreate: =============%s", OSUtils.getCid());

                if (mEventLogger != null) {
                    mEventLogger.setUserId(OSUtils.getCid());
                }
            }
        }

    }

    /**
     * Registers the intent service and initializes PushManager on a new background thread, so each
     * call starts one thread and returns at once.
     */
    private void getPushClientId() {

        new Thread(() -> {
            // 个推相关
            PushManager.getInstance().registerPushIntentService(context, YFQIntentService.class);

            // 推送service初始化
            PushManager.getInstance().initialize(context, YFQPushService.class);

        }).start();

    }

    /**
     * Requests the token asynchronously, and because the listener is bound to the activity, Play
     * services removes it when the activity stops.
     */
    private void getFCMToken() {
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
                    // Stores the token under token_fcm_id in the token_fcm preferences even when
                    // it is empty, and only a non-empty token becomes the EventLogger user id.
                    context.getSharedPreferences("token_fcm", Context.MODE_PRIVATE).edit().putString("token_fcm_id", mFcmToken).apply();
                    if (!TextUtils.isEmpty(mFcmToken)) {
                        if (mEventLogger != null) {
                            mEventLogger.setUserId(mFcmToken);
                        }
                    }
                });
        // The topic subscription is issued at once rather than after the token arrives, so it runs
        // even when the token fetch fails.
        subscribeTopics("all_user_uk_cn");
    }

    private void setFCMAutoInitEnabled(boolean isEnabled) {
        FirebaseMessaging.getInstance().setAutoInitEnabled(isEnabled);
    }

    private void subscribeTopics(String topicName) {
        Log.i(TAG, "subscribeTopics: =======" + topicName);
        // The result is only logged, and a failed subscription is not retried.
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
        FirebaseApp.initializeApp(context);
        // Without Firebase options (no google-services values) no default app exists and
        // Crashlytics cannot start.
        if (FirebaseApp.getApps(context).isEmpty()) {
            return;
        }
        // The Crashlytics user id comes from user_id in the default preferences and is set only
        // when non-empty, while collection is enabled either way.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", ""))) {
            crashlytics.setUserId(PreferenceManager.getDefaultSharedPreferences(context).getString("user_id", ""));
        }
        crashlytics.setCrashlyticsCollectionEnabled(true);
    }
}
