/*
 * Settings screen that shows the stored country, the display language, the app version and the
 * cache size, and sends each tap to the matching screen or action. onCreate inflates the layout
 * and calls initView. initView fills the labels from stored preferences and then wires the click
 * handlers in setupListeners. The login token is read into mToken at start and read again in
 * onResume. The security and feedback handlers use that field, and without a token they call
 * Navigator.WXEntry instead.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.ActivitySettingBinding;
import com.torrolix.weidou.entry.ContainerOrigin;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.country.CountryDialogFragment;
import com.torrolix.weidou.genuine.feature.menew.bind.BindSecurityActivity;
import com.torrolix.weidou.genuine.feature.treasure.event.ResaleListCityRefreshEvent;
import com.torrolix.weidou.genuine.feature.webview.VueWebViewActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.CacheUtil;
import com.torrolix.weidou.util.EnvironmentUtil;
import com.torrolix.weidou.util.ResaleSpUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseActivity {

    /**
     * Token cached from shared preferences under the key "token". An empty string means no stored
     * login. It is reread in onResume so it matches the login state after returning from another
     * screen.
     */
    private String mToken;
    private ActivitySettingBinding binding;
    public Navigator mNavigator;
    /**
     * Set in initView and replaced again on each security tap. It is handed to CountryEndpoint to
     * read the stored country code.
     */
    public ISharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The toolbar's back arrow only finishes this activity.
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SettingActivity.this.finish();
            }
        });
        setToolbarTitle(getResources().getString(R.string.fragment_me_new_text_31));
        initView();
    }

    protected void initView() {
        mToken = new SharedPreferencesImpl(this).getString("token", "");
        mPreferences = new SharedPreferencesImpl(this);
        // Codes 0 to 5 each map to one label. For example, a stored code of 1 shows the Germany
        // selection string. Any other code leaves the label with its layout text.
        int countryCode = CountryEndpoint.get(mPreferences).getCountryCode();
        switch (countryCode) {
            case 0:
                binding.newFeature.setText(getString(R.string.flag_france_selection));
                break;
            case 1:
                binding.newFeature.setText(getString(R.string.flag_germany_selection));
                break;
            case 2:
                binding.newFeature.setText(getString(R.string.fragment_me_new_text_32));
                break;
            case 3:
                binding.newFeature.setText(getString(R.string.fragment_me_new_text_33));
                break;
            case 4:
                binding.newFeature.setText(getString(R.string.fragment_me_new_text_34));
                break;
            case 5:
                binding.newFeature.setText(getString(R.string.fragment_me_new_text_35));
                break;
        }
        // A language saved in the app's own preferences takes precedence over the device locale.
        // Only "zh" shows 简体中文, and every other value, such as "en", shows English. Without a
        // saved value, the system locale is tested the same way.
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            binding.newMultilingual.setText(language.equals("zh") ? "简体中文" : "English");
        } else {
            Locale locale = getResources().getConfiguration().locale;
            String lang = locale.getLanguage();
            binding.newMultilingual.setText(lang.equals("zh") ? "简体中文" : "English");
        }
        // The version name gets a "V " prefix, so version 2.3.1 shows as "V 2.3.1".
        binding.vVersionTv.setText("V " + EnvironmentUtil.getAppVersionName(this));
        // The cache size lookup can throw. On failure the stack trace is printed and the label
        // keeps its layout text, so the screen still opens.
        try {
            binding.vClearContentTv.setText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupListeners();
    }

    private void setupListeners() {
        // Logs a click event, then asks Navigator to open the app rating flow.
        binding.rate.setOnClickListener(l -> {
            new EventLogger(this).logFirebase("click_rate_menu", null);
            Navigator navigator = new Navigator();
            navigator.rateTheApp(this);
        });
        binding.newFeature.setOnClickListener(l -> {
            CountryDialogFragment.newInstance().show(getSupportFragmentManager(), "SelectionCountry");
        });
        // The block list reads the token fresh on each tap instead of using mToken. With no token
        // it calls Navigator.WXEntry.
        binding.blackList.setOnClickListener(l -> {
            String token = new SharedPreferencesImpl(this).getString("token", "");
            if (!token.isEmpty()) {
                startActivity(new Intent(this, BlackListActivity.class));
            } else {
                Navigator mNavigator = new Navigator();
                mNavigator.WXEntry(this);
            }
        });
        // The privacy and user agreement rows both open UserProtocolActivity. The long extra "id"
        // (10 or 11) selects which agreement the server returns, and "title" sets the toolbar text
        // there.
        binding.ystk.setOnClickListener(l -> {
            startActivity(new Intent(this, UserProtocolActivity.class).putExtra("title", getString(R.string.user_ystk)).putExtra("id", 10L));
        });
        binding.yhxy.setOnClickListener(l -> {
            startActivity(new Intent(this, UserProtocolActivity.class).putExtra("title", getString(R.string.user_yhxy)).putExtra("id", 11L));
        });
        // The country code is read again at tap time, so a country chosen after this screen opened
        // is passed along with the token.
        binding.UserSecurity.setOnClickListener(l -> {
            mPreferences = new SharedPreferencesImpl(this);
            int countryCode = CountryEndpoint.get(mPreferences).getCountryCode();
            if (!mToken.isEmpty()) {
                startActivity(new Intent(this, BindSecurityActivity.class).putExtra("token", mToken).putExtra("countryCode", countryCode));
            } else {
                Navigator mNavigator = new Navigator();
                mNavigator.WXEntry(this);
            }
        });
        // Feedback is only logged and opened when a token exists. It receives the token and a tag
        // of 1.
        binding.feedback.setOnClickListener(l -> {
            if (!mToken.isEmpty()) {
                new EventLogger(this).logFirebase("click_feedback", null);
                Intent intent = new Intent(this, FeedbackActivity.class);
                intent.putExtra("token", mToken);
                intent.putExtra("tag", 1);
                startActivity(intent);
            } else {
                Navigator mNavigator = new Navigator();
                mNavigator.WXEntry(this);
            }

        });
        // Clearing does nothing when the reported size is exactly "0KB". Otherwise a saved resale
        // city is reset (country 0, empty city, time 0) and a ResaleListCityRefreshEvent is posted
        // so subscribers reload. Then the cache is wiped and the size label is recomputed.
        binding.clearLl.setOnClickListener(l -> {
            try {
                if ("0KB".equals(CacheUtil.getTotalCacheSize(this))) {
                    return;
                }
                ResaleSpUtil spUtil = ResaleSpUtil.getInstance(this);
                if (!TextUtils.isEmpty(spUtil.getString("ecentime_resale_city"))) {
                    spUtil.putInt("ecentime_resale_country", 0);
                    spUtil.putString("ecentime_resale_city", "");
                    spUtil.putLong("ecentime_resale_time", 0);
                    EventBus.getDefault().post(new ResaleListCityRefreshEvent());
                }
                CacheUtil.clearAllCache(this);
                binding.vClearContentTv.setText(CacheUtil.getTotalCacheSize(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Opens a fixed external page in VueWebViewActivity, marked with ContainerOrigin.EXTERNAL.
        binding.vICPTv.setOnClickListener(l -> {
            startActivity(VueWebViewActivity.getCallingIntent(this, "https://beian.miit.gov.cn/", ContainerOrigin.EXTERNAL));
        });
        // The language is changed in MultilingualActivity. The label here is only set in initView,
        // which runs from onCreate.
        binding.newMultilingual.setOnClickListener(l -> {
            startActivity(new Intent(this, MultilingualActivity.class));
        });
    }

    /**
     * Hands result code 10010 to the starting activity's result handling and closes this screen.
     */
    public void onFeature() {
        setResult(10010);
        finish();
    }

    @Override
    protected void onResume() {
        // Rereads the token on each return to this screen, so a login done elsewhere enables the
        // security and feedback handlers.
        super.onResume();
        mToken = new SharedPreferencesImpl(this).getString("token", "");
    }

    @Override
    public void onDestroy() {
        // Cancels any pending OkGo request carrying this tag.
        super.onDestroy();
        OkGo.getInstance().cancelTag("country_account_me_country");
    }
}
