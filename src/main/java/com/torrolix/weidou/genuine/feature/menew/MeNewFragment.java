/*
 * Runs the "me" tab of the home screen: it shows the signed-in user's profile or a logged-out
 * card, a pager with two child lists, and a floating button that opens post, photo and camera
 * pickers. Setup runs in order: initView wires views and reads the "save" preferences, initData
 * builds the pager, and onActivityCreated injects the presenters and preferences the later
 * callbacks depend on. Each onResume reapplies the locale and calls getRabbitStatus, whose
 * callbacks ask the presenter for the stored profile; the presenter answers through showUser or
 * clearUser. Bus events, activity results and OkGo callbacks feed back into the same view state
 * through shared fields such as mModel, mToken, host and mMsg.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.activity.guanzhu.GzActivity;
import com.torrolix.weidou.activity.guanzhu.NeedGzActivity;
import com.torrolix.weidou.bean.DynamicMenuItemBean;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.bean.SignBean;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.databinding.FragmentMeNewBinding;
import com.torrolix.weidou.entry.Placement;
import com.torrolix.weidou.entry.launch.EntryLauncher;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.coupon.MyCouponListActivity;
import com.torrolix.weidou.genuine.feature.debug.DebugPresenter;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity;
import com.torrolix.weidou.genuine.feature.menew.gold.MyGoldActivity;
import com.torrolix.weidou.genuine.feature.menew.level.MyLevelActivity;
import com.torrolix.weidou.genuine.feature.menew.mefragment.CollectFragment;
import com.torrolix.weidou.genuine.feature.menew.mefragment.MeNewMainAdapter;
import com.torrolix.weidou.genuine.feature.menew.mefragment.TieZiFragment;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestActivity;
import com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity;
import com.torrolix.weidou.genuine.feature.resale.ResaleTextActivity;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.SystemPhotoPickerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.easy.EasyPermission;
import com.peldezo.easy.EasyPermissionResult;
import com.peldezo.easy.bean.PermissionAlertInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@BindEventBus
public class MeNewFragment extends NetWorkLazyFragment<FragmentMeNewBinding> implements MeNewContract.View, View.OnClickListener, MeNewNewUi {
    private static final String TAG = "MeNewFragment";
    /**
     * Static, so the 3-second debounce spans every instance and is shared by the message button
     * and the sign-in card: a tap on one blocks a tap on the other for 3000 ms.
     */
    private static long lastClickTime;
    /**
     * Stays true from the moment the hide slide starts until a show slide runs. This stops
     * repeated offset callbacks while the bar is collapsed from restarting the hide animation.
     */
    boolean isshowHide = false;
    /**
     * Stays true from the moment the show slide starts until a hide slide ends. setAnimation
     * clears each flag in the other branch, so hide and show alternate and neither runs twice in a
     * row.
     */
    boolean isshow = false;
    /**
     * Message text from the activity-status response. The sign-in card shows it in place of the
     * sign-in prompt when the "Rabbit" preference RabbitStatus is not 0.
     */
    private String mMsg;
    private HomeActivity activity;
    private MeUserBean mModel;
    /**
     * Target of the dynamic menu entry. It is set only by a successful Result(111) response and
     * stays null until then, and showUser only reveals the menu title once it is non-null.
     */
    private String dynamicMenuURL;
    private String mToken;
    private SharedPreferences sps;
    private String countryCode;
    private int type = 1;//更新通知的次数，只需要进入到这个界面时更新一次即可
    private MeNewMainAdapter mMeNewMainAdapter;
    private List<Fragment> mFragments;
    private boolean isFirst;
    /**
     * Base URL read once in initView. It is prefixed to the dynamic-menu path and passed to the
     * batch withdraw calls, so a host change takes effect only when the fragment is recreated.
     */
    private String host;
    /**
     * Set from FabTakePhoto bus events. It gates the slide-in and slide-out of the photo button
     * while the app bar scrolls.
     */
    private boolean isShowBtn = false;
    @Inject
    DebugPresenter mDebugPresenter;
    @Inject
    MeNewPresenter mMeNewPresenter;
    @Inject
    ApiEndpoint mApiEndpoint;
    @Inject
    ISharedPreferences mPreferences;
    private EasyPermission mEasyPermission;
    private MeNewNewPresenter meNewNewPresenter;
    private String mCityName;
    private int secondCountry;
    /**
     * Request code shared by both EasyPermission requests, camera and storage.
     */
    private static final int RC_CODE_PERMISSION = 1001;
    private static final int MIN_CLICK_DELAY_TIME = 3000; // 3 秒
    private static String[] PERMISSIONS_STORAGE =
            {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static String[] PERMISSIONS_STORAGE_TIRAMISU =
            {"android.permission.READ_EXTERNAL_STORAGE"};
    private static String[] PERMISSIONS_CAMERA =
            {"android.permission.CAMERA"};


    public MeNewFragment() {
        super(FragmentMeNewBinding.class);
    }


    @Override
    protected void initView() {
        // Built here with this fragment as its view, unlike the injected presenters. It serves
        // only the batch withdraw buttons.
        meNewNewPresenter = new MeNewNewPresenter(this);
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        // The default "0" is used when no country has been stored. The value is sent as the
        // countryCode header and re-read each time the fragment is shown again.
        countryCode = sps.getString("countryCode", "0") + "";
        host = sps.getString("host", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        // Makes the first showUser call fetch the dynamic menu. Later calls only reveal the menu
        // title if a URL is already known.
        isFirst = true;
        binding.vBatchWithdrawRl.setVisibility(View.GONE);
        // Fades the app bar background from transparent to white as it collapses. With a scroll
        // range of 300 and an offset of -150, scale is 0.5 and alpha is 127. With a range of 0 and
        // an offset of 0, the float division gives NaN, which casts to an alpha of 0.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            i = Math.abs(i);
            if (i <= totalScrollRange) {
                float scale = (float) i / totalScrollRange;
                int alpha = (int) (255 * scale);
                binding.appBarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        });
        // A second listener on the same bar. When fully collapsed it shows the toolbar title and
        // slides the photo button out; otherwise it clears the title and slides the button back.
        // Both slides happen only for a signed-in user and only while isShowBtn is true.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                binding.toolbar.setVisibility(View.VISIBLE);
                binding.tvTitle.setText(
                        requireActivity().getResources().getString(R.string.bottom_bar_4));
                if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                    if (isShowBtn) {
                        if (!isshowHide) {
                            isshowHide = true;
                            setAnimation(binding.fabTakePhoto, 0);
                        }
                    }
                }
            } else {
                binding.toolbar.setVisibility(View.INVISIBLE);
                binding.tvTitle.setText("");
                if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                    if (isShowBtn) {
                        if (!isshow) {
                            isshow = true;
                            setAnimation(binding.fabTakePhoto, 1);
                        }
                    }
                }
            }
        });
        // Pulls the collapsing toolbar up by a negative top margin on API 30 and later: 40 dp on
        // MIUI, 35 dp elsewhere. Older versions use no offset.
        AppBarLayout.LayoutParams linearParams = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (OSUtils.isMiui()) {
                linearParams.setMargins(0, UIUtils.convertDpToPx(requireActivity(), -40), 0, 0);
            } else {
                linearParams.setMargins(0, UIUtils.convertDpToPx(requireActivity(), -35), 0, 0);
            }
        } else {
            linearParams.setMargins(0, 0, 0, 0);
        }
        binding.collapsingToolbar.setLayoutParams(linearParams);
        binding.lll.setOnClickListener(this);
        binding.ll2.setOnClickListener(this);
        binding.msg.setOnClickListener(this);
        binding.picture.setOnClickListener(this);
        binding.vPageGuideRl1.setOnClickListener(this);
        binding.ivGuide.setOnClickListener(this);
        binding.flDynamicMenuTitle.setOnClickListener(this);
        binding.tvIntegral.setOnClickListener(this);
        binding.tvLevel.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        binding.ivNewUserEnter.setOnClickListener(this);
        binding.vCardLayout.setOnClickListener(this);
        binding.loginWechat.setOnClickListener(this);
        binding.loginFb.setOnClickListener(this);
        binding.vCouponLayout.setOnClickListener(this);
        binding.vExchangeLayout.setOnClickListener(this);
        binding.rlUnLogin.setOnClickListener(this);
        //拍照按钮
        binding.fabTakePhoto.setOnClickListener(view -> showPhotoSelectorPopwindow());
    }

    @Override
    protected void initData() {
        super.initData();
        mFragments = new ArrayList<>();
        // The pager titles come out the same two labels whichever language is stored. The branches
        // only choose between identical arrays.
        String ecentimeLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        String[] titles;
        if (TextUtils.isEmpty(ecentimeLanguage)) {
            titles = new String[]{"帖子", "收藏"};
        } else {
            switch (ecentimeLanguage) {
                case "zh":
                    titles = new String[]{"帖子", "收藏"};
                    break;
                default:
                    titles = new String[]{"帖子", "收藏"};
                    break;
            }
        }
        // The adapter keeps the mFragments list, which starts empty. clearUser or showUser later
        // fill it with two fresh pages and call notifyDataSetChanged.
        mMeNewMainAdapter = new MeNewMainAdapter(getChildFragmentManager(), mFragments, titles, requireActivity());
        binding.viewpager.setAdapter(mMeNewMainAdapter);
        binding.tablayout.setupWithViewPager(binding.viewpager);
        // Bolds the selected tab's text and resets the tab being left. This acts only on tabs
        // whose custom view is a TextView; tabs without a custom view are skipped by the null
        // check.
        binding.tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextAppearance(R.style.TabTextAppearanceBold);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView();
                if (textView != null) {
                    textView.setTextAppearance(R.style.TabTextAppearanceNormal);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must run before anything touches mMeNewPresenter, mPreferences, mApiEndpoint
        // or mDebugPresenter. The scroll listeners and onResume read these fields, so they depend
        // on this step having run.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        mMeNewPresenter.subscribe(this);
        bindPresenter(mMeNewPresenter);
        updateLoginButton(!TextUtils.isEmpty(mPreferences.getString("token", "")));
        // type starts at 1 and is bumped to 2 here. The badge refresh below therefore runs once
        // per fragment instance from this path; other callers run updateNotif again.
        if (type == 1) {
            updateNotif();
            type++;
        }
        binding.loginEnvironmentButton.start(mDebugPresenter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus subscription lives from onStart to onStop. Events posted while the fragment is
        // stopped are missed, except the sticky location event, which is delivered again on
        // registration.
        BusProvider.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the stored app language on every resume, falling back to Chinese (China) when
        // none is stored. The activity-status request follows, and its callbacks refresh the
        // profile.
        String ecentimeLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(ecentimeLanguage)) {
            LanguageUtil.attachBaseContext(TorroLixApplication.getContext(), ecentimeLanguage);
        } else {
            TorroLixApplication.updateBaseContextLocale(TorroLixApplication.getContext(), "zh", "CN");
        }
        getRabbitStatus();
    }


    /**
     * Pushes the same unread rule to the home activity's tab badge. Signed in, either flag turns
     * it on; signed out, only extra_has_unread counts. It casts the host activity to HomeActivity,
     * so the fragment must live inside one.
     */
    private void updateNotifButton() {
        boolean hasUnreadNotif = mPreferences.getBoolean("extra_has_unread_notif", false);
        boolean hasUnread = mPreferences.getBoolean("extra_has_unread", false);
        if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            ((HomeActivity) requireActivity()).updateMyNotif(hasUnreadNotif || hasUnread);
        } else {
            ((HomeActivity) requireActivity()).updateMyNotif(hasUnread);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.unregister(this);
    }

    @Override
    public void updateNotif() {
        boolean hasUnreadNotif = mPreferences.getBoolean("extra_has_unread_notif", false);
        boolean hasUnread = mPreferences.getBoolean("extra_has_unread", false);
        if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            if (hasUnreadNotif || hasUnread) {
                Timber.tag("boolean").i("%s", type);
                binding.notif.setVisibility(View.VISIBLE);
            } else {
                binding.notif.setVisibility(View.GONE);
            }
        } else {
            if (hasUnread) {
                binding.notif.setVisibility(View.VISIBLE);
            } else {
                binding.notif.setVisibility(View.GONE);
            }
        }
        String ecentimeLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        // Whatever language is stored, the label shown depends only on the NewTestin flag, which
        // defaults to true.
        boolean showNew = mPreferences.getBoolean("NewTestin", true);
        if (showNew) {
            if (!TextUtils.isEmpty(ecentimeLanguage)) {
                if (ecentimeLanguage.equals("zh")) {
                    binding.tvTest.setText("上新");
                } else {
                    binding.tvTest.setText("上新");
                }
            } else {
                binding.tvTest.setText("上新");
            }
        } else {
            if (!TextUtils.isEmpty(ecentimeLanguage)) {
                if (ecentimeLanguage.equals("zh")) {
                    binding.tvTest.setText("免费");
                } else {
                    binding.tvTest.setText("免费");
                }
            } else {
                binding.tvTest.setText("免费");
            }
        }
        updateNotifButton();
        // The invite entry is only ever made visible here when invite equals 1. No branch in this
        // method hides it again.
        int isShow = mPreferences.getInt("invite", 0);
        if (isShow == 1) {
            binding.ivNewUserEnter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the dynamic menu item for a signed-in user and does nothing without a token. The
     * response goes to Result(111), the only tag whose success branch updates the menu title and
     * URL.
     */
    private void updateDynamicMenu() {
        if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
          String token = mPreferences.getString("token", "");
            OkGo.<String>get(host + "api/token/myDynamicMenuURL")
                    .tag("token_myDynamicMenuURL")
                    .headers("countryCode", countryCode)
                    .headers("Authorization", token)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("isHlj", "1")
                    .execute(new Result(111));
        }
    }
    /**
     * Same request as updateDynamicMenu, but tagged 101. Result's success handler parses the body
     * yet changes no view for that tag.
     */
    private void updateDynamicMenu1() {
        if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
            String token = mPreferences.getString("token", "");
            OkGo.<String>get(host + "api/token/myDynamicMenuURL")
                    .tag("token_myDynamicMenuURL")
                    .headers("countryCode", countryCode)
                    .headers("Authorization", token)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("isHlj", "1")
                    .execute(new Result(101));
        }
    }

    private void clearNotif() {
        boolean hasUnread = mPreferences.getBoolean("extra_has_unread", false);
        if (hasUnread) {
            binding.notif.setVisibility(View.VISIBLE);
        } else {
            binding.notif.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch compares against one bound view, so each view maps to exactly one action.
        if (v == binding.lll) {
            if (activity == null) {
                activity = (HomeActivity) requireActivity();
            }
            Bundle bundle = new Bundle();
            bundle.putString("category", "我");
            if (mEventLogger != null) {
                mEventLogger.logFirebase("show_dg_mall", bundle);
            }
            Intent intent = new Intent(requireActivity(), PublicTestActivity.class);
            startActivity(intent);
        } else if (v == binding.ll2) {
            Intent intent1 = new Intent(requireActivity(), GzActivity.class);
            startActivity(intent1);
        } else if (v == binding.msg) {
            // Drops a tap that lands under 3000 ms after the last accepted tap. For example, a tap
            // at 10,000 ms followed by one at 12,000 ms gives 2,000 < 3,000, so the second tap is
            // ignored.
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                // 忽略短时间内的重复点击
                return;
            }
            lastClickTime = currentTime;
            mEventLogger.logFirebase("click_notification_menu", null);
            // A signed-in user asks the server which message tab to open, and a code of 0 uses its
            // data field as the tab. An empty body, or a code other than 0, falls back to "notif".
            // A body with no code key opens nothing, and a parse failure is only printed.
            if (!TextUtils.isEmpty(mToken)) {
                // Reads host afresh from the "save" preferences rather than using the field set in
                // initView.
                SharedPreferences sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
                String host = sps.getString("host", "");
                OkGo.<String>get(host + "api/account/originalMessage")
                        .tag("account_originalMessage")
                        .headers("Authorization", mToken)
                        .headers("Accept-Language", LanguageUtil.getLanguageType())
                        .headers("isHlj", "1")
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String msg = response.body();
                                if (TextUtils.isEmpty(msg)) {
                                    mNavigator.messageTabList(requireActivity(), "notif");
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(msg);
                                    if (jsonObject.has("code")) {
                                        if (jsonObject.optInt("code") == 0) {
                                            String data = jsonObject.optString("data");
                                            mNavigator.messageTabList(requireActivity(), data);
                                        } else {
                                            mNavigator.messageTabList(requireActivity(), "notif");
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            } else {
                mNavigator.messageTabList(requireActivity(), "notif");
            }
        } else if (v == binding.picture) {
            // Signed out, the avatar starts the login flow. Signed in, it opens the profile and
            // logs an event, but the event fires only once a profile model has been loaded.
            if (TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                mMeNewPresenter.login();
            } else {
                mNavigator.myProfile(requireActivity(), binding.picture, true);
                if (mModel != null) {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("user_id", ""))) {
                        bundle.putString("userId", PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("user_id", ""));
                    }
                    mEventLogger.logFirebase("show_user_info", bundle);
                }
            }
        } else if (v == binding.vPageGuideRl1 || v == binding.ivGuide) {
            // The guide layers are dismissed only while the second guide layer is visible.
            // Otherwise the tap is ignored.
            if (binding.vPageGuideRl2.getVisibility() == View.VISIBLE) {
                binding.vPageGuideRl2.setVisibility(View.GONE);
                binding.vPageGuideRl1.setVisibility(View.GONE);
                binding.vPageGuideLl.setVisibility(View.GONE);
            }
        } else if (v == binding.flDynamicMenuTitle) {
            EntryLauncher.route(requireActivity(), dynamicMenuURL, Placement.ME_MENU);
        } else if (v == binding.tvIntegral) {
            ((HomeActivity) requireActivity()).mEventLogger.logFirebase("click_user_coin", new Bundle());
            // Reads coin, level and exp from mModel. These values come from the last showUser
            // call.
            startActivity(new Intent(requireActivity(), MyGoldActivity.class)
                    .putExtra("coin", mModel.getCoin())
                    .putExtra("level", mModel.getLevel())
                    .putExtra("exp", mModel.getExp())
                    .putExtra("from", "me"));
        } else if (v == binding.tvLevel) {
            ((HomeActivity) requireActivity()).mEventLogger.logFirebase("click_user_level", new Bundle());
            startActivity(new Intent(requireActivity(), MyLevelActivity.class)
                    .putExtra("photoUrl", mModel.getAvatarImageUrl())
                    .putExtra("coin", mModel.getCoin())
                    .putExtra("level", mModel.getLevel())
                    .putExtra("exp", mModel.getExp()));
        } else if (v == binding.ivSetting) {
            // Request code 10010 pairs with the restart branch in onActivityResult, which fires
            // only when the settings screen also returns 10010 as its result code.
            startActivityForResult(new Intent(requireActivity(), SettingActivity.class), 10010);
        } else if (v == binding.ivNewUserEnter) {
            if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("user_id", ""))) {
                    bundle.putString("userId", PreferenceManager.getDefaultSharedPreferences(requireActivity()).getString("user_id", ""));
                }
                mEventLogger.logFirebase("invitation_activity_info", bundle);
                mNavigator.newUser(requireActivity());
            } else {
                mMeNewPresenter.login();
            }
        } else if (v == binding.vCardLayout) {
            // Signed out, the card starts the plain login or login("3"), depending on the stored
            // RabbitStatus. Signed in, a debounced tap loads the sign-in details, but only when
            // RabbitStatus is 0.
            if (TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                int rabbitStatus = requireActivity().getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getInt("RabbitStatus", 0);
                if (rabbitStatus == 0) {
                    mMeNewPresenter.login();
                } else {
                    mMeNewPresenter.login("3");
                }
            } else {
                long currentTime = System.currentTimeMillis();
                if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
                    // 忽略短时间内的重复点击
                    return;
                }
                lastClickTime = currentTime;
                int rabbitStatus = requireActivity().getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getInt("RabbitStatus", 0);
                if (rabbitStatus == 0) {
                    saveModelShow(mToken);
                }
            }
        } else if (v == binding.loginWechat) {
            mMeNewPresenter.login("1");
        } else if (v == binding.loginFb) {
            mMeNewPresenter.login("2");
        } else if (v == binding.vCouponLayout) {
            if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                startActivity(new Intent(requireActivity(), MyCouponListActivity.class));
            } else {
                mNavigator.WXEntry(requireActivity());
            }
        } else if (v == binding.vExchangeLayout) {
            if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                // The exchange shop receives the cached coin and level, plus a fixed ModelShow
                // flag of "1".
                Intent intent = new Intent(requireActivity(), ExchangeShopActivity.class)
                        .putExtra("coin", mModel.getCoin())
                        .putExtra("level", mModel.getLevel())
                        .putExtra("ModelShow", "1");
                startActivity(intent);
            } else {
                mMeNewPresenter.login("3");
            }
        }
    }

    @Override
    public void startLoginActivity() {
        mNavigator.WXEntry(requireActivity());
    }

    @Override
    public void LoginActivity(String codeNone) {
        // Code "3" records the entry source in the "signNew" preferences and opens the login
        // screen with no code. Any other code is passed through to the navigator.
        if (codeNone.equals("3")) {
            requireActivity().getSharedPreferences("signNew", Context.MODE_PRIVATE).edit().putString("source", "签到入口").apply();
            mNavigator.WXEntry(requireActivity());
        } else {
            mNavigator.WXEntry(requireActivity(), codeNone);
        }
    }

    @Override
    public void clearUser() {
        binding.rlUnLogin.setVisibility(View.VISIBLE);
        // RabbitStatus 0 shows the fixed sign-in prompt; any other value shows mMsg from the last
        // status response, which is null if no response has arrived.
        int rabbitStatus = requireActivity().getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getInt("RabbitStatus", 0);
        String ecentimeLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (rabbitStatus == 0) {
            if (!TextUtils.isEmpty(ecentimeLanguage)) {
                if (ecentimeLanguage.equals("zh")) {
                    binding.tvCard.setText("签到有惊喜!");
                } else {
                    binding.tvCard.setText("签到有惊喜!");
                }
            } else {
                binding.tvCard.setText("签到有惊喜!");
            }
        } else {
            if (!TextUtils.isEmpty(ecentimeLanguage)) {
                if (ecentimeLanguage.equals("zh")) {
                    binding.tvCard.setText(mMsg);
                } else {
                    binding.tvCard.setText(mMsg);
                }
            } else {
                binding.tvCard.setText(mMsg);
            }
        }
        binding.llLogining.setVisibility(View.GONE);
        binding.topBackground.setVisibility(View.GONE);
        binding.flDynamicMenuTitle.setVisibility(View.GONE);
        FrescoUtils.loadImageFromResource(binding.picture, R.drawable.ic_default_user);
        binding.name.setText("");
        binding.name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        updateNotif();
        // The list is refilled with new page instances rather than reused, and the adapter is told
        // to rebind them.
        mFragments.clear();
        mFragments.add(TieZiFragment.newInstance());
        mFragments.add(CollectFragment.newInstance());
        mMeNewMainAdapter.notifyDataSetChanged();

    }

    /**
     * Reloads the profile through the presenter and re-reads the token. Callers such as
     * getRabbitStatus and refreshGoldEvent rely on this to refresh the whole header.
     */
    private void upDateUserInfo() {
        mMeNewPresenter.getLocalMeInfo();
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
    }

    @Override
    public void showUser(MeUserBean model) {
        this.mModel = model;
        if (activity == null) {
            activity = (HomeActivity) requireActivity();
        }
        binding.tvIntegral.setText(model.getCoin() + "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        binding.rlUnLogin.setVisibility(View.GONE);
        binding.llLogining.setVisibility(View.VISIBLE);
        binding.topBackground.setVisibility(View.VISIBLE);
        FrescoUtils.loadImageFromUrl(binding.picture, mModel.getAvatarImageUrl());
        FrescoUtils.loadImageFromUrl(binding.ivGuide, mModel.getAvatarImageUrl());
        // Names longer than 8 characters are cut to their first 9 characters plus an ellipsis, so
        // "abcdefghij" becomes "abcdefghi…". substring(0, 9) is safe here because the length is at
        // least 9.
        if (mModel.getName().length() > 8) {
            String substring = mModel.getName().substring(0, 9) + "…";
            binding.name.setText(substring);
        } else {
            binding.name.setText(mModel.getName());
        }
        // Four level bands pick the badge art and text colour: up to 5, 6–10, 11–15, and above 15.
        // A level of 7 gets level2 art with the grey colour, and a level of 0 or below falls into
        // the first band.
        if (mModel.getLevel() <= 5) {
            binding.tvLevel.setBackground(getResources().getDrawable(R.drawable.level1));
            binding.tvLevel.setTextColor(getResources().getColor(R.color.color_ba6e42));
            binding.tvLevel.setText(mModel.getLevel() + "");
        } else if (5 < mModel.getLevel() && mModel.getLevel() <= 10) {
            binding.tvLevel.setBackground(getResources().getDrawable(R.drawable.level2));
            binding.tvLevel.setTextColor(getResources().getColor(R.color.color_6d6d6d));
            binding.tvLevel.setText(mModel.getLevel() + "");
        } else if (10 < mModel.getLevel() && mModel.getLevel() <= 15) {
            binding.tvLevel.setBackground(getResources().getDrawable(R.drawable.level3));
            binding.tvLevel.setTextColor(getResources().getColor(R.color.color_fab001));
            binding.tvLevel.setText(mModel.getLevel() + "");
        } else {
            binding.tvLevel.setBackground(getResources().getDrawable(R.drawable.level4));
            binding.tvLevel.setTextColor(getResources().getColor(R.color.color_eb3e3c));
            binding.tvLevel.setText(mModel.getLevel() + "");
        }
        binding.tvDongtaiNum.setText(mModel.getDynamic() + "");
        binding.tvFansNum.setText(mModel.getFans() + "");
        binding.tvAttentionNum.setText(mModel.getCare() + "");
        // RabbitStatus 0 shows the sign-in status from the model; any other value shows mMsg from
        // the activity-status response.
        int rabbitStatus = requireActivity().getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getInt("RabbitStatus", 0);
        String ecentimeLanguage = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (rabbitStatus == 0) {
            // When signToday is true, the fixed "not yet signed in" text is shown. When it is
            // false, the text shows the continuous sign-in day count from getSignContinue.
            if (mModel.signToday) {
                if (!TextUtils.isEmpty(ecentimeLanguage)) {
                    if (ecentimeLanguage.equals("zh")) {
                        binding.tvCard.setText("今天还没有签到哦");
                    } else {
                        binding.tvCard.setText("今天还没有签到哦");
                    }
                } else {
                    binding.tvCard.setText("今天还没有签到哦");
                }
            } else {
                if (!TextUtils.isEmpty(ecentimeLanguage)) {
                    if (ecentimeLanguage.equals("zh")) {
                        binding.tvCard.setText("连续打卡 " + mModel.getSignContinue() + " 天");
                    } else {
                        binding.tvCard.setText("连续打卡 " + mModel.getSignContinue() + " 天");
                    }
                } else {
                    binding.tvCard.setText("连续打卡 " + mModel.getSignContinue() + " 天");
                }
            }
        } else {
            if (!TextUtils.isEmpty(ecentimeLanguage)) {
                if (ecentimeLanguage.equals("zh")) {
                    binding.tvCard.setText(mMsg);
                } else {
                    binding.tvCard.setText(mMsg);
                }
            } else {
                binding.tvCard.setText(mMsg);
            }
        }
        // Only the first call after initView requests the dynamic menu and hides the badge. The
        // updateNotif call near the end of this method then sets the badge again from the stored
        // flags.
        if (isFirst) {
            updateDynamicMenu();
            binding.notif.setVisibility(View.GONE);
            isFirst = false;
        } else if (dynamicMenuURL != null) {
            binding.flDynamicMenuTitle.setVisibility(View.VISIBLE);
        }
        // Stores the user id through SharedPreferencesImpl.
        SharedPreferencesImpl preferences = new SharedPreferencesImpl(requireActivity());
        preferences.putString("user_id", mModel.getId());
        mFragments.clear();
        mFragments.add(TieZiFragment.newInstance());//帖子
        mFragments.add(CollectFragment.newInstance());//收藏
        mMeNewMainAdapter.notifyDataSetChanged();
        updateNotif();
        // Turns off long-press and tooltips on every tab view after the pages are rebuilt, so a
        // long press on a title shows no popup.
        for (int i = 0; i < binding.tablayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = binding.tablayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.view.setLongClickable(false);
                tabAt.view.setTooltipText(null);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (sps != null) {
            if (!hidden) {
                countryCode = sps.getString("countryCode", "0") + "";
                binding.lll.setVisibility(View.GONE);
                binding.ll2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void fail(String message) {
        ToastUtils.showShort(getContext(), message);
    }

    @Override
    public void onWithdrawSuccess(int type, String ids, int from) {
        // Hides the batch bar, shows the ids string passed in as the toast text, and reloads both
        // the badges and the profile.
        binding.vBatchWithdrawRl.setVisibility(View.GONE);
        ToastUtils.showShort(getContext(), ids);
        updateNotif();
        mMeNewPresenter.getLocalMeInfo();
    }

    @Override
    public void onBoliao(MeBaoliaoBean meMessageBean) {

    }

    @Override
    public void onBoliaoFenye(MeBaoliaoBean meMessageBean) {

    }

    @Override
    public void onDeleteFinished(String message) {

    }

    @Override
    public void onHaowen(MyHaoWuBean myHaowu) {

    }

    @Override
    public void onHaowenFenye(MyHaoWuBean myHaowu) {

    }

    @Override
    public void onHaowu(MyHaoWuBean myHaowu) {

    }

    @Override
    public void onHaowuFenye(MyHaoWuBean myHaowu) {

    }

    @Override
    public void onResale(MyHaoWuBean myHaowu) {

    }

    @Override
    public void onResaleFenye(MyHaoWuBean myHaowu) {

    }

    @Override
    public void onResaleShoucang(MyResaleshoucangBean shoucangBean) {

    }

    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean shoucangBean) {

    }

    @Override
    public void onGongLue(MyGongLueBean myGongLueBean) {

    }

    @Override
    public void onGongLueFanye(MyGongLueBean myGongLueBean) {

    }

    @Override
    public void onZhekou(MyZhekouBean myZhekouBean) {

    }

    @Override
    public void onZhekouFenye(MyZhekouBean myZhekouBean) {

    }

    @Override
    public void onHowuShoucang(MyHaowushoucangBean myHaowushoucangBean) {

    }

    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean myHaowushoucangBean) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10010 && resultCode == 10010) {
            // Waits 50 ms on a Timer thread, then finishes the activity and calls the host's
            // restartApp. This runs only when SettingActivity returns result code 10010 for
            // request 10010.
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    requireActivity().finish();
                    ((HomeActivity) requireActivity()).restartApp();
                }
            };
            timer.schedule(timerTask, 50);
        } else if (requestCode == 10012 && resultCode == 10012) {
            // Result code 10012 from SigninActivity, started by saveModelShow, reloads the profile
            // so the new coins and sign-in state show.
            mMeNewPresenter.getLocalMeInfo();
        } else if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                ArrayList<LocalMedia> result;
                // On API 33 and later a single Uri in getData becomes one entry, and otherwise
                // each non-null ClipData Uri becomes one. When neither is set, as after the
                // PictureSelector fallback in openPicker, the library's own result list is used.
                // The real path may be null if getImagePathFromUri cannot resolve it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+：根据系统选择器返回的 Uri 构建列表
                    result = new ArrayList<>();
                    Uri uri = data.getData();
                    if (uri != null) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(uri.toString());
                        localMedia.setRealPath(getImagePathFromUri(uri));
                        result.add(localMedia);
                    } else if (data.getClipData() != null) {
                        int count = data.getClipData().getItemCount();
                        for (int i = 0; i < count; i++) {
                            Uri itemUri = data.getClipData().getItemAt(i).getUri();
                            if (itemUri != null) {
                                LocalMedia localMedia = new LocalMedia();
                                localMedia.setPath(itemUri.toString());
                                localMedia.setRealPath(getImagePathFromUri(itemUri));
                                result.add(localMedia);
                            }
                        }
                    } else {
                        result = PictureSelector.obtainSelectorList(data);
                    }
                } else {
                    result = PictureSelector.obtainSelectorList(data);
                }
                // Logs every field of each picked item for diagnosis only; the list is passed on
                // unchanged.
                for (int i = 0, len = result.size(); i < len; i++) {
                    LocalMedia media = result.get(i);
                    Timber.tag(TAG).i("文件名: %s", media.getFileName());
                    Timber.tag(TAG).i("是否压缩:%s", media.isCompressed());
                    Timber.tag(TAG).i("压缩:%s", media.getCompressPath());
                    Timber.tag(TAG).i("初始路径:%s", media.getPath());
                    Timber.tag(TAG).i("绝对路径:%s", media.getRealPath());
                    Timber.tag(TAG).i("是否裁剪:%s", media.isCut());
                    Timber.tag(TAG).i("裁剪路径:%s", media.getCutPath());
                    Timber.tag(TAG).i("是否开启原图:%s", media.isOriginal());
                    Timber.tag(TAG).i("原图路径:%s", media.getOriginalPath());
                    Timber.tag(TAG).i("沙盒路径:%s", media.getSandboxPath());
                    Timber.tag(TAG).i("水印路径:%s", media.getWatermarkPath());
                    Timber.tag(TAG).i("视频缩略图:%s", media.getVideoThumbnailPath());
                    Timber.tag(TAG).i("原始宽高: " + media.getWidth() + "x" + media.getHeight());
                    Timber.tag(TAG).i("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                    Timber.tag(TAG).i("文件大小: %s", PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                    Timber.tag(TAG).i("文件时长: %s", media.getDuration());
                }
                // mCityName and secondCountry come from the sticky location event. Until one
                // arrives, mCityName is null and secondCountry is 0.
                startActivity(ResaleTextActivity.getCallingIntent(requireActivity(), result, mCityName, secondCountry));
            }
        } else if (requestCode == PictureConfig.REQUEST_CAMERA) {
            if (data != null) {
                // Camera results always come from PictureSelector, so its list parser is used
                // regardless of API level.
                ArrayList<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                for (int i = 0, len = result.size(); i < len; i++) {
                    LocalMedia media = result.get(i);
                    Timber.tag(TAG).i("文件名: %s", media.getFileName());
                    Timber.tag(TAG).i("是否压缩:%s", media.isCompressed());
                    Timber.tag(TAG).i("压缩:%s", media.getCompressPath());
                    Timber.tag(TAG).i("初始路径:%s", media.getPath());
                    Timber.tag(TAG).i("绝对路径:%s", media.getRealPath());
                    Timber.tag(TAG).i("是否裁剪:%s", media.isCut());
                    Timber.tag(TAG).i("裁剪路径:%s", media.getCutPath());
                    Timber.tag(TAG).i("是否开启原图:%s", media.isOriginal());
                    Timber.tag(TAG).i("原图路径:%s", media.getOriginalPath());
                    Timber.tag(TAG).i("沙盒路径:%s", media.getSandboxPath());
                    Timber.tag(TAG).i("水印路径:%s", media.getWatermarkPath());
                    Timber.tag(TAG).i("视频缩略图:%s", media.getVideoThumbnailPath());
                    Timber.tag(TAG).i("原始宽高: " + media.getWidth() + "x" + media.getHeight());
                    Timber.tag(TAG).i("裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
                    Timber.tag(TAG).i("文件大小: %s", PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
                    Timber.tag(TAG).i("文件时长: %s", media.getDuration());
                }
                startActivity(ResaleTextActivity.getCallingIntent(requireActivity(), result, mCityName, secondCountry));
            }
        }
    }

    /**
     * 根据 URI 获取图片路径（用于 Android 13+ 兼容）
     */
    private String getImagePathFromUri(Uri uri) {
        // Returns null when the Uri is null, when the query returns no cursor or no rows, or when
        // any exception occurs; exceptions are logged. Otherwise it returns the DATA column of the
        // first row.
        String imagePath = null;
        if (uri != null) {
            try {
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = requireContext().getContentResolver()
                        .query(uri, projection, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    imagePath = cursor.getString(columnIndex);
                    cursor.close();
                }
            } catch (Exception e) {
                Timber.tag(TAG).e(e, "获取图片路径失败");
            }
        }
        return imagePath;
    }

    /**
     * Opens a full-width popup anchored to the bottom of the screen, offering drafts and three
     * posting flows. Each option navigates and then dismisses the popup.
     */
    public void showPhotoSelectorPopwindow() {
        View view = LayoutInflater.from(requireActivity()).inflate(R.layout.photo_pop, null);
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Called with 1f both here and on dismiss, so the window stays fully opaque while the
        // popup is open.
        backgroundAlpha(1f);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it.
        // The vView and tv_clear views also just dismiss.
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.showAtLocation(binding.fabTakePhoto, Gravity.BOTTOM, 0, 0);
        //监听窗口的焦点事件，点击窗口外面则取消显示
        pop.setOnDismissListener(() -> backgroundAlpha(1f));
        view.findViewById(R.id.tv_caogaoxiang).setOnClickListener(view1 -> {
            startActivity(new Intent(requireActivity(), DraftsActivity.class));
            pop.dismiss();
        });
        view.findViewById(R.id.ll_baoliao).setOnClickListener(view1 -> {
            mNavigator.baoliao(requireActivity());
            pop.dismiss();
        });
        view.findViewById(R.id.ll_haowen).setOnClickListener(view1 -> {
            mNavigator.haowen(requireActivity());
            pop.dismiss();
        });
        view.findViewById(R.id.ll_haowu).setOnClickListener(view1 -> {
            mNavigator.postTreasure(requireActivity(), null);
            pop.dismiss();
        });
        view.findViewById(R.id.vView).setOnClickListener(view1 -> pop.dismiss());
        view.findViewById(R.id.tv_clear).setOnClickListener(view1 -> pop.dismiss());
    }

    /**
     * Writes the given alpha into the host window's attributes. The value applies to the whole
     * activity window, not just this fragment.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        requireActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void showLoading() {
        binding.itemLoadingLogin.loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Runs when loading ends after a login. If the login way's follow flag is 0, it either
        // opens NeedGzActivity or broadcasts a "login" intent; every other case broadcasts
        // straight away.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        String token = sharedPreferences.getString("token", "");
        Timber.tag("zying").e("登录成功TOKEN:%s", TextUtils.isEmpty(token) ? "" : "***");
        // Stays -1 when loginWay is neither "WX" nor "FB", which sends the flow to the plain
        // broadcast branch.
        int hasgz = -1;
        //判断登录方式
        if (Objects.equals(sharedPreferences.getString("loginWay", ""), "WX")) {
            hasgz = sharedPreferences.getInt("hasGzWx", 0);
            Timber.tag("zying").e("hasGzWx:%s", sharedPreferences.getInt("hasGzWx", 0));
        } else if (Objects.equals(sharedPreferences.getString("loginWay", ""), "FB")) {
            hasgz = sharedPreferences.getInt("hasGzFb", 0);
            Timber.tag("zying").e("hasGzFb:%s", sharedPreferences.getInt("hasGzFb", 0));
        }
        if (!TextUtils.isEmpty(token) && hasgz == 0) {
            // If Constants.noFirst is false, the follow screen opens, and noShow is set first when
            // clickPeo is true. If it is true, noFirst is reset to false and the broadcast is
            // sent, so that path is taken only once.
            if (!Constants.noFirst) {
                //判断是否点了继续使用
                if (Constants.clickPeo) {
                    Constants.noShow = true;
                }
                startActivity(new Intent(requireActivity(), NeedGzActivity.class));
            } else {
                Constants.noFirst = false;
                Intent intent1 = new Intent();
                intent1.setAction("login");
                intent1.putExtra("login", true);
                // An iId of 6 is forwarded once in the broadcast and then reset to 0, so it is not
                // sent again.
                if (Constants.iId == 6) {
                    Constants.iId = 0;
                    intent1.putExtra("iId", 6);
                }
                requireActivity().sendBroadcast(intent1);
            }
        } else {
            Intent intent1 = new Intent();
            intent1.setAction("login");
            intent1.putExtra("login", true);
            if (Constants.iId == 6) {
                Constants.iId = 0;
                intent1.putExtra("iId", 6);
            }
            requireActivity().sendBroadcast(intent1);
        }
        // clickPeo is cleared on every exit from this method, whichever branch ran.
        Constants.clickPeo = false;
        binding.itemLoadingLogin.loading.setVisibility(View.GONE);
    }

    @Override
    public void updateLoginButton(boolean logined) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goneWithdrawEvent(RefreshMsgEvent.GoneWithdrawEvent isGone) {
        if (binding.vBatchWithdrawRl != null) {
            binding.vBatchWithdrawRl.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoldEvent(RefreshMsgEvent.RefreshGoldEvent event) {
        upDateUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPhotoSelector(RefreshMsgEvent.ShowPhotoSelector event) {
        switch (event.getType()) {
            case 1:
            case 2:
            case 3:
                if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                    showPhotoSelectorPopwindow();
                } else {
                    mMeNewPresenter.login();
                }
                break;
            default:
                if (!TextUtils.isEmpty(mPreferences.getString("token", ""))) {
                    getAddResaleImg();
                } else {
                    mMeNewPresenter.login();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fabTakePhoto(RefreshMsgEvent.FabTakePhoto event) {
        isShowBtn = event.isShowBtn();
        if (event.getType() == 1) {
            binding.fabTakePhoto.setVisibility(View.VISIBLE);
        } else {
            binding.fabTakePhoto.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void withdrawSuccess(RefreshMsgEvent.WithdrawSuccess event) {
        int from = event.getIndex();
        String ids = event.getIds();
        String type = event.getType();
        if (!TextUtils.isEmpty(ids) || !TextUtils.isEmpty(type)) {
            binding.vBatchWithdrawRl.setVisibility(View.VISIBLE);
            switch (type) {
                case "hao_wu":
                    binding.vBatchWithdrawTv.setOnClickListener(v -> meNewNewPresenter.batchWithdrawShouCang(host, mToken, 2, ids, from));
                    break;
                case "gong_lue":
                    binding.vBatchWithdrawTv.setOnClickListener(v -> meNewNewPresenter.batchWithdrawShouCang(host, mToken, 0, ids, from));
                    break;
                case "zhe_kou":
                    binding.vBatchWithdrawTv.setOnClickListener(v -> meNewNewPresenter.batchWithdrawShouCang(host, mToken, 1, ids, from));
                    break;
                default:
                    break;
            }
        } else {
            binding.vBatchWithdrawRl.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * Type 0 slides the view right by its own width over 250 ms and hides it at the end, clearing
     * isshow. Any other type slides it back from one width to the right, makes it visible at once,
     * and clears isshowHide.
     */
    private void setAnimation(View v, int type) {
        if (type == 0) {//隐藏
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(250);
            v.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    v.setVisibility(View.GONE);
                    isshow = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {//显示
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
            translateAnimation.setDuration(250);
            v.startAnimation(translateAnimation);
            v.setVisibility(View.VISIBLE);
            isshowHide = false;
        }
    }

    /**
     * Loads the user's sign-in details, stores their ModelShow value, and opens SigninActivity
     * with request code 10012. The screen opens only if a profile model is loaded; an empty body
     * or a body without data does nothing.
     */
    private void saveModelShow(String token) {
        //获取我的签到信息
        OkGo.<String>get(requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "") + "api/award/sign/details")
                .tag("award_sign_details")
                .headers("Authorization", token)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "" + 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = response.body();
                        if (TextUtils.isEmpty(msg)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.has("data")) {
                                SignBean signBean = new Gson().fromJson(jsonObject.optString("data"), SignBean.class);
                                mPreferences.putString("ModelShow", signBean.getModelShow() + "");
                                if (mModel != null) {
                                    startActivityForResult(SigninActivity.getCallingIntent(requireActivity(), mModel.getCoin(), mModel.getExp(), mModel.getLevel(), mModel.signToday), 10012);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Fetches the activity status. Code 0 writes RabbitStatus 0; other codes leave the stored
     * value as it was. mMsg is always updated from msg. On success, or on error, it then reloads
     * the profile, so the card text uses the fresh mMsg.
     */
    private void getRabbitStatus() {
        //获取活动状态
        OkGo.<String>get(mApiEndpoint.host + "api/rabbit/activityStatusDragon")
                .tag("rabbit_activityStatusDragon")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "" + 1)
                .params("year","2025")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = response.body();
                        try {
                            if (!TextUtils.isEmpty(msg)) {
                                JSONObject jsonObject = new JSONObject(msg);
                                Timber.tag("MeNewFragment").i("onSuccess: ======== %s", msg);
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    jsonObject.optInt("data");
                                    mMsg = jsonObject.optString("msg");
                                    if (code == 0) {//活动上架
                                        requireActivity().getSharedPreferences("Rabbit", Context.MODE_PRIVATE).edit().putInt("RabbitStatus", 0).apply();
                                    }
                                }
                            }
                            upDateUserInfo();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        upDateUserInfo();
                    }
                });
    }

    private void openPicker() {
        // On API 33 and later it tries the system photo picker for up to 9 images. If the helper
        // returns no intent, it falls through to PictureSelector: multi-select, up to 9 images,
        // GIFs allowed. Both paths use CHOOSE_REQUEST, so onActivityResult handles them alike.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Intent pickImageIntent = SystemPhotoPickerUtils.getImagePickerIntent(requireContext(), 9);
            if (pickImageIntent != null) {
                startActivityForResult(pickImageIntent, PictureConfig.CHOOSE_REQUEST);
                return;
            }
        }
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isGif(true)
                .setMaxSelectNum(9)
                .isPageSyncAlbumCount(true)
                .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(requireContext()))
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void getAddResaleImg() {
        getPictureDialog();
    }

    private void getPictureDialog() {
        // A dialog with camera and gallery buttons. Each button closes the dialog before starting
        // its flow.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.popup_select_picture, null);
        AlertDialog alertDialog = new AlertDialog.Builder(requireActivity()).create();
        alertDialog.setView(view, 0, 0, 0, 0);
        alertDialog.show();
        view.findViewById(R.id.button_take).setOnClickListener(view1 -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            openCamera();
        });
        view.findViewById(R.id.button_pick).setOnClickListener(view1 -> {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            openPickerWithPermission();
        });
    }

    /**
     * 打开相机（带权限动态申请）
     */
    private void openCamera() {
        // With the camera permission already granted, the camera opens at once. Otherwise
        // EasyPermission asks for it; on grant it opens the same camera flow, and on denial or a
        // declined prompt it shows a toast.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            mEasyPermission = EasyPermission.build().mRequestCode(RC_CODE_PERMISSION)
                    .mAlertInfo(new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465)))
                    .setAutoOpenAppDetails(true)
                    .mPerms(PERMISSIONS_CAMERA)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            PictureSelector.create(MeNewFragment.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .forResultActivity(PictureConfig.REQUEST_CAMERA);
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> deniedPerms) {
                            super.onPermissionsDismiss(requestCode, deniedPerms);
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_462));
                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, List<String> perms) {
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_463));
                            return super.onDismissAsk(requestCode, perms);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    })
                    .requestPermission();
        } else {
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .forResultActivity(PictureConfig.REQUEST_CAMERA);
        }
    }

    /**
     * 打开相册（带权限动态申请）
     */
    private void openPickerWithPermission() {
        // Android 13+ 不需要存储权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openPicker();
            return;
        }
        
        // Android 13 以下需要存储权限
        if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            mEasyPermission = EasyPermission.build().mRequestCode(RC_CODE_PERMISSION)
                    .mAlertInfo(new PermissionAlertInfo(getString(R.string.fragment_me_new_text_464), getString(R.string.fragment_me_new_text_465)))
                    .setAutoOpenAppDetails(true)
                    .mPerms(PERMISSIONS_STORAGE)
                    .mResult(new EasyPermissionResult() {
                        @Override
                        public void onPermissionsAccess(int requestCode) {
                            super.onPermissionsAccess(requestCode);
                            openPicker();
                        }

                        @Override
                        public void onPermissionsDismiss(int requestCode, List<String> deniedPerms) {
                            super.onPermissionsDismiss(requestCode, deniedPerms);
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_462));
                        }

                        @Override
                        public boolean onDismissAsk(int requestCode, List<String> perms) {
                            ToastUtils.showShort(getContext(), getString(R.string.fragment_me_new_text_463));
                            return super.onDismissAsk(requestCode, perms);
                        }

                        @Override
                        public void openAppDetails() {
                            super.openAppDetails();
                        }
                    })
                    .requestPermission();
        } else {
            openPicker();
        }
    }

    /**
     * Callback for the dynamic-menu request. The constructor argument tags which request it
     * serves.
     */
    private class Result extends StringCallback {
        private final int response;

        public Result(int response) {
            this.response = response;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String str = response.body();
            try {
                JSONObject jsonObject = new JSONObject(str);
                // Only tag 111 with code 0 and a data field updates the view. It shows the title
                // and stores the URL that flDynamicMenuTitle later routes to.
                if (this.response == 111 && jsonObject.has("code") && jsonObject.optInt("code") == 0 && jsonObject.has("data")) {
                    DynamicMenuItemBean dynamicMenuItemBean = new Gson().fromJson(jsonObject.optString("data"), DynamicMenuItemBean.class);
                    binding.flDynamicMenuTitle.setVisibility(View.VISIBLE);
                    binding.dynamicMenuTitle.setText(dynamicMenuItemBean.title);
                    dynamicMenuURL = dynamicMenuItemBean.url;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
        }
    }

    /**
     * Sticky, so the last location event posted before registration is delivered when the bus
     * registers in onStart. Its city and country are passed to the resale screen after a pick.
     */
    @Subscribe(sticky = true)
    public void onIsLocationTimeOutEvent(RefreshMsgEvent.IsLocationTimeOut event) {
        mCityName = event.getCityName();
        secondCountry = event.getCountry();
    }
}
