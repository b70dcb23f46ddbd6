/*
 * Shows another user's or the signed-in user's profile: a header with avatar, level badge, counts
 * and bio, a follow or edit button, and a pager of that user's resale items. initView injects
 * dependencies, asks the presenter for the profile and its list, and, for a signed-in visitor on
 * someone else's page, asks the server whether they already follow this user. The presenter then
 * calls back into the update methods, which fill the header and build the pager. Follow, report
 * and blacklist actions post straight to the host read from the "save" preferences. A "login"
 * broadcast lets a follow started while signed out finish once login succeeds.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.PopupWindowCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.LabelAdapter;
import com.torrolix.weidou.bean.Label;
import com.torrolix.weidou.databinding.FragmentUserMainNewBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshEvent;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.torrolix.weidou.genuine.model.UserModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.peldezo.domain.content.ISharedPreferences;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Fragment that backs the profile page; its header state lives both in the views and in the follow
 * fields below, and the two are kept in step by hand.
 */
public class ProfileNewFragment extends NetWorkLazyFragment<FragmentUserMainNewBinding> implements ProfileContract.View {
    private static final String TAG = "ProfileNewFragment";
    /**
     * Id of the profile being shown; must be set before initView, which compares it to the
     * signed-in id and sends it to the presenter.
     */
    String mId;
    /**
     * Where the page was opened from; initView calls equals on it, so it must be non-null by then,
     * and three source values hide the feedback button.
     */
    String mFrom;
    @Inject
    ISharedPreferences mPreferences;
    @Inject
    ProfilePresenter mPresenter;
    @Inject
    Navigator mNavigator;

    /**
     * True only when a token exists and the stored user id equals mId, since initView blanks the
     * id for signed-out users.
     */
    boolean mIsMe;
    private UserModel mModel;
    private List<Label> labelList = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Follower count shown in hotCount; set by updateHeaderHotCount and moved up or down by one on
     * each local follow or unfollow.
     */
    private int gzCount;

    /**
     * Follow state as the server reported it when the page opened; compared with isGz to tell
     * whether the user changed it.
     */
    private boolean inGz;
    /**
     * Current follow state as shown on the button; toggled by setOnClickLister and forced true by
     * a login that started from the follow button.
     */
    private boolean isGz;
    /**
     * Base URL read from the "save" preferences; every endpoint path here is appended to it, so an
     * empty value leaves relative paths.
     */
    private String host;
    private String meUserId;
    private String token;
    /**
     * Receiver registered in initBrodCast and unregistered in onDestroy; it must be non-null by
     * then for the unregister to succeed.
     */
    private LoginBraoCast braoCast;
    /**
     * Set when a signed-out user taps follow, so the later login broadcast knows to complete that
     * follow.
     */
    private boolean toLogin;

    private LabelAdapter labelAdapter;
    private MeNewItemFragmentAdapter viewPagerAdapter;
    private FragmentManager supportFragmentManager;
    /**
     * Guards the overflow popup; cleared while the popup is open and set back on every way it
     * closes.
     */
    private boolean isPopShow = true;

    /**
     * Hands the view binding class to the base fragment, which inflates it and exposes it as
     * binding.
     */
    public ProfileNewFragment() {
        super(FragmentUserMainNewBinding.class);
    }

    /**
     * Sets up the page in a fixed order: injection must come before the preferences and presenter
     * are used, and the user ids must be known before the presenter is subscribed and the follow
     * state is chosen. A missing token clears meUserId, so a signed-out viewer is never treated as
     * the owner. Signed-out viewers get the unfollowed button style without a network call;
     * signed-in viewers of another profile get it from postGzUserStatus.
     */
    @Override
    protected void initView() {
        // Registration depends on the runtime class carrying BindEventBus; onDestroy checks the
        // same annotation so register and unregister stay paired.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        ((ProfileActivity) requireActivity()).getUserComponent().inject(this);
        meUserId = mPreferences.getString("user_id", "");
        token = mPreferences.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            meUserId = "";
        }
        mIsMe = meUserId.equals(mId);
        mPresenter.subscribe(this);
        mPresenter.getProfile(mId);
        mPresenter.getProfileList(mId);

        host = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");

        if (!mIsMe) {
            if (TextUtils.isEmpty(meUserId)) {
                inGz = false;
                isGz = false;
                if (binding.fragmentUserMainTop.tvSelect != null) {
                    binding.fragmentUserMainTop.tvSelect.setSelected(false);
                    binding.fragmentUserMainTop.tvSelect.setText(getString(R.string.fragment_me_new_text_9));
                    binding.fragmentUserMainTop.tvSelect.setTextColor(getResources().getColor(R.color.white));
                    binding.fragmentUserMainTop.tvSelect.setBackground(getResources().getDrawable(R.drawable.bg_yellow_16));
                    binding.vSmallGzLl.setVisibility(View.VISIBLE);
                    binding.tvTitle.setVisibility(View.GONE);
                }
            } else {
                Timber.tag("zying").e("OtherUid%s", mId);
                postGzUserStatus();
            }
        }

        binding.vImgBackLeftRl.setOnClickListener(v -> requireActivity().finish());

        // Profiles opened from the three creator or comment sources, and the owner's own profile,
        // get no feedback menu; the listener is attached only when the popup is not already marked
        // as showing.
        if (mFrom.equals("Info Creator") || mFrom.equals("Article Creator") || mFrom.equals("Comment")) {
            binding.vImgFeedbackRl.setVisibility(View.INVISIBLE);
        } else {
            if (mIsMe) {
                binding.vImgFeedbackRl.setVisibility(View.INVISIBLE);
            } else {
                binding.vImgFeedbackRl.setVisibility(View.VISIBLE);
                if (isPopShow) {
                    binding.vImgFeedbackRl.setOnClickListener(v -> {
                        isPopShow = false;
                        entrancePopEdit();
                    });
                }
            }
        }


        // Fades the app bar to white as it collapses. For an offset of 100 in a range of 200 the
        // alpha is 0.5 × 255 = 127. If the range is 0 the only offset is 0, 0/0 gives NaN, and the
        // int cast turns it into alpha 0.
        binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            verticalOffset = Math.abs(verticalOffset);
            if (verticalOffset <= totalScrollRange) {
                int alpha = (int) ((float) verticalOffset / (float) totalScrollRange * 255);
                binding.appBarLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            }
        });
        // The login receiver must be in place before a signed-out follow tap can send the user to
        // login.
        initBrodCast();
        // Kept for getUserTreasureList, which builds the pager adapter on the child fragment
        // manager so the page fragments belong to this fragment.
        supportFragmentManager = getChildFragmentManager();
    }

    /**
     * Asks the server whether meUserId follows mId and sets both follow fields and the button
     * style to match. A "code" of 0 means not followed and any other code means followed; a reply
     * with no "code" key changes nothing, and bad JSON or a failed request is only logged.
     */
    private void postGzUserStatus() {
        OkGo.<String>post(host + "api/attention/queryUserIsFavorite").tag("profile_gz_userstatu").headers("Accept-Language", LanguageUtil.getLanguageType()).params("meUid", "" + meUserId, new boolean[0]).params("OtherUid", "" + mId, new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                Timber.tag("zying").e("onSuccess%s", body);
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    if (jsonObject.has("code")) {
                        if (jsonObject.optInt("code") == 0) {
                            inGz = false;
                            isGz = false;
                            if (binding.fragmentUserMainTop.tvSelect != null) {
                                binding.fragmentUserMainTop.tvSelect.setSelected(false);
                                binding.fragmentUserMainTop.tvSelect.setText(getString(R.string.fragment_me_new_text_9));
                                binding.fragmentUserMainTop.tvSelect.setBackground(getResources().getDrawable(R.drawable.bg_yellow_16));
                                binding.fragmentUserMainTop.tvSelect.setTextColor(getResources().getColor(R.color.white));
                                binding.vSmallGzLl.setVisibility(View.VISIBLE);
                                binding.tvTitle.setVisibility(View.GONE);
                            }
                        } else {
                            inGz = true;
                            isGz = true;
                            if (binding.fragmentUserMainTop.tvSelect != null) {
                                binding.fragmentUserMainTop.tvSelect.setSelected(true);
                                binding.fragmentUserMainTop.tvSelect.setText(getString(R.string.fragment_me_new_text_329));
                                binding.fragmentUserMainTop.tvSelect.setBackground(getResources().getDrawable(R.drawable.bg_gray_16));
                                binding.fragmentUserMainTop.tvSelect.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                                binding.vSmallGzLl.setVisibility(View.GONE);
                                binding.tvTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Timber.tag("zying").e("onError%s", response.message());
            }
        });
    }

    /**
     * Fills the header from the presenter's model and keeps it in mModel for the later dialogs and
     * updateHeaderDec. A withdraw value of 0 shows the normal profile; any other value swaps in
     * the notice layout with a fixed avatar and the model's withdraw message.
     */
    @Override
    public void updateHeader(UserModel model) {
        mModel = model;
        int withdraw = model.getWithdraw();
        if (withdraw == 0) {
            // When the bar is fully collapsed, the owner sees the small title while a visitor sees
            // either the small follow button or the title, depending on whether the big button
            // still reads the unfollowed text. Any partial collapse hides both.
            binding.appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
                if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
                    if (mIsMe) {
                        binding.tvTitle.setVisibility(View.VISIBLE);
                        binding.vSmallGzLl.setVisibility(View.GONE);
                    } else {
                        if (binding.fragmentUserMainTop.tvSelect.getText().equals(getString(R.string.fragment_me_new_text_9))) {
                            binding.tvTitle.setVisibility(View.GONE);
                            binding.vSmallGzLl.setVisibility(View.VISIBLE);
                        } else {
                            binding.tvTitle.setVisibility(View.VISIBLE);
                            binding.vSmallGzLl.setVisibility(View.GONE);
                        }
                    }
                } else {
                    binding.tvTitle.setVisibility(View.GONE);
                    binding.vSmallGzLl.setVisibility(View.GONE);
                }
            });
            binding.tvTitle.setText(model.getName());

            // Sets visibility only; the owner's button is shown again below with the edit style
            // once its text is set.
            if (mIsMe) {
                binding.fragmentUserMainTop.tvSelect.setVisibility(View.INVISIBLE);
                binding.vSmallGzLl.setVisibility(View.GONE);
            } else {
                binding.fragmentUserMainTop.tvSelect.setVisibility(View.VISIBLE);
                binding.vSmallGzLl.setVisibility(View.VISIBLE);
            }
            binding.vPageViewLl.setVisibility(View.VISIBLE);
            binding.vLinearLayout.setVisibility(View.GONE);

            FrescoUtils.loadImageFromUrl(binding.vPicture, model.getAvatarImageUrl());
            FrescoUtils.loadImageFromUrl(binding.vSmall, model.getAvatarImageUrl());

            // Levels below 6, 6 to 10, 11 to 15 and 16 to 20 each get their own badge and text
            // colour; a level of 21 or more matches no branch and leaves the badge as it was.
            if (model.getLevel() < 6) {
                binding.fragmentUserMainTop.tvLevel.setBackground(getResources().getDrawable(R.drawable.level1));
                binding.fragmentUserMainTop.tvLevel.setTextColor(getResources().getColor(R.color.color_ba6e42));
                binding.fragmentUserMainTop.tvLevel.setText("" + model.getLevel());
            } else if (model.getLevel() < 11) {
                binding.fragmentUserMainTop.tvLevel.setBackground(getResources().getDrawable(R.drawable.level2));
                binding.fragmentUserMainTop.tvLevel.setTextColor(getResources().getColor(R.color.color_6d6d6d));
                binding.fragmentUserMainTop.tvLevel.setText("" + model.getLevel());
            } else if (model.getLevel() < 16) {
                binding.fragmentUserMainTop.tvLevel.setBackground(getResources().getDrawable(R.drawable.level3));
                binding.fragmentUserMainTop.tvLevel.setTextColor(getResources().getColor(R.color.color_fab001));
                binding.fragmentUserMainTop.tvLevel.setText("" + model.getLevel());
            } else if (model.getLevel() < 21) {
                binding.fragmentUserMainTop.tvLevel.setBackground(getResources().getDrawable(R.drawable.level4));
                binding.fragmentUserMainTop.tvLevel.setTextColor(getResources().getColor(R.color.color_eb3e3c));
                binding.fragmentUserMainTop.tvLevel.setText("" + model.getLevel());
            }

            binding.fragmentUserMainTop.name.setText(model.getName());
            // The big button opens profile editing for the owner and toggles follow for anyone
            // else; the small collapsed button always toggles follow.
            binding.fragmentUserMainTop.tvSelect.setOnClickListener(v -> {
                if (mIsMe) {
                    //编辑个人信息
                    mNavigator.myProfile(requireActivity(), null, false);
                } else {
                    setOnClickLister();
                }
            });
            binding.vSmallGzLl.setOnClickListener(view -> {
                setOnClickLister();
            });
            if (mIsMe) {
                binding.fragmentUserMainTop.tvSelect.setVisibility(View.VISIBLE);
                binding.fragmentUserMainTop.tvSelect.setSelected(true);
                binding.fragmentUserMainTop.tvSelect.setText(getString(R.string.fragment_me_new_text_330));
                binding.fragmentUserMainTop.tvSelect.setBackground(getResources().getDrawable(R.drawable.bg_gray_16));
                binding.fragmentUserMainTop.tvSelect.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                binding.vSmallGzLl.setVisibility(View.GONE);
                binding.tvTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.getCity())) {
                binding.fragmentUserMainTop.vLocationTv.setVisibility(View.VISIBLE);
                // Names longer than four characters are cut to their first three plus an ellipsis,
                // so "Shenzhen" becomes "She…", while a four-character name is shown whole.
                if (model.getCity().length() > 4) {
                    binding.fragmentUserMainTop.vLocationTv.setText(model.getCity().substring(0, 3) + "…");
                } else {
                    binding.fragmentUserMainTop.vLocationTv.setText(model.getCity());
                }
            } else {
                binding.fragmentUserMainTop.vLocationTv.setVisibility(View.GONE);
            }
            // Gender 0 picks the female icon and red underline; every other value picks the male
            // ones.
            binding.fragmentUserMainTop.vGenderBg.setImageDrawable(model.getGender() == 0 ? getResources().getDrawable(R.mipmap.gender_f) : getResources().getDrawable(R.mipmap.gender_m));
            binding.fragmentUserMainTop.vViewLine.setBackground(model.getGender() == 0 ? getResources().getDrawable(R.drawable.red_ovel_2) : getResources().getDrawable(R.drawable.blue_ovel_2));
            // Shows only the last six characters of the id; an id shorter than six would make
            // substring throw StringIndexOutOfBoundsException.
            binding.fragmentUserMainTop.vUserIdTv.setText("ID " + model.getId().substring(model.getId().length() - 6));
            binding.fragmentUserMainTop.vUserIdTv.setVisibility(View.VISIBLE);


            // These badges are only ever made visible here, never hidden, so they rely on the
            // layout starting them hidden.
            if (model.isTagArticle()) {
                binding.fragmentUserMainTop.vViewAuthor.setVisibility(View.VISIBLE);
            }
            if (model.isTagOfficial()) {
                binding.fragmentUserMainTop.vViewAccount.setVisibility(View.VISIBLE);
            }
        } else {
            binding.vLinearLayout.setVisibility(View.VISIBLE);
            binding.vPageViewLl.setVisibility(View.GONE);
            Glide.with(this)
                    .load(R.drawable.sign_account_icon)
                    .sizeMultiplier(0.5F)
                    .centerCrop()
                    .apply(new RequestOptions().circleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.sign_account_icon)
                    .error(R.drawable.sign_account_icon)
                    .into(binding.vPicture);
            binding.vAccountMsgTv.setText(model.getWithdrawMsg());
        }
    }

    /**
     * Both counts pass through intChange2Str, so large values appear in K or M form.
     */
    @Override
    public void updateHeaderCount(int itemCount, int viewCount) {
        binding.fragmentUserMainTop.itemCount.setText(intChange2Str(itemCount));
        binding.fragmentUserMainTop.viewCount.setText(intChange2Str(viewCount));
    }

    @Override
    public void updateHeaderHotCount(int hotCount) {
        // Stored so follow toggles and the login receiver can adjust the displayed count without
        // asking the server again.
        gzCount = hotCount;
        binding.fragmentUserMainTop.hotCount.setText(intChange2Str(gzCount));
    }

    /**
     * An empty bio falls back to a gender-based default text, which reads mModel, so updateHeader
     * must have run first.
     */
    @Override
    public void updateHeaderDec(String dec) {
        if (TextUtils.isEmpty(dec)) {
            binding.fragmentUserMainTop.vSynopsisTv.setText(getString(mModel.getGender() == 0 ? R.string.fragment_me_new_text_331 : R.string.fragment_me_new_text_332));
        } else {
            binding.fragmentUserMainTop.vSynopsisTv.setText(dec);
        }
    }

    @Override
    public void getUserTreasureList(ArrayList<TreasureModel> list) {

        Log.i(TAG, "getUserTreasureList: " + list);
        final LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.rvLabel.setLayoutManager(manager);

        // Clears the previous adapter's items before a fresh adapter replaces it on the strip.
        if (labelAdapter != null) {
            labelAdapter.cleanAll();
        }

        Label label = new Label("1", "二手", true);
        labelList.add(0, label);
        labelAdapter = new LabelAdapter(requireContext(), labelList);
        labelAdapter.setAdapterItemClickListener((label1, position) -> {
            binding.viewPager.setCurrentItem(position);
        });
        binding.rvLabel.setAdapter(labelAdapter);

        fragmentList.clear();
        fragmentList.add(ResaleProfileFragment.newInstance(mId));
        viewPagerAdapter = new MeNewItemFragmentAdapter(supportFragmentManager, fragmentList);
        binding.viewPager.setAdapter(viewPagerAdapter);
        // Keeps every page alive; with one page the limit is 1.
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        binding.viewPager.setCurrentItem(0);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Reads labelList by page position, so the label list must hold at least as many
                // entries as the pager has pages.
                labelAdapter.updateItem(labelList.get(position), position);
                binding.rvLabel.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Item spacing that gives each item half the gap on every side and pads the parent by the same
     * half. With spacing 20, each side gets 10, so neighbours sit 20 apart and the outer edges
     * also get 10 + 10 = 20. Odd spacing rounds down: 15 gives 7.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private final int halfSpace;

        public GridSpacingItemDecoration(int spacing) {
            this.halfSpace = spacing / 2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Padding is set only when the left padding differs, so a stable layout does not reset
            // it for every item.
            if (parent.getPaddingLeft() != halfSpace) {
                parent.setPadding(halfSpace, halfSpace, halfSpace, halfSpace);
                parent.setClipToPadding(false);
            }
            outRect.top = halfSpace;
            outRect.bottom = halfSpace;
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }

    /**
     * 关闭本页面的时候,注销广播
     */
    @Override
    public void onDestroy() {
        // Clears the shared clickHead flag that setOnClickLister reads, and removes the receiver
        // and bus subscription added during setup.
        super.onDestroy();
        Constants.clickHead = false;
        requireActivity().unregisterReceiver(braoCast);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 初始化广播
     */
    private void initBrodCast() {
        //创建广播对象
        braoCast = new LoginBraoCast();
        //创建广播过滤器
        IntentFilter filter = new IntentFilter();
        // Only the custom "login" action is received, and as a non-exported receiver it gets
        // broadcasts from inside the app only.
        filter.addAction("login");
        ContextCompat.registerReceiver(requireActivity(), braoCast, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 当前类注释:接收登录广播
     */
    private class LoginBraoCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                Timber.tag("zying").e("首页广播");
                // Acts only on broadcasts whose "login" extra is true; missing or false extras do
                // nothing.
                boolean aBoolean = intent.getBooleanExtra("login", false);
                if (aBoolean) {
                    // Re-reads the id because the user may have logged in as the very person whose
                    // profile is open, which turns the button into the owner's edit button.
                    meUserId = mPreferences.getString("user_id", "");
                    mIsMe = meUserId.equals(mId);
                    if (mIsMe) {
                        if (binding.fragmentUserMainTop.tvSelect != null) {
                            binding.fragmentUserMainTop.tvSelect.setVisibility(View.VISIBLE);
                            binding.fragmentUserMainTop.tvSelect.setSelected(true);
                            binding.fragmentUserMainTop.tvSelect.setText(getString(R.string.fragment_me_new_text_330));
                            binding.fragmentUserMainTop.tvSelect.setBackground(getResources().getDrawable(R.drawable.bg_gray_16));
                            binding.fragmentUserMainTop.tvSelect.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                        }
                    } else if (toLogin) {
                        // The login came from this profile's follow button, so the follow it
                        // asked for is made now; any other login follows nobody.
                        if (binding.fragmentUserMainTop.tvSelect != null) {
                            binding.fragmentUserMainTop.tvSelect.setVisibility(View.VISIBLE);
                            binding.fragmentUserMainTop.tvSelect.setText(getString(R.string.fragment_me_new_text_329));
                            binding.fragmentUserMainTop.tvSelect.setBackground(getResources().getDrawable(R.drawable.bg_gray_16));
                            binding.fragmentUserMainTop.tvSelect.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                            binding.vSmallGzLl.setVisibility(View.GONE);
                            binding.tvTitle.setVisibility(View.VISIBLE);
                        }
                        isGz = true;
                        // Counts the follow locally at once; the request below only logs its
                        // result, so the shown state does not wait for the server.
                        gzCount++;
                        binding.fragmentUserMainTop.hotCount.setText(intChange2Str(gzCount));
                        if (binding.fragmentUserMainTop.tvSelect != null) {
                            binding.fragmentUserMainTop.tvSelect.setSelected(true);
                        }

                        Constants.noShow = false;

                        OkGo.<String>post(host + "api/attention/addUserFavorite").tag("profile_gz_uid").headers("Accept-Language", LanguageUtil.getLanguageType()).params("meUid", "" + meUserId, new boolean[0]).params("OtherUid", "" + mId, new boolean[0]).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                Timber.tag("zying").e("onSuccess%s", body);
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                Timber.tag("zying").e("onError%s", response.message());
                            }
                        });

                    }
                }
            }
        }
    }

    /**
     * 数量单位转换
     */
    private String intChange2Str(int num) {
        // Formats counts compactly. 0 or below gives "0", 999 gives "999", 1500 gives 1.5 and so
        // "1.5K", 1000 gives "1.0K" because the double is printed with its decimal. Above 250,000
        // the value is in millions: 3,456,789 gives "3.4M", and 250,001 gives 0.250001, truncated
        // to "0.2M".
        if (num <= 0)
            return "0";
        else if (num <= 250_000) {
            if (num < 1_000) {
                int count = num;
                return count + "";
            } else {
                double count = roundToOneDecimal(num / 1000.0);
                return count + "K";
            }
        } else {
            double count = roundToOneDecimal(num / 1000_000.0);
            return count + "M";
        }
    }

    /**
     * Truncates to one decimal place rather than rounding: 1.99 becomes 19.9, drops to 19, and
     * returns 1.9. RoundingMode.DOWN cuts toward zero, so negatives also lose their fraction
     * toward zero.
     */
    public static double roundToOneDecimal(double value) {
        BigDecimal bd = new BigDecimal(value * 10);
        bd = bd.setScale(0, RoundingMode.DOWN);
        return bd.doubleValue() / 10;
    }

    /**
     * Offers seven report reasons and, on a choice, posts a report for the shown user with the
     * stored token. The map holds the reason texts as keys, and the loop sends the request once
     * when the chosen text is among them; the request carries only the user id. Nothing is sent if
     * mModel has not been loaded.
     */
    private void reportDialog() {
        Map<String, Integer> map = new HashMap<>();
        map.put(getResources().getString(R.string.report_content_1), 1);
        map.put(getResources().getString(R.string.report_content_2), 2);
        map.put(getResources().getString(R.string.report_content_3), 3);
        map.put(getResources().getString(R.string.report_content_4), 4);
        map.put(getResources().getString(R.string.report_content_5), 5);
        map.put(getResources().getString(R.string.report_content_6), 6);
        map.put(getResources().getString(R.string.report_content_99), 99);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getResources().getString(R.string.report_title_content));
        String[] items = new String[7];
        items[0] = getResources().getString(R.string.report_content_1);
        items[1] = getResources().getString(R.string.report_content_2);
        items[2] = getResources().getString(R.string.report_content_3);
        items[3] = getResources().getString(R.string.report_content_4);
        items[4] = getResources().getString(R.string.report_content_5);
        items[5] = getResources().getString(R.string.report_content_6);
        items[6] = getResources().getString(R.string.report_content_99);
        builder.setItems(items, (dialogInterface, i) -> {
            List<Object> list = new ArrayList<Object>(map.keySet());
            for (int a = 0; a < list.size(); a++) {
                if (items[i].equals(list.get(a))) {

                    String host = requireContext().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");

                    if (mModel != null) {
                        OkGo.<String>post(host + "api/account/reportabuse/" + mModel.getId()).tag("profile_account_reportabuse_id").headers("Authorization", token).headers("Accept-Language", LanguageUtil.getLanguageType()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                String body = response.body();
                                try {
                                    // By the time the reply arrives the fragment may be detached,
                                    // and requireContext then throws IllegalStateException; the
                                    // catch keeps that from crashing.
                                    ToastUtils.showShort(requireContext(), getString(R.string.fragment_me_new_text_334));
                                } catch (NullPointerException | IllegalStateException e) {
                                    Log.i(TAG, "onSuccess: " + e);
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                super.onError(response);
                                try {
                                    ToastUtils.showShort(requireContext(), getString(R.string.fragment_me_new_text_335));
                                } catch (NullPointerException | IllegalStateException e) {
                                    Log.i(TAG, "onError: " + e);
                                }
                            }
                        });
                    }


                }
            }
            dialogInterface.dismiss();
        });
        builder.show();
    }

    /**
     * Asks for confirmation, then posts a blacklist request for the shown user. On success it
     * tells listeners to refresh their second-hand lists, returns to ResaleDetailActivity with
     * CLEAR_TOP, and closes this activity. Without a loaded model no dialog appears.
     */
    private void getShopDialog() {
        if (mModel != null) {
            android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(requireActivity())
                    .setTitle(String.format(getString(R.string.fragment_me_new_text_336), mModel.getName()))
                    .setMessage(getString(R.string.fragment_me_new_text_337))
                    .setPositiveButton(getString(R.string.menu_treasure_black), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String host = requireContext().getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
                            OkGo.<String>post(host + "api/account/black/" + mModel.getId()).tag("profile_api_account_black_id").headers("Authorization", token).headers("Accept-Language", LanguageUtil.getLanguageType()).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    String body = response.body();
                                    try {
                                        ToastUtils.showShort(mActivity, getString(R.string.fragment_me_new_text_338));
                                    } catch (NullPointerException e) {
                                        Log.i(TAG, "onSuccess: " + e);
                                    }
                                    BusProvider.get().post(new SecondhandRefreshEvent());
                                    Intent intent = new Intent();
                                    intent.setClass(requireActivity(), ResaleDetailActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    requireActivity().finish();
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    try {
                                        ToastUtils.showShort(mActivity, getString(R.string.fragment_me_new_text_335));
                                    } catch (NullPointerException e) {
                                        Log.i(TAG, "onError: " + e);
                                    }
                                }
                            });
                            dialog.dismiss();
                        }
                    })
                    .setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .create();
            // The message view and buttons are styled after show, on the dialog that was just
            // displayed.
            alertDialog.show();
            TextView messageTV = alertDialog.findViewById(android.R.id.message);
            messageTV.setTextSize(16);
            messageTV.setTextColor(Color.parseColor("#3D3D4F"));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(14);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D9402E"));
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setAllCaps(false);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(14);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D9402E"));
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setAllCaps(false);
            // Reaches the framework dialog's private title view by reflection to set its size and
            // colour; if the fields are missing or inaccessible the exception is printed and the
            // title keeps its default look.
            try {
                Field mAlert = android.app.AlertDialog.class.getDeclaredField("mAlert");
                mAlert.setAccessible(true);
                Object mAlertController = mAlert.get(alertDialog);
                Field mTitle = mAlertController.getClass().getDeclaredField("mTitleView");
                mTitle.setAccessible(true);
                TextView mTitleView = (TextView) mTitle.get(mAlertController);
                if (mTitleView != null) {
                    mTitleView.setTextSize(16);
                    mTitleView.setTextColor(Color.parseColor("#3D3D4F"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a small menu under the feedback button with two actions, report and blacklist.
     * Blacklisting needs a token; without one the user is sent to login instead. Each action
     * closes the menu and restores isPopShow, as does any other dismissal.
     */
    private void entrancePopEdit() {
        View localView = LayoutInflater.from(requireActivity()).inflate(R.layout.popuplayout_user_detail, null);
        PopupWindow mPop = new PopupWindow(requireContext());
        mPop.setContentView(localView);
        mPop.setWidth(Utils.dip2px(requireContext(), 140));
        mPop.setHeight(Utils.dip2px(requireContext(), 100));
        mPop.setFocusable(true);
        mPop.setTouchable(true);
        mPop.setOutsideTouchable(true);
        // A background drawable is set so touches outside the popup can dismiss it; being
        // transparent, it does not show.
        mPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LinearLayout itemLayout1 = (LinearLayout) localView.findViewById(R.id.vItemLl1);
        LinearLayout itemLayout2 = (LinearLayout) localView.findViewById(R.id.vItemLl2);
        PopupWindowCompat.showAsDropDown(mPop, binding.vImgFeedbackRl, 0, 0, 0);
        mPop.setOnDismissListener(() -> {
            ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            isPopShow = true;
        });
        itemLayout1.setOnClickListener(v -> {
            reportDialog();
            mPop.dismiss();
            isPopShow = true;
        });
        itemLayout2.setOnClickListener(v -> {
            if (!mPreferences.getString("token", "").isEmpty()) {
                getShopDialog();
            } else {
                mNavigator.WXEntry(requireActivity());
            }
            mPop.dismiss();
            isPopShow = true;
        });
    }

    /**
     * Toggles following of the shown user. Without a token it records toLogin and sends the user
     * to login, leaving the follow to the login receiver. With a token it flips isGz, updates the
     * button, title and count at once, then posts the add or cancel request, whose callbacks only
     * log.
     */
    private void setOnClickLister() {
        // Re-read on every tap because the user may have logged in or out since the page opened.
        token = mPreferences.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            toLogin = true;
            Constants.clickPeo = true;
            mNavigator.WXEntry(requireActivity());
        } else {
            Constants.hasGzChange = true;
            isGz = !isGz;

            // Records whether the follow now differs from the one loaded at open: opened while
            // following (inGz true), one tap makes isGz false and hasChange true, and a second tap
            // sets it back to false.
            if (Constants.clickHead) {
                Constants.hasChange = isGz != inGz;
            }

            String url;
            if (isGz) {
                gzCount++;
                if (binding.fragmentUserMainTop.tvSelect != null) {
                    binding.fragmentUserMainTop.tvSelect.setSelected(true);
                    binding.fragmentUserMainTop.tvSelect.setText(getString(R.string.fragment_me_new_text_329));
                    binding.fragmentUserMainTop.tvSelect.setBackground(getResources().getDrawable(R.drawable.bg_gray_16));
                    binding.fragmentUserMainTop.tvSelect.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                    binding.vSmallGzLl.setVisibility(View.GONE);
                    binding.tvTitle.setVisibility(View.VISIBLE);
                }
                Utils.showGzToast(requireActivity());
                url = "api/attention/addUserFavorite";
                // The follow click is logged only once the profile model has loaded, with each id
                // added only when non-empty.
                if (mModel != null) {
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(meUserId)) {
                        bundle.putString("userId", meUserId);
                    }
                    if (!TextUtils.isEmpty(mId)) {
                        bundle.putString("userBeWatchedId", mId);
                    }
                    mEventLogger.logFirebase("click_follow_button", bundle);
                }
            } else {
                gzCount--;
                if (binding.fragmentUserMainTop.tvSelect != null) {
                    binding.fragmentUserMainTop.tvSelect.setText(getString(R.string.fragment_me_new_text_9));
                    binding.fragmentUserMainTop.tvSelect.setSelected(false);
                    binding.fragmentUserMainTop.tvSelect.setBackground(getResources().getDrawable(R.drawable.bg_yellow_16));
                    binding.fragmentUserMainTop.tvSelect.setTextColor(getResources().getColor(R.color.white));
                    binding.vSmallGzLl.setVisibility(View.VISIBLE);
                    binding.tvTitle.setVisibility(View.GONE);
                }
                url = "api/attention/cancelUserFavorite";
            }
            binding.fragmentUserMainTop.hotCount.setText(intChange2Str(gzCount));
            OkGo.<String>post(host + url).tag("profile_url").headers("Accept-Language", LanguageUtil.getLanguageType()).params("meUid", "" + meUserId, new boolean[0]).params("OtherUid", "" + mId, new boolean[0]).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String body = response.body();
                    Timber.tag("zying").e("onSuccess%s", body);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    Timber.tag("zying").e("onError%s", response.message());
                }
            });
        }
    }

    /**
     * 刷新个人信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void fabTakePhoto(RefreshMsgEvent.RefreshUserInfo refreshMsgEvent) {
        // Reloads the header and item list when a profile refresh event arrives on the main
        // thread; it is received only while the bus registration from initView is active.
        mPresenter.getProfile(mId);
        mPresenter.getProfileList(mId);
    }
}
