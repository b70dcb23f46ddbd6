/*
 * Drives a daily sign-in screen: a row of seven day slots that gain check marks as the user signs,
 * a paged two-column grid of exchangeable shop items, and popups for sign and reward results.
 * onCreate and initView inject the presenters, then ask for the sign details, the shop list and
 * the local user. Those answers return through the SigninUi, ExchangeShopUi, MeNewContract.View
 * and NewUserTaskUI callbacks implemented here. A slot tap passes through handleSignClick,
 * sometimes an alert dialog, then presenter.sign, and ends in onSignSuccess or fail. mCount,
 * mSignToday and isClickSign are the shared state that gates signing, and backgroundAlpha dims the
 * window while each popup is open.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.MeExchangeShopAdapter;
import com.torrolix.weidou.adapter.RedeemPrizesAdapter;
import com.torrolix.weidou.adapter.SignCoupletAdapter;
import com.torrolix.weidou.bean.SignBean;
import com.torrolix.weidou.bean.SignReceiverCoupon;
import com.torrolix.weidou.bean.SignSuccessBean;
import com.torrolix.weidou.bean.SignUserCoupletBean;
import com.torrolix.weidou.bean.SurpiseBean;
import com.torrolix.weidou.common.util.StatusBarUtil;
import com.torrolix.weidou.databinding.ActivitySigninBinding;
import com.torrolix.weidou.entity.res.ConvertibleShopListEntity;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.feature.menew.MeNewContract;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.NewUserTaskPresent;
import com.torrolix.weidou.genuine.feature.menew.NewUserTaskUI;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopDetailActivity;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopPresenter;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopUi;
import com.torrolix.weidou.genuine.feature.menew.gold.MyGoldActivity;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.utils.DataString;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.YfqjdDialog;
import com.torrolix.weidou.view.YfqjdyqDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.InfoCarouselBean;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 签到页面
 */

public class SigninActivity extends BaseActivity implements SigninUi, ExchangeShopUi, MeNewContract.View, NewUserTaskUI {
    private static final String TAG = SigninActivity.class.getSimpleName();
    private ActivitySigninBinding binding;
    private SigninPresenter presenter;
    /**
     * isClickSign blocks a second sign request while one is pending. It is set in handleSignClick
     * and cleared by onSignSuccess, fail and the dialog's cancel paths. isOpening is cleared when
     * onPlay reports type 1.
     */
    private boolean isOpening = false, isClickSign = false;
    public int mBeatCountNum;

    private final List<ConvertibleShopListEntity> mShopList = new ArrayList<>();
    private final List<SignUserCoupletBean.CoupletListBean> mCoupletList = new ArrayList<>();
    private final List<SignUserCoupletBean.CsListBean> mSurpriseList = new ArrayList<>();
    private String mToken;
    /**
     * mCount is the number of check marks shown in the seven-slot row. It is also the index of the
     * only slot that may be signed next. mPageNum is the zero-based page of the shop list that is
     * requested next.
     */
    private int mBeatCount, mCount, mCoin = 0, mExp = 0, mlevel = 0, mPageNum = 0;
    private ExchangeShopPresenter mExchangeShopPresenter;
    private boolean isLoadMore = false;
    private String mButtonType = "2", mEggsActivity, host, countryCode, mNum;
    /**
     * mSignToday is refreshed by showUser and checked before signing. isSing becomes true after a
     * successful sign in this visit and makes back navigation return result 10012.
     */
    private boolean mSignToday, isSing;
    private final Handler handler = new Handler();

    private int mBeatCountShowNum;
    private SignCoupletAdapter mSignCoupletAdapter;
    private MeExchangeShopAdapter mMeExchangeShopAdapter;



    @Inject
    MeNewPresenter mMeNewPresenter;

    @Inject
    ISharedPreferences mPreferences;

    @Inject
    WeiXinShareManager mWeiXinShareManager;

    private NewUserTaskPresent mNewUserTaskPresent;

    /**
     * Kept from onSignSuccess so that getNewUserTaskStatus can build the same popup once the
     * new-user task answer arrives.
     */
    private SignSuccessBean mSignSuccessBean;
    private int mCode = 0;

    /**
     * Packs exp, level and signToday, which initView reads back, plus mode. coin is not packed
     * here, so initView falls back to 0 until showUser supplies the real balance.
     */
    public static Intent getCallingIntent(Context context, int mode, int exp, int       level, boolean SignToday) {
        Intent intent = new Intent(context, SigninActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("exp", exp);
        bundle.putInt("level", level);
        bundle.putBoolean("signToday", SignToday);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() only schedules the close, so the setup below still runs when the activity was
        // started with FLAG_ACTIVITY_CLEAR_TOP.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
        binding = ActivitySigninBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        presenter = new SigninPresenter(this);
        // Injection must come before the next lines: mMeNewPresenter, mPreferences and
        // mWeiXinShareManager stay null until this call fills them.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        mMeNewPresenter.subscribe(this);
        bindPresenter(mMeNewPresenter);
        // Read before initView because the shop adapter created there receives this value.
        mEggsActivity = mPreferences.getString("ModelShow", "1");

        //设置页面颜色
        StatusBarUtil.setImmersionColor(this, R.color.peldezo_yellow_dark);
        binding.vParentLayout.setBackgroundColor(getResources().getColor(R.color.color_f9f9fb));
        binding.vSignParentRl.setBackgroundColor(getResources().getColor(R.color.color_f9f9fb));
        binding.appBarLayout.setBackgroundColor(getResources().getColor(R.color.peldezo_yellow));
        binding.ivImageBg.setImageResource(R.color.color_fff3b9);
        binding.vMyGoldLayout.setBackground(getResources().getDrawable(R.drawable.bg_write_6));
        binding.vTvTipsNumber.setTextColor(getResources().getColor(R.color.text_black));
        binding.vConvertibleIntegralTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        binding.swipeContainer.setBackgroundColor(getResources().getColor(R.color.color_f9f9fb));
        binding.vRulesLl.setVisibility(View.VISIBLE);
        binding.vEggsActivityLl.setVisibility(View.GONE);

        binding.vDateTv.setVisibility(View.VISIBLE);
        binding.tvRight.setTextColor(getResources().getColor(R.color.color_4a4a4a));
        binding.vAlphaBetViewLl.setVisibility(View.GONE);
        binding.vRulesCodeLl.setVisibility(View.GONE);
        // All seven day labels are set to white, one by one.
        binding.vTextDay1.setTextColor(getResources().getColor(R.color.white));
        binding.vTextDay2.setTextColor(getResources().getColor(R.color.white));
        binding.vTextDay3.setTextColor(getResources().getColor(R.color.white));
        binding.vTextDay4.setTextColor(getResources().getColor(R.color.white));
        binding.vTextDay5.setTextColor(getResources().getColor(R.color.white));
        binding.vTextDay6.setTextColor(getResources().getColor(R.color.white));
        binding.vTextDay7.setTextColor(getResources().getColor(R.color.white));
        initView();

        //领奖跳转页面
        binding.tvRight.setOnClickListener(v -> {
            Intent intent = new Intent(SigninActivity.this, CouponActivity.class);
            intent.putExtra("type", "award");
            startActivity(intent);
        });
        // Each of the seven slots passes its zero-based index and its own check-mark view. For
        // example, rl4 passes 3 and iv4.
        binding.rl1.setOnClickListener(v -> handleSignClick(0, binding.iv1));
        binding.rl2.setOnClickListener(v -> handleSignClick(1, binding.iv2));
        binding.rl3.setOnClickListener(v -> handleSignClick(2, binding.iv3));
        binding.rl4.setOnClickListener(v -> handleSignClick(3, binding.iv4));
        binding.rl5.setOnClickListener(v -> handleSignClick(4, binding.iv5));
        binding.rl6.setOnClickListener(v -> handleSignClick(5, binding.iv6));
        binding.rl7.setOnClickListener(v -> handleSignClick(6, binding.iv7));

        // Forwards the current coin, exp and level so the gold screen opens with the values this
        // screen holds. mCoin may already have been updated by showUser.
        binding.vMyGoldLayout.setOnClickListener(v -> startActivity(new Intent(SigninActivity.this, MyGoldActivity.class)
                .putExtra("coin", mCoin).putExtra("exp", mExp).putExtra("level", mlevel).putExtra("from", "level")));
    }


    private void initView() {
        // The intent values seed the screen. mCoin and mSignToday are overwritten later by
        // showUser once getLocalMe answers.
        mCoin = getIntent().getIntExtra("coin", 0);
        mExp = getIntent().getIntExtra("exp", 0);
        mlevel = getIntent().getIntExtra("level", 0);
        mSignToday = getIntent().getBooleanExtra("signToday", false);
        binding.vConvertibleIntegralTv.setText(mCoin + "");

        mToken = new SharedPreferencesImpl(this).getString("token", "");
        // The reply arrives in onSignInfo, which sets the background image and the initial check
        // marks.
        presenter.getSignDetails(this, mToken);

        final SharedPreferences save = getSharedPreferences("save", Context.MODE_PRIVATE);
        host = save.getString("host", "");
        // Both values come from the "save" preferences file. countryCode uses "5" as its default
        // when nothing is stored.
        countryCode = save.getString("countryCode", "5");
        mExchangeShopPresenter = new ExchangeShopPresenter(this);
        mNewUserTaskPresent = new NewUserTaskPresent(this);
        mMeExchangeShopAdapter = new MeExchangeShopAdapter(R.layout.item_convertible_shop_list, mShopList, mEggsActivity);
        // Two-column vertical staggered grid. Nested scrolling is turned off so the grid scrolls
        // with its parent container instead of on its own.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // dp_8 is converted to pixels once and used as the gap between grid cells.
        int spacingInPixels = SigninActivity.this.getResources().getDimensionPixelSize(R.dimen.dp_8);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        binding.recyclerView.setAdapter(mMeExchangeShopAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载
                isLoadMore = true;
                // Sets isLoadMore and advances the page so that getConvertibleShopList(List)
                // appends the reply. The footer is closed right away rather than when the data
                // arrives.
                mPageNum++;
                getConvertibleShopList();
                binding.swipeContainer.finishLoadMore(true);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                isLoadMore = false;
                // Resets to page 0 with isLoadMore false so the reply replaces the list instead of
                // appending to it.
                mPageNum = 0;
                getConvertibleShopList();
                binding.swipeContainer.finishRefresh(true);
            }
        });
        binding.swipeContainer.setRefreshHeader(new MaterialHeader(this).setColorSchemeColors(ContextCompat.getColor(this, R.color.text_black)));
        binding.swipeContainer.setRefreshFooter(new ClassicsFooter(this));

        mMeExchangeShopAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Takes the item from the adapter's own data at the clicked position. It passes the
            // item id together with the current coin and level to the detail screen.
            ConvertibleShopListEntity convertibleShopListBean = (ConvertibleShopListEntity) adapter.getData().get(position);
            Intent intent = new Intent(SigninActivity.this, ExchangeShopDetailActivity.class);
            intent.putExtra("id", convertibleShopListBean.getId());
            intent.putExtra("coin", mCoin);
            intent.putExtra("level", mlevel);
            intent.putExtra("tag", 1);
            startActivity(intent);
        });
        mPageNum = 0;
        getConvertibleShopList();
        setToolbarTitle(R.string.sign_title_message);
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.color_3D3D4F));
        Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.little_return);
        if (drawable != null && binding.toolbar != null) {
            binding.toolbar.setNavigationIcon(drawable);
        }

        binding.toolbar.setNavigationOnClickListener(v -> {
            // Tells the caller through result 10012 that a sign happened during this visit.
            if (isSing) {
                setResult(10012);
            }
            finish();
        });

        // Its answer reaches showUser, which fills in the coin balance and mSignToday.
        mMeNewPresenter.getLocalMe();
        binding.vDateTv.setText(DataString.StringData(this));
        //邀请
        binding.yqBt.setOnClickListener(v -> {
        YfqjdyqDialog yfqjdyqDialog = new YfqjdyqDialog(this, mToken);
           yfqjdyqDialog.show();
    });

        //规则
       binding.gzBt.setOnClickListener(v -> {
           YfqjdDialog yfqjdDialog = new YfqjdDialog(this);
           yfqjdDialog.show();
       });
        //点击打开签到页面
        String countryName = CountryEndpoint.get(mPreferences).getCountryName();
        // Logs an analytics event each time the sign-in page is set up, with the user's country
        // name attached.
        Bundle bundle2 = new Bundle();
        bundle2.putString("click_user_signin_page", "用户打开签到页面");
        bundle2.putString("country_name", countryName);
        mEventLogger.logFirebase("click_user_signin", bundle2);
    }

    @Override
    public void onSignInfo(SignBean bean) {
        // Hides the loading overlay first, so the overlay also closes when the image load fails.
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        // The image is first downloaded to the disk cache as a file, then loaded from that file
        // into the background view. Both steps skip the memory cache and decode at half size, with
        // a 1/16-size thumbnail shown first.
        Glide.with(this).load(bean.getImg())
                .thumbnail(0.0625f)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        Glide.with(SigninActivity.this).load(resource)
                                .thumbnail(0.0625f)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(true)
                                .sizeMultiplier(0.5f)
                                .into(binding.ivImageBg);

                    }
                });

        // The server's count of days already signed sets mCount and the initial check marks.
        initIv(bean.getCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the local user on every return to the screen, so coin and mSignToday stay
        // current after visits to other screens.
        mMeNewPresenter.getLocalMe();
    }

    /**
     * Stores count in mCount and makes the first count check marks visible. A count outside 1 to
     * 7, including 0, changes no view. No branch hides a mark, so marks only accumulate.
     */
    private void initIv(int count) {
        mCount = count;
        switch (count) {
            case 1:
                binding.iv1.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.iv1.setVisibility(View.VISIBLE);
                binding.iv2.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.iv1.setVisibility(View.VISIBLE);
                binding.iv2.setVisibility(View.VISIBLE);
                binding.iv3.setVisibility(View.VISIBLE);
                break;
            case 4:
                binding.iv1.setVisibility(View.VISIBLE);
                binding.iv2.setVisibility(View.VISIBLE);
                binding.iv3.setVisibility(View.VISIBLE);
                binding.iv4.setVisibility(View.VISIBLE);
                break;
            case 5:
                binding.iv1.setVisibility(View.VISIBLE);
                binding.iv2.setVisibility(View.VISIBLE);
                binding.iv3.setVisibility(View.VISIBLE);
                binding.iv4.setVisibility(View.VISIBLE);
                binding.iv5.setVisibility(View.VISIBLE);
                break;
            case 6:
                binding.iv1.setVisibility(View.VISIBLE);
                binding.iv2.setVisibility(View.VISIBLE);
                binding.iv3.setVisibility(View.VISIBLE);
                binding.iv4.setVisibility(View.VISIBLE);
                binding.iv5.setVisibility(View.VISIBLE);
                binding.iv6.setVisibility(View.VISIBLE);
                break;
            case 7:
                binding.iv1.setVisibility(View.VISIBLE);
                binding.iv2.setVisibility(View.VISIBLE);
                binding.iv3.setVisibility(View.VISIBLE);
                binding.iv4.setVisibility(View.VISIBLE);
                binding.iv5.setVisibility(View.VISIBLE);
                binding.iv6.setVisibility(View.VISIBLE);
                binding.iv7.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onSignSuccess(SignSuccessBean signSuccessBean) {
        this.mSignSuccessBean = signSuccessBean;
        // Clears the guard so another slot tap can be handled.
        this.isClickSign = false;
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        //新用户签到任务
        if(mPreferences.getInt("isNew", 0) == 1){
            mNewUserTaskPresent.getNewUserTaskType(this, host, mToken, 0);
        }else{
            showOneSign(mSignSuccessBean.getMsg(), mSignSuccessBean.isHaveTicket(), getString(R.string.fragment_me_new_text_232));
        }
        // Pre-increment moves to the next day before redrawing. For example, mCount 3 becomes 4
        // and iv1 to iv4 are shown.
        initIv(++mCount);

        isSing = true;

        // Refreshes the user so the coin total and mSignToday reflect the new sign.
        mMeNewPresenter.getLocalMe();

        String countryName = CountryEndpoint.get(mPreferences).getCountryName();
        Bundle bundle = new Bundle();
        bundle.putString("签到", "签到");
        bundle.putString("签到次数", "" + mBeatCount);
        bundle.putString("country_name", countryName);
        mEventLogger.logFirebase("check_in", bundle);
    }

    @Override
    public void onPlay(int type, String msg, int activityType, String data1, String data2) {
        // For activity types 1, 2 and 3 alike, type 0 decrements mBeatCountNum and any other type
        // shows msg as a toast. Other activity types skip this block.
        if (activityType == 1) {
            if (type == 0) {
                mBeatCountNum--;
            } else {
                Utils.showToast(this, msg);
            }
        } else if (activityType == 2) {
            if (type == 0) {
                mBeatCountNum--;
            } else {
                Utils.showToast(this, msg);
            }
        } else if (activityType == 3) {
            if (type == 0) {
                mBeatCountNum--;
            } else {
                Utils.showToast(this, msg);
            }
        }

        if (type == 0) {
            // On success, msg is matched against each couplet's two halves. The first match marks
            // that half as obtained (status 1) and ends the search, so a duplicate value elsewhere
            // stays unmarked.
            for (int i = 0; i < mCoupletList.size(); i++) {
                if (mCoupletList.get(i).getValueOne().equals(msg)) {
                    mCoupletList.get(i).setStatusOne(1);
                    break;
                } else if (mCoupletList.get(i).getValueTwo().equals(msg)) {
                    mCoupletList.get(i).setStatusTwo(1);
                    break;
                }
            }
            // After the local mark, the full couplet state is reloaded from the server and
            // replaces both lists in onChunLianStatues.
            presenter.getUserChunLianStaues(host, mToken);
        }

        if (type == 1) {
            isOpening = false;
        }
    }

    /**
     * The couplet state from api/couplet/userDetail: replaces the couplet halves and the surprise
     * prizes that onPlay marks and showDetails reads.
     */
    @Override
    public void onChunLianStatues(SignUserCoupletBean bean) {
        // Both lists are cleared before the null checks, so a null bean or null sub-list leaves
        // them empty rather than stale.
        mCoupletList.clear();
        mSurpriseList.clear();
        if (bean != null) {
            if (bean.getCoupletList() != null) {
                mCoupletList.addAll(bean.getCoupletList());
            }
            if (bean.getCsList() != null) {
                mSurpriseList.addAll(bean.getCsList());
            }
        }
        // The adapter may not exist, so it is refreshed only when it is non-null.
        if (mSignCoupletAdapter != null) {
            mSignCoupletAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReceiverCoupon(SignReceiverCoupon signReceiverCoupon, String buttonType) {
        if (signReceiverCoupon != null) {
            showReceiverCoupon(signReceiverCoupon, buttonType);
            // After a successful claim, the award button gets the faded background and stops
            // taking clicks, so the claim cannot be repeated from this view.
            binding.vAwardTv.setBackground(getResources().getDrawable(R.drawable.bg_award_6_alpha));
            binding.vAwardTv.setClickable(false);
            mMeNewPresenter.getLocalMe();
        } else {
            // A null result is reported with a toast and the award button is left unchanged.
            Utils.showToast(this, getString(R.string.fragment_me_new_text_233));
        }

    }

    @Override
    public void onSignWarn(int messageGrade, String msg) {//签到提醒
        // Grade 1 shows a confirm dialog with no popup attached, so its positive button sends the
        // sign. Any other grade signs straight away.
        if (messageGrade == 1) {
            getAlertDialog(msg, null, messageGrade, "0");
        } else {
            presenter.sign(this, mToken);
        }
    }

    @Override
    public void onCodeResult(String code, String shareLink) {
        // init runs before each share. The share carries a fixed image resource, two string
        // resources and the server's share link, and the France flag from the country endpoint.
        mWeiXinShareManager.init();
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.frame_yqtp);
        boolean franceLanguage = CountryEndpoint.get(mPreferences).isFrance();
        mWeiXinShareManager.shareToFriend(shareLink, getString(R.string.fragment_me_new_text_234),
                getString(R.string.fragment_me_new_text_235), image, franceLanguage, false, false);
    }

    @Override
    public void fail(String msg) {
        // Clearing the guard lets the user tap again after any failed request.
        isClickSign = false;
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        Utils.showToast(this, msg);
    }


    private void handleSignClick(int num, ImageView iv) {
        if (!isClickSign) {
            // Copies the counter before each attempt so that later onPlay decrements start from
            // mBeatCount.
            mBeatCountNum = mBeatCount;
            // Only the slot whose index equals mCount is the next day to sign. For example, with 3
            // days signed, only rl4 (num 3) can start a sign.
            if (mCount == num) {
                binding.pbProgress.vPrLayout.setVisibility(View.GONE);
                // A sign goes ahead only when mSignToday is true. isClickSign is set before the
                // request and cleared on success, on failure, or when the warning dialog is cancelled or closes
                // a popup.
                if (mSignToday) {
                    isClickSign = true;
                    // A positive mBeatCount first asks for a warning, and onSignWarn then decides
                    // whether to sign. Otherwise the sign is sent immediately.
                    if (mBeatCount > 0) {
                        presenter.getSignWarn(host, mToken);
                    } else {
                        presenter.sign(SigninActivity.this, mToken);
                    }
                } else {
                    Utils.showToast(SigninActivity.this, getString(R.string.fragment_me_new_text_236));
                }
            } else {
                // Taps on other slots only show a toast: one message for a slot whose check mark
                // is visible, another for the rest.
                if (iv.getVisibility() == View.VISIBLE) {
                    Utils.showToast(SigninActivity.this, getString(R.string.fragment_me_new_text_237));
                } else {
                    Utils.showToast(SigninActivity.this, getString(R.string.fragment_me_new_text_236));
                }
            }
        }
    }

    private void showOneSign(String msg, boolean isTicket, String typeTitle) {
        final View contentView = LayoutInflater.from(SigninActivity.this).inflate(R.layout.layout_sign_success, null);
        // Full-width popup centred in the window. The empty BitmapDrawable background together
        // with focusable lets taps outside or the back key dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.1f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(binding.iv4, Gravity.CENTER, 0, 0);

        // The dismiss listener undoes the 0.1 dimming set just above, however the popup is closed.
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));

        View ll = contentView.findViewById(R.id.ll_haveticket);
        // The ticket section appears only when the sign result reports a ticket.
        ll.setVisibility(isTicket ? View.VISIBLE : View.GONE);
        TextView vSignTv = contentView.findViewById(R.id.vSignTv);
        vSignTv.setText(typeTitle);
        TextView msgView = contentView.findViewById(R.id.tv_msg);
        SpannableStringBuilder style =new SpannableStringBuilder(msg);
        // Colours the character at index 5 and those at 10 and 11. msg must have at least 12
        // characters, or setSpan throws IndexOutOfBoundsException.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFEDF39")), 5, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFEDF39")), 10, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        msgView.setText(style);
    }

    //设置蒙版
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not of a scrim view. Popups pass 0.1
        // when they open and 1 when they are dismissed.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 获取可兑换商品列表
     */
    private void getConvertibleShopList() {
        // Requests page mPageNum for the stored host and country code. The reply arrives in the
        // overloaded getConvertibleShopList(List).
        mExchangeShopPresenter.getConvertibleShopList(host, mPageNum, countryCode);
    }

    @Override
    public void getConvertibleShopList(List<ConvertibleShopListEntity> shopListEntities) {
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        // The list is replaced on refresh and the first load, and appended to on load-more.
        if (!isLoadMore) {
            mShopList.clear();
        }
        mShopList.addAll(shopListEntities);
        if (mShopList.size() > 0) {
            mMeExchangeShopAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void startLoginActivity() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showUser(MeUserBean user) {
        // Both fields come from the local user. mSignToday is the flag handleSignClick checks
        // before sending a sign.
        mCoin = user.getCoin();
        binding.vConvertibleIntegralTv.setText(mCoin + "");
        mSignToday = user.signToday;
    }

    @Override
    public void updateLoginButton(boolean showLogin) {

    }

    @Override
    public void LoginActivity(String Msg) {

    }

    @Override
    public void clearUser() {

    }

    public void showPhotoSelectorPopWindow(String height4, String num, String activityUrl) {

    }

    @Override
    public void updateNotif() {

    }

    @Override
    public void getExchangeRule(ExchangeRule exchangeRule) {

    }

    @Override
    public void getConvertibleShopListPicture(ArrayList<InfoCarouselBean> aList) {

    }

    @Override
    public void getConvertibleShopDetail(ConvertibleShopListEntity convertibleShopListEntity) {

    }

    @Override
    public void getAbleExchange(boolean ableExchange, String messageTips) {

    }


    /**
     * 显示领取成功
     */

    private void showReceiverCoupon(SignReceiverCoupon signReceiverCoupon, String string) {
        //点击签满领取成功后
        String countryName = CountryEndpoint.get(mPreferences).getCountryName();
        // Every claim popup first logs an exchange analytics event with the country name.
        Bundle bundle2 = new Bundle();
        bundle2.putString("egg_gift_exchange_name", "用户兑换");
        bundle2.putString("country_name", countryName);
        mEventLogger.logFirebase("egg_gift_exchange", bundle2);

        final View contentView = LayoutInflater.from(SigninActivity.this).inflate(R.layout.layout_coupon_success, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.1f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(binding.iv4, Gravity.CENTER, 0, 0);
        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        ImageView vImageCoupon = contentView.findViewById(R.id.vImageCoupon);
        TextView vCoupletCountTv = contentView.findViewById(R.id.vCoupletCountTv);
        TextView vTvTwo = contentView.findViewById(R.id.vTvTwo);
        TextView vCoinCountTv = contentView.findViewById(R.id.vCoinCountTv);
        TextView vRedemptionStatusTv = contentView.findViewById(R.id.vRedemptionStatusTv);
        TextView vTvTips1 = contentView.findViewById(R.id.vTvTips1);
        TextView vTvTicket = contentView.findViewById(R.id.vTvTicket);
        RecyclerView vRecyclerViewSurprise = contentView.findViewById(R.id.vRecyclerViewSurprise);
        LinearLayout vTicketLl = contentView.findViewById(R.id.vTicketLl);
        TextView vSurpriseTitleTv = contentView.findViewById(R.id.vSurpriseTitleTv);

        // The button type string chooses the popup content: "0" fills the success layout and "1"
        // fills the failure text with zero counts. Any other value shows the popup with the
        // layout's default content.
        if (string.equals("0")) {
            vImageCoupon.setVisibility(View.VISIBLE);
            vRedemptionStatusTv.setText(getString(R.string.fragment_me_new_text_240));
            if (signReceiverCoupon.getSurpriseList().size() > 0) {
                // 相同标题的惊喜合并计数
                List<SurpiseBean> aList = new ArrayList<SurpiseBean>();
                // Merges duplicate surprise titles into one entry with a count. For example, A, B,
                // A becomes A×2 and B×1. A new entry is added only when the inner loop reaches the
                // last existing entry without a match.
                for (int i = 0; i < signReceiverCoupon.getSurpriseList().size(); i++) {
                    SurpiseBean surpiseBean = new SurpiseBean();
                    if (aList.size() > 0) {
                        for (int j = 0; j < aList.size(); j++) {
                            if (aList.get(j).getTitle().equals(signReceiverCoupon.getSurpriseList().get(i))) {
                                aList.get(j).setCount(aList.get(j).getCount() + 1);
                                break;
                            } else if (j == aList.size() - 1) {
                                surpiseBean.setCount(1);
                                surpiseBean.setTitle(signReceiverCoupon.getSurpriseList().get(i));
                                aList.add(surpiseBean);
                                break;
                            }
                        }
                    } else {
                        surpiseBean.setCount(1);
                        surpiseBean.setTitle(signReceiverCoupon.getSurpriseList().get(i));
                        aList.add(surpiseBean);
                    }
                }
                vTicketLl.setVisibility(View.VISIBLE);
                RedeemPrizesAdapter surpriseAdapter = new RedeemPrizesAdapter(R.layout.list_surprise_item_view, aList);
                vRecyclerViewSurprise.setLayoutManager(new LinearLayoutManager(SigninActivity.this, LinearLayoutManager.VERTICAL, false));
                vRecyclerViewSurprise.setAdapter(surpriseAdapter);
                vRecyclerViewSurprise.setNestedScrollingEnabled(false);
            } else {
                vTicketLl.setVisibility(View.GONE);
            }

            // A non-empty coin count takes precedence. A ticket is used only when the coin count
            // is empty. When both are empty, the detail rows are hidden.
            if (!TextUtils.isEmpty(signReceiverCoupon.getCoinCount())) {
                vImageCoupon.setImageResource(R.mipmap.checksuccess);
                vTvTips1.setVisibility(View.VISIBLE);
                vCoupletCountTv.setText(signReceiverCoupon.getCoupletCount());
                vTvTwo.setText(getString(R.string.fragment_me_new_text_241));
                vCoinCountTv.setText(signReceiverCoupon.getCoinCount());
                vSurpriseTitleTv.setVisibility(View.VISIBLE);
                vTvTicket.setVisibility(View.GONE);

            } else if (!TextUtils.isEmpty(signReceiverCoupon.getTicket())) {
                // "18" is tested before "4", so a ticket containing both picks the first image. A
                // ticket containing neither keeps the layout's default image.
                if (signReceiverCoupon.getTicket().contains("18")) {
                    vImageCoupon.setImageResource(R.mipmap.ic_amazon_18);
                } else if (signReceiverCoupon.getTicket().contains("4")) {
                    vImageCoupon.setImageResource(R.mipmap.ic_amazon_4);
                }
                vTvTips1.setVisibility(View.VISIBLE);
                vCoupletCountTv.setText(signReceiverCoupon.getCoupletCount());
                vTvTwo.setText(getString(R.string.fragment_me_new_text_242));
                vCoinCountTv.setText(signReceiverCoupon.getTicket());
                vSurpriseTitleTv.setVisibility(View.VISIBLE);
                vTvTicket.setVisibility(View.VISIBLE);

            } else {
                vImageCoupon.setImageResource(R.mipmap.checksuccess);
                vTvTips1.setVisibility(View.GONE);
                vCoupletCountTv.setVisibility(View.GONE);
                vTvTwo.setVisibility(View.GONE);
                vCoinCountTv.setVisibility(View.GONE);
                vSurpriseTitleTv.setVisibility(View.GONE);
                vTvTicket.setVisibility(View.GONE);
            }

        } else if (string.equals("1")) {
            vImageCoupon.setVisibility(View.GONE);
            vRedemptionStatusTv.setText(getString(R.string.fragment_me_new_text_243));
            vCoupletCountTv.setText("0");
            vTvTwo.setText(getString(R.string.fragment_me_new_text_241));
            vCoinCountTv.setText("0");
        }

    }

    /**
     * 显示惊喜详情
     */
    private void showDetails(SignUserCoupletBean.CsListBean csListBean) {
        // Uses the same popup pattern as showOneSign: full width, centred on the window, dimmed
        // until dismissed.
        final View contentView = LayoutInflater.from(SigninActivity.this).inflate(R.layout.layout_surprise_detail, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundAlpha(0.1f);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(binding.iv4, Gravity.CENTER, 0, 0);

        popupWindow.setOnDismissListener(() -> backgroundAlpha(1f));
        ImageView vImageSurprise = contentView.findViewById(R.id.vImageSurprise);
        Glide.with(this).load(csListBean.getImgDetail())
                .thumbnail(0.0625f).diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(true)
                .sizeMultiplier(0.5f)
                .into(vImageSurprise);
        TextView vSurpriseNameTv = contentView.findViewById(R.id.vSurpriseNameTv);
        // Name and size are joined with no separator.
        vSurpriseNameTv.setText(csListBean.getName() + csListBean.getSize());

        ImageView vClearSurpriseImg = contentView.findViewById(R.id.vClearSurpriseImg);  //关闭
        // Closing through this button goes through the dismiss listener, which restores the window
        // alpha.
        vClearSurpriseImg.setOnClickListener(v -> {
            popupWindow.dismiss();
        });
    }

    /**
     * 签到提醒
     */
    private void getAlertDialog(String msg, final PopupWindow popupWindow, final int is_open, String isDialog) {

        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.fragment_me_new_text_244))
                .setMessage(msg)
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    // With no popup attached, confirming sends the sign. With a popup, confirming
                    // closes it, clears the sign guard and resets mBeatCountShowNum when is_open
                    // is 1.
                    if (popupWindow != null) {
                        if (is_open == 1) {
                            mBeatCountShowNum = 0;
                        }
                        popupWindow.dismiss();
                        isClickSign = false;
                    } else {
                        presenter.sign(this, mToken);
                    }
                    dialog.dismiss();

                    // Any isDialog other than "0" also hides the invite button and its view.
                    // onSignWarn passes "0", so they stay visible there.
                    if (!isDialog.equals("0")) {
                        binding.yqBt.setVisibility(View.GONE);
                        binding.yqView.setVisibility(View.GONE);
                    }

                })
                .setNegativeButton(getString(R.string.good_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    isClickSign = false;
                })
                .setOnCancelListener(dialog -> isClickSign = false)
                .create();

        alertDialog.show();
        // The message view and buttons are styled only after show(), once the dialog's views have
        // been created.
        TextView messageText = alertDialog.findViewById(android.R.id.message);
        messageText.setTextSize(16);
        messageText.setTextColor(Color.parseColor("#3D3D4F"));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextSize(14);
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D9402E"));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextSize(14);
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#D9402E"));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);

        // 通过反射设置标题样式
        try {
            // The title view is a private field of the dialog's internal controller, so it is
            // reached by reflection. If a field is absent, the exception is printed and the dialog
            // keeps its default title style.
            Field mAlerField = AlertDialog.class.getDeclaredField("mAlert");
            mAlerField.setAccessible(true);
            Object mAlertController = mAlerField.get(alertDialog);
            Field mTitleField = mAlertController.getClass().getDeclaredField("mTitleView");
            mTitleField.setAccessible(true);
            TextView mTitleTextView = (TextView) mTitleField.get(mAlertController);
            if (mTitleTextView != null) {
                mTitleTextView.setTextSize(16);
                mTitleTextView.setTextColor(Color.parseColor("#3D3D4F"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把数字标色
     */
    public static SpannableStringBuilder setNumColor(String s) {
        SpannableStringBuilder style = new SpannableStringBuilder(s);
        // Colours every ASCII digit '0' to '9' one character at a time. For example, "Day 3, +20"
        // gets spans at indices 4, 8 and 9. Full-width digits are not matched.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            //当前字符为数字时标色
            if (c <= '9' && c >= '0') {
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFEDF39")), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return style;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any callbacks still queued on the handler, so none run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        // Cancels the network requests with these tags, plus the shop presenter's own tag, so
        // their replies are not delivered to this destroyed activity.
        OkGo.getInstance().cancelTag("couplet_userDetail");
        OkGo.getInstance().cancelTag("couplet_extract");
        OkGo.getInstance().cancelTag("couplet_brokenEgg");
        OkGo.getInstance().cancelTag("couplet_brokenEgg_code");
        OkGo.getInstance().cancelTag("couplet_convert");
        OkGo.getInstance().cancelTag("couplet_remind");
        OkGo.getInstance().cancelTag("couplet_shareCode");
        OkGo.getInstance().cancelTag("couplet_addCount");
        OkGo.getInstance().cancelTag("new_user_task_type");
        mExchangeShopPresenter.cancelTag();


    }

    /**
     * 新人任务状态回调
     */
    @Override
    public void getNewUserTaskStatus(int code) {
        // Stores the task code, then shows the sign popup with the task title. It depends on
        // mSignSuccessBean set by onSignSuccess, which issues the task request.
        mCode = code;
        showOneSign(mSignSuccessBean.getMsg(), mSignSuccessBean.isHaveTicket(), getString(R.string.fragment_me_new_text_245));
    }
}
