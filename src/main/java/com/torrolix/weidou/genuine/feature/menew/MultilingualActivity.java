/*
 * Lets the user choose between Chinese and English. On opening, it preselects the saved language,
 * or the one derived from the device locale when none is saved, and keeps the save button disabled
 * until a different choice is made. Saving writes the choice under the "ecentime_language"
 * preference key. It then starts the app's launch activity in a cleared task and ends the process.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.ActivityMultilingualBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.util.LanguageType;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.domain.content.ISharedPreferences;

import javax.inject.Inject;

public class MultilingualActivity extends BaseActivity {
    private static final String TAG = "MultilingualActivity";
    private ActivityMultilingualBinding binding;
    /**
     * Stays null until the user checks a radio button, and is the value handed to changeLanguage
     * on save.
     */
    private String mLanguage = null;
    /**
     * The system language reduced to "zh" or "en", used as the fallback when no language is saved.
     */
    private String mLanguageNew;
    @Inject
    ISharedPreferences mSharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMultilingualBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle("");
        initView();
    }

    private void initView() {
        // An empty result here means no language has been saved yet.
        String languageSaveOld = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        String lan = LanguageUtil.getLocaleInfo(this);
        // Only an exact "zh-CN" maps to Chinese. For example, "zh-TW" or "en-US" both yield "en".
        if (lan.equals("zh-CN")) {
            mLanguageNew = "zh";
        } else {
            mLanguageNew = "en";
        }
        // The initial selection is made before the listener below is registered, so it does not
        // trigger updateSaveButtonState and mLanguage stays null.
        setLanguage(languageSaveOld, mLanguageNew);
        binding.rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_zh) {
                mLanguage = LanguageType.CHINESE.getLanguage();
                binding.rbZh.setChecked(true);
                // The comparison is against the saved value captured when the screen opened, not
                // against any later choice.
                updateSaveButtonState(languageSaveOld,mLanguage);
            } else if (checkedId == R.id.rb_en) {
                mLanguage = LanguageType.ENGLISH.getLanguage();
                binding.rbEn.setChecked(true);
                updateSaveButtonState(languageSaveOld,mLanguage);
            }
        });
        binding.vOkSaveTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                changeLanguage(mLanguage);
            }
        });
        binding.toolbarCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }
    /**
     * Enables save only when the choice differs from the reference language: the saved one if
     * present, otherwise the system one. For example, with nothing saved and a system language of
     * "zh", picking a value equal to "zh" keeps save disabled.
     */
    private void updateSaveButtonState(String languageSaveOld, String newLanguage) {
        if (!TextUtils.isEmpty(languageSaveOld)) {
            if (languageSaveOld.equals(newLanguage)) {
                disableSaveButton();
            } else {
                enableSaveButton();
            }
        } else {
            // No saved language: compare against the system language instead
            if(mLanguageNew.equals(newLanguage)){
                disableSaveButton();
            }else {
                enableSaveButton();
            }

        }
    }

    /**
     * Uses the same grey as the initial state set in setLanguage.
     */
    private void disableSaveButton() {
        binding.vOkSaveTv.setEnabled(false);
        binding.vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
    }

    private void enableSaveButton() {
        binding.vOkSaveTv.setEnabled(true);
        binding.vOkSaveTv.setTextColor(getResources().getColor(R.color.color_212121));
    }


    /**
     * Stores the language first and restarts afterwards, because restartApp ends the process.
     */
    private void changeLanguage(String language) {
        SpUtil.getInstance(this).putString("ecentime_language", language);
        // 销毁之前所有的activity并且启动 APP的初始Activity
        restartApp();
    }

    /**
     * The parameter shadows the field of the same name but receives its value. A saved value other
     * than "zh" or "en" leaves both radio buttons and the save button untouched.
     */
    private void setLanguage(String languageSaveOld, String mLanguageNew) {
        if (!TextUtils.isEmpty(languageSaveOld)) {
            if (languageSaveOld.equals("zh")) {
                binding.rbZh.setChecked(true);
                binding.vOkSaveTv.setEnabled(false);
                binding.vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
            } else if (languageSaveOld.equals("en")) {
                binding.rbEn.setChecked(true);
                binding.vOkSaveTv.setEnabled(false);
                binding.vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
            }
        } else {
            if (mLanguageNew.equals("zh")) {
                binding.rbZh.setChecked(true);
                binding.vOkSaveTv.setEnabled(false);
                binding.vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
            } else if (mLanguageNew.equals("en")) {
                binding.rbEn.setChecked(true);
                binding.vOkSaveTv.setEnabled(false);
                binding.vOkSaveTv.setTextColor(getResources().getColor(R.color.color_9E9E9E));
            }
        }

    }

    //重启应用程序
    public void restartApp() {
        //启动APP的Activity
        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // NEW_TASK is required to start an activity from the base context, and CLEAR_TASK removes
        // the existing activities of that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getBaseContext().startActivity(intent);

        // Ending the process right after the start means nothing held in memory by the current
        // process carries over into the relaunched app.
        System.exit(0);
    }
}
