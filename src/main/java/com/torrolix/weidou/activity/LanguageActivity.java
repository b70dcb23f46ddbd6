/*
 * Lets the user pick one of three app languages from a radio group and, on save, stores the choice
 * and relaunches the app so it takes effect. The screen starts from the code saved under
 * "red_scarf_language", or from a code derived from the device locale when nothing is saved.
 * initView captures both values so the listeners can compare against them. The checked-change
 * listener records the picked code in mLanguage and enables the save button only when that pick
 * differs from the starting code. Saving goes through changeLanguage, which writes the preference,
 * applies it through LanguageUtil and then calls restartApp, which launches a fresh task and ends
 * the process.
 */
package com.torrolix.weidou.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageType;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.SpUtil;

public class LanguageActivity extends BaseActivity {
    private static final String TAG = "LanguageActivity";
    private Context mContext = this;
    private TextView vCancelTv;
    private TextView vOkSaveTv;
    private RadioGroup mRgContainer;
    private RadioButton vRbZh;
    private RadioButton vRbZhHk;
    private RadioButton vRbEn;

    private Tracker mTracker;
    /**
     * Screen name handed to the analytics tracker.
     */
    private String screen_name = "AFavorite_List";
    /**
     * Code picked in the radio group; it stays null until the user changes the selection, and it
     * is what the save button stores.
     */
    private String mLanguage = null;
    /**
     * Fallback code derived from the device locale, used whenever no language has been saved yet.
     */
    private String mLanguageNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        GlobalApplication application = (GlobalApplication) getApplication();
        // The tracker is only fetched after the privacy terms were accepted, so mTracker stays
        // null otherwise.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }

        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        GlobalApplication.getInstance().addActivity(this);
        initView();
    }

    @Override
    public void initView() {
        // Action bar with a back affordance, titled with the language label.
        setActionBarLayout(getResources().getString(R.string.txt_mine_language), ActionBarType.WITHBACK);

        vCancelTv = findViewById(R.id.actionbar_cancel);
        vOkSaveTv = findViewById(R.id.actionbar_save);

        mRgContainer = (RadioGroup) findViewById(R.id.rg);
        vRbZh = findViewById(R.id.rb_zh);
        vRbZhHk = findViewById(R.id.rb_zh_hk);
        vRbEn = findViewById(R.id.rb_en);

        // The save action is shown and labelled "finish"; setLanguage below starts it disabled.
        vOkSaveTv.setVisibility(View.VISIBLE);
        vOkSaveTv.setText(getResources().getString(R.string.finish));

        // use the language code
        String languageCode = SpUtil.getInstance(GlobalApplication.getAppContext()).getString("red_scarf_language");
        // Only exact strings match, for example "zh-HK" gives "th", "en-US" gives "en", and any
        // other value such as "en-GB" falls to "zh".
        String currentLocale = LanguageUtil.getLocaleInfo(this);
        switch (currentLocale) {
            case "zh-TW":
            case "zh-HK":
            case "zh-MO":
                mLanguageNew = "th";
                break;
            case "en-US":
                mLanguageNew = "en";
                break;
            default:
                mLanguageNew = "zh";
                break;
        }

        // show the last select language type
        setLanguage(languageCode, mLanguageNew);

        // update the save button whenever the selected language changes
        mRgContainer.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            if (checkedId == R.id.rb_zh) {
                vRbZh.setChecked(true);
                mLanguage = LanguageType.CHINESE.getLanguage();
                if (!TextUtils.isEmpty(languageCode)) {
                    if (languageCode.equals(mLanguage)) {
                        vOkSaveTv.setEnabled(false);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    } else {
                        vOkSaveTv.setEnabled(true);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_212121));
                    }
                } else {
                    if (mLanguageNew.equals(mLanguage)) {
                        vOkSaveTv.setEnabled(false);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    } else {
                        vOkSaveTv.setEnabled(true);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_212121));
                    }
                }
            } else if (checkedId == R.id.rb_zh_hk) {
                vRbZhHk.setChecked(true);
                mLanguage = LanguageType.THAILAND.getLanguage();
                if (!TextUtils.isEmpty(languageCode)) {
                    if (languageCode.equals(mLanguage)) {
                        vOkSaveTv.setEnabled(false);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    } else {
                        vOkSaveTv.setEnabled(true);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_212121));
                    }
                } else {
                    if (mLanguageNew.equals(mLanguage)) {
                        vOkSaveTv.setEnabled(false);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    } else {
                        vOkSaveTv.setEnabled(true);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_212121));
                    }
                }
            } else if (checkedId == R.id.rb_en) {
                vRbEn.setChecked(true);
                mLanguage = LanguageType.ENGLISH.getLanguage();
                if (!TextUtils.isEmpty(languageCode)) {
                    if (languageCode.equals(mLanguage)) {
                        vOkSaveTv.setEnabled(false);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    } else {
                        vOkSaveTv.setEnabled(true);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_212121));
                    }
                } else {
                    if (mLanguageNew.equals(mLanguage)) {
                        vOkSaveTv.setEnabled(false);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    } else {
                        vOkSaveTv.setEnabled(true);
                        vOkSaveTv.setTextColor(getResources().getColor(R.color.color_212121));
                    }
                }
            }
        });

        // save and change the language
        vOkSaveTv.setOnClickListener(view -> changeLanguage(mLanguage));

        // Cancel closes the screen without writing anything.
        vCancelTv.setOnClickListener(v -> finish());
    }

    /**
     * Writes the chosen code, then reads it back. A non-empty stored value is applied directly. If
     * the stored value is empty, the locale fallback is recomputed and applied instead; for
     * example, a "zh-MO" device applies "th". The app is restarted in both cases.
     */
    private void changeLanguage(String language) {
        SpUtil.getInstance(LanguageActivity.this).putString("red_scarf_language", language);
        String languageCode1 = SpUtil.getInstance(LanguageActivity.this).getString("red_scarf_language");
        if (!TextUtils.isEmpty(languageCode1)) {
            LanguageUtil.changeAppLanguage(this, languageCode1);
        } else {
            switch (LanguageUtil.getLocaleInfo(this)) {
                case "zh-TW":
                case "zh-HK":
                case "zh-MO":
                    mLanguageNew = "th";
                    break;
                case "en-US":
                    mLanguageNew = "en";
                    break;
                default:
                    mLanguageNew = "zh";
                    break;
            }
            // mLanguageNew can only hold "zh", "en" or "th" here, because the switch above assigns
            // nothing else, so one of these calls always runs.
            switch (mLanguageNew) {
                case "zh":
                    LanguageUtil.changeAppLanguage(this, "zh");
                    break;
                case "en":
                    LanguageUtil.changeAppLanguage(this, "en");
                    break;
                case "th":
                    LanguageUtil.changeAppLanguage(this, "th");
                    break;
            }
        }

        // restart the app
        restartApp();
    }

    /**
     * Checks the radio button for the starting language and disables save, because the shown
     * selection equals the current setting. Any code other than "th" or "en" falls to the default
     * branch; a saved "fr", for example, shows rb_zh.
     */
    private void setLanguage(String languageCode, String mLanguageNew) {
        if (!TextUtils.isEmpty(languageCode)) {
            switch (languageCode) {
                default:
                    vRbZh.setChecked(true);
                    vOkSaveTv.setEnabled(false);
                    vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    break;
                case "th":
                    vRbZhHk.setChecked(true);
                    vOkSaveTv.setEnabled(false);
                    vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    break;
                case "en":
                    vRbEn.setChecked(true);
                    vOkSaveTv.setEnabled(false);
                    vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    break;
            }
        } else {
            // No code is saved, so the same mapping is applied to the locale fallback instead.
            switch (mLanguageNew) {
                default:
                    vRbZh.setChecked(true);
                    vOkSaveTv.setEnabled(false);
                    vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    break;
                case "th":
                    vRbZhHk.setChecked(true);
                    vOkSaveTv.setEnabled(false);
                    vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    break;
                case "en":
                    vRbEn.setChecked(true);
                    vOkSaveTv.setEnabled(false);
                    vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
                    break;
            }
        }
    }

    /**
     * Builds the package's launch intent with NEW_TASK and CLEAR_TASK so it replaces the existing
     * activity stack, then starts it.
     */
    public void restartApp() {
        Intent intent2 = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getBaseContext().startActivity(intent2);

        // Ends the current process after the launch request, so the app comes back up in a new
        // process.
        System.exit(0);
    }
}
