/*
 * Runs the shake-to-collect card event screen. It reads the session token and host from shared
 * preferences, injects MeNewPresenter for the user profile, and sends every event request through
 * SignNewPresenter, whose callbacks come back to the SignNewUi methods here. Startup either
 * replays a pending card replenish or fetches alerts, and both paths end in getUserDetailStatues,
 * whose result reaches onListener and rebuilds the screen from one SignNewUserCoupletBean
 * snapshot. Shakes, taps and EventBus events issue presenter calls whose callbacks request that
 * snapshot again, so the card pages and counters are redrawn through onListener. The boolean show
 * gates dialogs and shakes, mSelectcardId and mHisId carry a pending gift, and the "Rabbit",
 * "signNewDetail" and "ShareCode" preference files keep state between launches.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.app.Activity;
import android.app.Service;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PersistableBundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.CrazyRollRecordAdapter;
import com.torrolix.weidou.adapter.FuListAdapter;
import com.torrolix.weidou.bean.AlertBean;
import com.torrolix.weidou.bean.AlertMerge;
import com.torrolix.weidou.bean.SignNewPilferListBean;
import com.torrolix.weidou.bean.SignNewSpecialBean;
import com.torrolix.weidou.bean.SignNewUserCoupletBean;
import com.torrolix.weidou.common.util.OSUtils;
import com.torrolix.weidou.genuine.core.BaseActivitySignNew;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.menew.MeNewContract;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity;
import com.torrolix.weidou.genuine.feature.treasure.event.SignNewDetailEvent;
import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.torrolix.weidou.genuine.utils.SensorManagerHelper;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.genuine.utils.viewpager.CustomPageTransformer;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.HtmlUtil;
import com.torrolix.weidou.view.LetterSpacingTextView;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.torrolix.weidou.view.YfqSIgnNewOpenDialog;
import com.torrolix.weidou.view.YfqSignNewDetailDialog;
import com.torrolix.weidou.view.YfqSignNewDialog;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

@BindEventBus
public class SignNewActivity extends BaseActivitySignNew implements SignNewUi, MeNewContract.View {
    /**
     * Tag passed to Log.i and Timber in the image-loading and defense callbacks.
     */
    private static final String TAG = "SignNewActivity";
    private static final String OBJ_STRING_1 = "\uD83D\uDC49"; // 向右食指1
    private static final String OBJ_STRING_2 = "\uD83D\uDC48"; // 向左食指1
    /**
     * Session token and server host, read once in initView and passed unchanged to every
     * SignNewPresenter request; both default to an empty string when the preference is missing.
     */
    private String mToken, mHost;
    /**
     * Country code from the "save" preferences, defaulting to "0", forwarded to each
     * YfqSignNewDialog built for shake and pilfer results.
     */
    private String countryCode;
    /**
     * Handle on the "signNewDetail" preference file; its "rabbitDetail" flag becomes true on a
     * sensor shake and from then on keeps onListener from reopening mYfqAmzDetailDialog.
     */
    private SharedPreferences mSharedPreferencesDialog;
    /**
     * Detail dialog built once in initView; onListener shows it only while "RabbitStatus" is 1 and
     * the "rabbitDetail" flag is still false, and a sensor shake dismisses it.
     */
    private YfqSignNewDetailDialog mYfqAmzDetailDialog;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    @BindView(R.id.iv_gif_rl)
    RelativeLayout iv_gif_rl;
    @BindView(R.id.iv_gif)
    ImageView iv_gif;
    @BindView(R.id.toolbar_cancel)
    ImageView toolbar_cancel;
    @BindView(R.id.vCrazyRollRecordRv)
    RecyclerView vCrazyRollRecordRv;
    @BindView(R.id.tv_logo)
    TextView tv_logo;
    @BindView(R.id.vShakeImg)
    ImageView vShakeImg;
    @BindView(R.id.vShakeTv)
    TextView vShakeTv;
    @BindView(R.id.vShakeRl)
    RelativeLayout vShakeRl;
    @BindView(R.id.vFinishCountTv)
    LetterSpacingTextView vFinishCountTv;
    @BindView(R.id.vGiftedCountTv)
    TextView vGiftedCountTv;
    @BindView(R.id.vRewindNumTv)
    TextView vRewindNumTv;
    @BindView(R.id.vRewindRl)
    RelativeLayout vRewindRl;
    @BindView(R.id.vText3)
    TextView vText3;
    @BindView(R.id.vConstraintLayout)
    ConstraintLayout vConstraintLayout;
    @BindView(R.id.vImgBgIcon)
    ImageView vImgBgIcon;
    @BindView(R.id.vLeftRecordLl)
    LinearLayout vLeftRecordLl;
    /**
     * Tab buttons: vRabbitTypeRl selects the compose page, vRabbitTypeRl1 to vRabbitTypeRl4 select
     * the four card pages, and each tap records its tab number in origin_place before moving the
     * pager.
     */
    @BindView(R.id.vRabbitTypeRl)
    RelativeLayout vRabbitTypeRl;
    @BindView(R.id.vRabbitTypeRl1)
    RelativeLayout vRabbitTypeRl1;
    @BindView(R.id.vRabbitTypeRl2)
    RelativeLayout vRabbitTypeRl2;
    @BindView(R.id.vRabbitTypeRl3)
    RelativeLayout vRabbitTypeRl3;
    @BindView(R.id.vRabbitTypeRl4)
    RelativeLayout vRabbitTypeRl4;

    /**
     * Tab images repainted by greetRabbitStatus1 and greetRabbitStatus2 on every page change. Each
     * tab gets a selected or unselected drawable, in an "init" or "get" variant depending on
     * whether its card count is zero.
     */
    @BindView(R.id.vRabbitTab)
    ImageView vRabbitTab;
    @BindView(R.id.vRabbitTab1)
    ImageView vRabbitTab1;
    @BindView(R.id.vRabbitTab2)
    ImageView vRabbitTab2;
    @BindView(R.id.vRabbitTab3)
    ImageView vRabbitTab3;
    @BindView(R.id.vRabbitTab4)
    ImageView vRabbitTab4;
    /**
     * Card count badges for the four card types, filled in registerOnPageChangeListener; a zero
     * count hides the badge with GONE.
     */
    @BindView(R.id.vNum1)
    TextView vNum1;
    @BindView(R.id.vNum2)
    TextView vNum2;
    @BindView(R.id.vNum3)
    TextView vNum3;
    @BindView(R.id.vNum4)
    TextView vNum4;
    @BindView(R.id.vNewYearGoodsStoreRl)
    RelativeLayout vNewYearGoodsStoreRl;
    /**
     * Set true after a successful compound call and reset to false whenever onListener adds the
     * compose page.
     */
    private boolean first_hecheng = false;
    /**
     * Set by a successful doLottery. onListener consumes it when greetRabbitStatus reaches 3, so
     * the open dialog appears once per lottery and not on every later refresh.
     */
    private boolean hecheng_click = false;

    /**
     * Holds the compose page and card pages from mData; swiping is turned off in onListener, so
     * only the tab buttons change the page.
     */
    @BindView(R.id.view_pager)
    ViewPager2 mViewPager;
    /**
     * Fragments for the pager, cleared and rebuilt on each onListener call: an optional compose
     * page at index 0, then card pages "1" to "4".
     */
    private final List<Fragment> mData = new ArrayList<>();
    /**
     * Each dialog reference is kept so that opening the same dialog again first dismisses the copy
     * still showing.
     */
    private AlertDialog mAlertDialogFail, mAlertDialogInvite, mAlertDialogInviteSuccess, mAlertDialogInvolutionSelected;
    private AlertDialog mAlertDialogAddEmail, mAlertDialogFriendHelp;
    /**
     * Created in initView with this activity as both context and callback target; cancelled in
     * onDestroy.
     */
    private SignNewPresenter mSignNewPresenter;
    /**
     * Profile delivered by showUser after getLocalMeInfo. The store button reads its coin and
     * level, and the field stays null until that callback has run.
     */
    private MeUserBean mModel;
    /**
     * Latest event snapshot, assigned in onListener. Click listeners, the page-change handler and
     * the gift dialogs read this field at the moment they run, not the bean captured when they
     * were created. It is null before the first onUserDetailStatues.
     */
    private SignNewUserCoupletBean mSignNewUserCoupletBean;
    /**
     * Builds the launch intent with the "source" extra that initView reads through
     * getIntent().getExtras(), so starting the screen through this method makes sure the extras
     * bundle exists. The source is later logged in onUserDetailStatues when it is non-empty.
     */
    public static Intent getCallingIntent(Context context, String source) {
        Intent intent = new Intent(context, SignNewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        intent.putExtras(bundle);
        return intent;
    }
    /**
     * Shared gate for user actions. It is set true when a dialog opens or a shake request is sent,
     * and reset by dismiss listeners; the sensor listener, shake button and detail event all
     * ignore input while it is true.
     */
    private boolean show = false;
    /**
     * Id of the card chosen in the gift picker. 0 means nothing is selected, and the picker's
     * confirm button refuses to send while it is 0.
     */
    private long mSelectcardId = 0;
    /**
     * History join id of a gift or pilfer in progress. On success saveHsitory appends it to
     * "hisID"; cancel or failure sets it back to 0.
     */
    private int mHisId = 0;
    /**
     * Last tapped tab number, 0 for the compose tab and 1 to 4 for the card tabs, used to restore
     * the page after onListener replaces the adapter. Without a compose page the index is
     * origin_place minus 1, so tab 3 gives page 2; with the compose page, tab 3 gives page 3.
     */
    private int origin_place = 0;

    /**
     * Remaining shakes copied from the snapshot; a value of 0 or below sends the user to the
     * invite or fail dialog instead of calling getRabbitShake.
     */
    public int mCurrentshakeCount;
    /**
     * Shake detector, created anew by every onListener call in stage 1 and stopped in onPause,
     * onStop and onDestroy. The result dialogs reset show on dismiss only when this field is
     * non-null.
     */
    private SensorManagerHelper mSensorHelper;

    @BindView(R.id.vBgView)
    View vBgView;

   /**
    * Injected in initView; it must not be used before the UserComponent injection there.
    */
   @Inject
   MeNewPresenter mMeNewPresenter;
   @Inject
   ISharedPreferences mPreferences;

   /**
    * Used by weixinShareText, which calls init before every share.
    */
   @Inject
    WeiXinShareManager mWeiXinShareManager;
    /**
     * Entry source from the launch intent; an empty value skips the event log in
     * onUserDetailStatues.
     */
    private String mSource;
    /**
     * ButterKnife binding has to run before initView, which reads and resizes the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_new);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Reads session values, sizes the background, injects and subscribes the presenters, starts
     * the looping shake animation, and wires the close and store buttons. It ends with the first
     * network request: a card id left in "Rabbit" triggers getRabbitReplenish, otherwise
     * getUserAlert runs, and both callbacks go on to request the user detail that fills the
     * screen.
     */
    private void initView() {
        ISharedPreferences preferences = new SharedPreferencesImpl(this);
        mToken = preferences.getString("token", "");
        // The "save" file supplies the host and the country code; the country code defaults to
        // "0".
        SharedPreferences sharedPreferences = getSharedPreferences("save", MODE_PRIVATE);
        mHost = sharedPreferences.getString("host", "");
        countryCode = sharedPreferences.getString("countryCode", "0");
        // Reading "source" assumes the activity was started with extras, as getCallingIntent
        // provides.
        Bundle bundle = getIntent().getExtras();
        mSource = bundle.getString("source");

        mSharedPreferencesDialog = getSharedPreferences("signNewDetail", MODE_PRIVATE);
        mYfqAmzDetailDialog = new YfqSignNewDetailDialog(SignNewActivity.this);

        // Background height comes from one of two dimension resources: dp_780 when
        // OSUtils.isMiui() is true, dp_910 otherwise. Width is full in both cases.
        if (OSUtils.isMiui()){
            ViewGroup.LayoutParams params = vBgView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_780);
            vBgView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = vBgView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = getResources().getDimensionPixelSize(R.dimen.dp_910);
            vBgView.setLayoutParams(params);
        }
        // Placeholder text, shown only until the first snapshot arrives, because onListener hides
        // tv_logo.
        tv_logo.setText("2月19日 23:59截止, 2月20日 00:00开奖");

        // Field injection must complete here, since the next lines call mMeNewPresenter.
        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule())
                .inject(SignNewActivity.this);
        mMeNewPresenter.subscribe(this);
        bindPresenter(mMeNewPresenter);
        // The result arrives in showUser, which stores the profile the store button needs.
        mMeNewPresenter.getLocalMeInfo();

        loadAndRepeatGif();

        // Built after injection and before any listener that calls it; the activity serves as its
        // SignNewUi.
        mSignNewPresenter = new SignNewPresenter(SignNewActivity.this, SignNewActivity.this);

        toolbar_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
        // Opens the exchange shop with the user's coin and level taken from mModel and a fixed
        // "ModelShow" of "1". A tap before showUser has run finds mModel still null.
        vNewYearGoodsStoreRl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                startActivity(new Intent(SignNewActivity.this, ExchangeShopActivity.class)
                        .putExtra("coin", mModel.getCoin())
                        .putExtra("level", mModel.getLevel())
                        .putExtra("ModelShow", "1")

                );
            }
        });

        // A non-empty "RabbitCardId" marks a card still to be replenished. onRabbitReplenish
        // clears it to "", so the next launch goes straight to getUserAlert.
        String cardId = getSharedPreferences("Rabbit", MODE_PRIVATE).getString("RabbitCardId", "");
        if (!TextUtils.isEmpty(cardId)){
            mSignNewPresenter.getRabbitReplenish(mHost, mToken, cardId);
        } else {
            mSignNewPresenter.getUserAlert(mHost, mToken);
        }
    }
    /**
     * Plays the shake GIF once, then loads it again three seconds after it ends, which gives a
     * loop with a pause between runs. The isDestroy check on each reload ends the chain once the
     * activity is finishing or destroyed, because Glide refuses loads for a destroyed activity.
     */
    private void loadAndRepeatGif() {
        if (!isDestroy(this)){
            Glide.with(this).asGif()
                    .load(R.drawable.sign_new_shake_gif)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            e.printStackTrace();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // A single loop makes sure onAnimationEnd fires, and that callback
                            // schedules the next run.
                            resource.setLoopCount(1);
                            resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    // Posting through the view runs the reload on the main thread
                                    // after 3000 ms.
                                    vShakeImg.postDelayed(() -> {
                                        loadAndRepeatGif();
                                    },3000);
                                    // Unregistering keeps this callback from firing again for the
                                    // same drawable if it restarts.
                                    resource.unregisterAnimationCallback(this);
                                }
                            });
                            // Returning false lets Glide place the drawable into vShakeImg as
                            // usual.
                            return false;
                        }
                    })
                    .into(vShakeImg);
        }
    }
    /**
     * Coming back from another screen, such as the shop or coupon page, refreshes the snapshot so
     * that counts changed elsewhere are shown.
     */
    @Override
    protected void onRestart() {
        mSignNewPresenter.getUserDetailStatues(mHost, mToken);
        super.onRestart();
    }

    /**
     * Stopping the detector and cancelling presenter work keeps sensor events and late responses
     * from reaching views of a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSensorHelper != null) {
            mSensorHelper.stop();
        }
        mSignNewPresenter.cancel();
    }

    /**
     * The detector is stopped whenever the screen leaves the foreground, so shakes are not counted
     * while it is hidden.
     */
    @Override
    public void onPause() {
        if (mSensorHelper != null) {
            mSensorHelper.stop();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (mSensorHelper != null) {
            mSensorHelper.stop();
        }
        super.onStop();
    }

    /**
     * Shown by the sensor shake when no shakes remain; its confirm button leads to the invite
     * prompt for extra shakes. The dialogs below follow the same steps: set show, dismiss any
     * earlier copy, inflate a layout with zero spacing, block back and outside-touch cancel, show
     * it unless finishing, and clear the window background so only the layout's own artwork is
     * drawn.
     */
    private void showSignFailDialogCheck(){
        show = true;
        if (mAlertDialogFail != null && mAlertDialogFail.isShowing()) {
            mAlertDialogFail.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_new_fail_layout, null);
        builder.setView(view, 0, 0, 0, 0);
        mAlertDialogFail = builder.create();
        // With cancel disabled, the buttons are the only way out, and both dismiss through the
        // listener that resets show.
        mAlertDialogFail.setCancelable(false);
        mAlertDialogFail.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mAlertDialogFail.show();
        }

        // The window background is removed after show, so the default dialog frame does not
        // surround the custom layout.
        Window window = mAlertDialogFail.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackground(null);
        view.findViewById(R.id.vCancelLl).setOnClickListener(v -> {
            mAlertDialogFail.dismiss();
        });
        // Confirm replaces this dialog with the type-0 invite prompt for extra shakes.
        view.findViewById(R.id.vOkLl).setOnClickListener(v -> {
            mAlertDialogFail.dismiss();
            showSignInviteDialogCheck(0);
        });

        mAlertDialogFail.setOnDismissListener(dialog -> show = false);
    }

    /**
     * Invite prompt whose wording depends on type: 0 for extra shakes, 1 for the pilfer rabbit, 2
     * for beads. Any other value leaves the layout's default texts. Confirming dismisses the
     * dialog and shares the matching invite text through weixinShareText.
     */
    public void showSignInviteDialogCheck(int type){
        show = true;
        if (mAlertDialogInvite != null && mAlertDialogInvite.isShowing()) {
            mAlertDialogInvite.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_new_invite_layout, null);
        builder.setView(view, 0, 0, 0, 0);
        mAlertDialogInvite = builder.create();
        mAlertDialogInvite.setCancelable(false);
        mAlertDialogInvite.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mAlertDialogInvite.show();
        }

        Window window = mAlertDialogInvite.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackground(null);

        TextView title = view.findViewById(R.id.vTitleTipsTv);
        TextView title1 = view.findViewById(R.id.tv_title);
        if (type == 0){
            title.setVisibility(View.VISIBLE);
            title.setText("每邀一位好友，摇一摇次数+1");
            title1.setText("摇一摇即可获得孵化卡");
        } else if (type == 1){
            title.setVisibility(View.VISIBLE);
            title.setText("每邀一位好友，获得内卷兔+1");
            title1.setText("内卷兔+1");
        } else if (type == 2){
            title.setVisibility(View.VISIBLE);
            title.setText("每邀请一位好友，龙珠+1");
            title1.setText("龙珠+1，则多一席抽奖名额");
        }
        view.findViewById(R.id.vCancelTv).setOnClickListener(v -> {
            mAlertDialogInvite.dismiss();
            show = false;
        });
        // The type is passed on, so the shared text matches the prompt the user confirmed.
        view.findViewById(R.id.vOkLl).setOnClickListener(v -> {
            mAlertDialogInvite.dismiss();
            show = false;
            weixinShareText(type);
        });

        mAlertDialogInvite.setOnDismissListener(dialog -> show = false);
    }

    /**
     * Shows who helped: up to four avatar images from imgList, a "+N" badge for the rest, and a
     * headline chosen by the string type. With six images the first four load and the badge reads
     * "+2"; with two, slots three and four are hidden; with none, all four are hidden.
     */
    private void showSignInviteSuccessDialogCheck(String type, AlertBean.AlertListBean alertListBean){
        show = true;
        if (mAlertDialogInviteSuccess != null && mAlertDialogInviteSuccess.isShowing()) {
            mAlertDialogInviteSuccess.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_new_invite_success_layout, null);
        builder.setView(view, 0, 0, 0, 0);
        mAlertDialogInviteSuccess = builder.create();
        mAlertDialogInviteSuccess.setCancelable(false);
        mAlertDialogInviteSuccess.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mAlertDialogInviteSuccess.show();
        }

        Window window = mAlertDialogInviteSuccess.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackground(null);

        TextView vTypeTv = view.findViewById(R.id.vTypeTv);
        TextView vNumTv = view.findViewById(R.id.vNumTv);
        TextView vNumTv2 = view.findViewById(R.id.vNumTv2);

        SimpleDraweeView vImg1 = view.findViewById(R.id.vImg1);
        SimpleDraweeView vImg2 = view.findViewById(R.id.vImg2);
        SimpleDraweeView vImg3 = view.findViewById(R.id.vImg3);
        SimpleDraweeView vImg4 = view.findViewById(R.id.vImg4);

        // More than four entries fill every slot and turn on the overflow count.
        if (alertListBean.imgList.size()>4){
            FrescoUtils.loadImageFromUrl(vImg1, alertListBean.imgList.get(0));
            FrescoUtils.loadImageFromUrl(vImg2, alertListBean.imgList.get(1));
            FrescoUtils.loadImageFromUrl(vImg3, alertListBean.imgList.get(2));
            FrescoUtils.loadImageFromUrl(vImg4, alertListBean.imgList.get(3));
            vNumTv.setVisibility(View.VISIBLE);
            vNumTv.setText("+"+(alertListBean.imgList.size()-4));
        } else if (alertListBean.imgList.size()==4){
            FrescoUtils.loadImageFromUrl(vImg1, alertListBean.imgList.get(0));
            FrescoUtils.loadImageFromUrl(vImg2, alertListBean.imgList.get(1));
            FrescoUtils.loadImageFromUrl(vImg3, alertListBean.imgList.get(2));
            FrescoUtils.loadImageFromUrl(vImg4, alertListBean.imgList.get(3));
            vNumTv.setVisibility(View.GONE);
        } else {
            vNumTv.setVisibility(View.GONE);
            if (alertListBean.imgList.size()==1){
                FrescoUtils.loadImageFromUrl(vImg1, alertListBean.imgList.get(0));
                vImg2.setVisibility(View.GONE);
                vImg3.setVisibility(View.GONE);
                vImg4.setVisibility(View.GONE);
            } else if (alertListBean.imgList.size()==2){
                FrescoUtils.loadImageFromUrl(vImg1, alertListBean.imgList.get(0));
                FrescoUtils.loadImageFromUrl(vImg2, alertListBean.imgList.get(1));
                vImg3.setVisibility(View.GONE);
                vImg4.setVisibility(View.GONE);
            } else if (alertListBean.imgList.size()==3){
                FrescoUtils.loadImageFromUrl(vImg1, alertListBean.imgList.get(0));
                FrescoUtils.loadImageFromUrl(vImg2, alertListBean.imgList.get(1));
                FrescoUtils.loadImageFromUrl(vImg3, alertListBean.imgList.get(2));
                vImg4.setVisibility(View.GONE);
            } else {
                vImg1.setVisibility(View.GONE);
                vImg2.setVisibility(View.GONE);
                vImg3.setVisibility(View.GONE);
                vImg4.setVisibility(View.GONE);
            }
        }

        // Types "2" and "4" produce the same message, differing only in the colour of the second
        // number; type "1" or an unknown type keeps the layout's default text.
        switch (type){
            case "0":
                vTypeTv.setText("恭喜获得摇一摇 x"+ alertListBean.imgList.size());
                vNumTv2.setText(Html.fromHtml("有<font color=\"#FD6944\">" + alertListBean.imgList.size()+ "</font>位好友帮你助力了!" +"<br>获得额外<font color=\"#FD6944\">"+ alertListBean.imgList.size()+ "</font>次摇一摇机会，快去摇起来!"));
                break;
            case "2":
                vTypeTv.setText("恭喜获得龙珠 x"+ alertListBean.imgList.size());
                vNumTv2.setText(Html.fromHtml("有<font color=\"#FD6944\">" + alertListBean.imgList.size()+ "</font>位好友帮你助力了!" +"<br>恭喜你获得<font color=\"#FD6944\">"+ alertListBean.imgList.size()+ "</font>个额外的抽奖名额！"));
                break;
            case "3":
                vTypeTv.setText("恭喜获得赠予 x"+ alertListBean.imgList.size());
                vNumTv2.setText(Html.fromHtml("有<font color=\"#FD6944\">" + alertListBean.imgList.size()+ "</font>位好友赠予你新的孵化卡!" +"<br>\n快去看看都有哪些吧！"));
                break;
            case "4":
                vTypeTv.setText("恭喜获得龙珠 x"+ alertListBean.imgList.size());
                vNumTv2.setText(Html.fromHtml("有<font color=\"#FD6944\">" + alertListBean.imgList.size()+ "</font>位好友帮你助力了!" +"<br>恭喜你获得<font color=\"#EC6C4D\">"+ alertListBean.imgList.size()+ "</font>个额外的抽奖名额！"));
                break;
        }

        view.findViewById(R.id.vCancelTv).setOnClickListener(v -> {
            mAlertDialogInviteSuccess.dismiss();

        });
        view.findViewById(R.id.vOkImg).setOnClickListener(v -> {
            mAlertDialogInviteSuccess.dismiss();
        });

        mAlertDialogInviteSuccess.setOnDismissListener(dialog -> show = false);
    }

    /**
     * Combined alert for shake helpers and card gifts. It uses the same layout and the same dialog
     * field as showSignInviteSuccessDialogCheck, so either dialog replaces the other. Avatars
     * follow the same four-slot rule, and the headline lists shakes, gifts or both, depending on
     * which counts are non-zero.
     */
    private void showMergeDialogCheck(AlertMerge alertMerge){
        show = true;
        if (mAlertDialogInviteSuccess != null && mAlertDialogInviteSuccess.isShowing()) {
            mAlertDialogInviteSuccess.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_new_invite_success_layout, null);
        builder.setView(view, 0, 0, 0, 0);
        mAlertDialogInviteSuccess = builder.create();
        mAlertDialogInviteSuccess.setCancelable(false);
        mAlertDialogInviteSuccess.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mAlertDialogInviteSuccess.show();
        }

        Window window = mAlertDialogInviteSuccess.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackground(null);

        SimpleDraweeView vImg1 = view.findViewById(R.id.vImg1);
        SimpleDraweeView vImg2 = view.findViewById(R.id.vImg2);
        SimpleDraweeView vImg3 = view.findViewById(R.id.vImg3);
        SimpleDraweeView vImg4 = view.findViewById(R.id.vImg4);

        TextView vTypeTv = view.findViewById(R.id.vTypeTv);
        TextView vNumTv = view.findViewById(R.id.vNumTv);
        TextView vNumTv2 = view.findViewById(R.id.vNumTv2);

        if (alertMerge.getImgList().size()>4){
            FrescoUtils.loadImageFromUrl(vImg1, alertMerge.getImgList().get(0));
            FrescoUtils.loadImageFromUrl(vImg2, alertMerge.getImgList().get(1));
            FrescoUtils.loadImageFromUrl(vImg3, alertMerge.getImgList().get(2));
            FrescoUtils.loadImageFromUrl(vImg4, alertMerge.getImgList().get(3));
            vNumTv.setVisibility(View.VISIBLE);
            vNumTv.setText("+"+(alertMerge.getImgList().size()-4));
        } else if (alertMerge.getImgList().size()==4){
            FrescoUtils.loadImageFromUrl(vImg1, alertMerge.getImgList().get(0));
            FrescoUtils.loadImageFromUrl(vImg2, alertMerge.getImgList().get(1));
            FrescoUtils.loadImageFromUrl(vImg3, alertMerge.getImgList().get(2));
            FrescoUtils.loadImageFromUrl(vImg4, alertMerge.getImgList().get(3));
            vNumTv.setVisibility(View.GONE);
        } else {
            vNumTv.setVisibility(View.GONE);
            if (alertMerge.getImgList().size()==1){
                FrescoUtils.loadImageFromUrl(vImg1, alertMerge.getImgList().get(0));
                vImg2.setVisibility(View.GONE);
                vImg3.setVisibility(View.GONE);
                vImg4.setVisibility(View.GONE);
            } else if (alertMerge.getImgList().size()==2){
                FrescoUtils.loadImageFromUrl(vImg1, alertMerge.getImgList().get(0));
                FrescoUtils.loadImageFromUrl(vImg2, alertMerge.getImgList().get(1));
                vImg3.setVisibility(View.GONE);
                vImg4.setVisibility(View.GONE);
            } else if (alertMerge.getImgList().size()==3){
                FrescoUtils.loadImageFromUrl(vImg1, alertMerge.getImgList().get(0));
                FrescoUtils.loadImageFromUrl(vImg2, alertMerge.getImgList().get(1));
                FrescoUtils.loadImageFromUrl(vImg3, alertMerge.getImgList().get(2));
                vImg4.setVisibility(View.GONE);
            } else {
                vImg1.setVisibility(View.GONE);
                vImg2.setVisibility(View.GONE);
                vImg3.setVisibility(View.GONE);
                vImg4.setVisibility(View.GONE);
            }
        }

        // When both counts are zero, none of the branches runs and the layout's default texts
        // remain.
        if (alertMerge.getShakeCount()!=0 && alertMerge.getGiveCount()!=0){
            vTypeTv.setText("恭喜获得摇一摇 x"+ alertMerge.getShakeCount() + "\n" + "恭喜获得赠予 x" + alertMerge.getGiveCount());
            vNumTv2.setText(Html.fromHtml("有<font color=\"#FD6944\">" + alertMerge.getShakeCount()+"</font>位好友助力摇一摇，更有<font color=\"#FD6944\">" + alertMerge.getGiveCount()+"</font>位好友赠予孵化卡给你，快去看看吧！<font color=\"#FD6944\">"));
        } else if (alertMerge.getShakeCount()!=0 && alertMerge.getGiveCount()==0){
            vTypeTv.setText("恭喜获得摇一摇 x"+ alertMerge.getShakeCount());
            vNumTv2.setText(Html.fromHtml("有<font color=\"#FD6944\">" + alertMerge.getShakeCount()+"</font>位好友助力摇一摇!"+"\n快去看看都有哪些吧！"));
        } else if (alertMerge.getShakeCount()==0 && alertMerge.getGiveCount()!=0){
            vTypeTv.setText("恭喜获得赠予 x"+ alertMerge.getGiveCount());
            vNumTv2.setText(Html.fromHtml("有<font color=\"#FD6944\">" + alertMerge.getGiveCount()+"</font>位好友赠予你新的孵化卡!"+"\n快去看看都有哪些吧！"));
        }

        view.findViewById(R.id.vCancelTv).setOnClickListener(v -> {
            mAlertDialogInviteSuccess.dismiss();

        });
        view.findViewById(R.id.vOkImg).setOnClickListener(v -> {
            mAlertDialogInviteSuccess.dismiss();
        });

        mAlertDialogInviteSuccess.setOnDismissListener(dialog -> show = false);
    }

    /**
     * Card picker for giving (type 0) or returning (type 1) a card to hisID. It clears
     * mSelectcardId, preselects the first card type the user owns, and lets taps switch the
     * selection; confirming sends the chosen card, and the result comes back in onRabbitBestow. If
     * a picker is still showing, it is dismissed and mHisId is reset to 0.
     */
    public void showRebateSelectedDialogCheck(int hisID, int type){
        show = true;
        mSelectcardId = 0;
        if (mAlertDialogInvolutionSelected != null && mAlertDialogInvolutionSelected.isShowing()) {
            mAlertDialogInvolutionSelected.dismiss();
            mHisId = 0;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_new_rebate_layout, null);

        TextView vTitle = view.findViewById(R.id.tv_title);
        TextView vTitle2 = view.findViewById(R.id.vTitle2);

        // These locals shadow the activity's vNum1 to vNum4 fields, so the counts set below go to
        // the dialog's badges, not the page's.
        ImageView vImage1 = view.findViewById(R.id.vImage1);
        TextView vNum1 = view.findViewById(R.id.vNum1);
        ImageView vImage2 = view.findViewById(R.id.vImage2);
        TextView vNum2 = view.findViewById(R.id.vNum2);
        ImageView vImage3 = view.findViewById(R.id.vImage3);
        TextView vNum3 = view.findViewById(R.id.vNum3);
        ImageView vImage4 = view.findViewById(R.id.vImage4);
        TextView vNum4 = view.findViewById(R.id.vNum4);

        builder.setView(view, 0, 0, 0, 0);

        mAlertDialogInvolutionSelected = builder.create();
        mAlertDialogInvolutionSelected.setCancelable(false);
        mAlertDialogInvolutionSelected.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mAlertDialogInvolutionSelected.show();
        }

        Window window = mAlertDialogInvolutionSelected.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackground(null);

        if (type == 0){
            vTitle.setText("赠送孵化卡");
            vTitle2.setText("送人玫瑰 手留余香，选择一张卡片\n赠送给对方吧！");
        } else {
            vTitle.setText("回赠孵化卡");
            vTitle2.setText("礼尚往来 以礼相待，\n选择一张卡片回赠给TA吧！");
        }

        // A type with cards shows its count and the activated, unselected image. A type with none
        // keeps the layout's default image and hides its count while keeping its space.
        if (mSignNewUserCoupletBean.healthCount>0){
            vNum1.setVisibility(View.VISIBLE);
            vNum1.setText(""+ mSignNewUserCoupletBean.healthCount);
            vImage1.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_1);
        } else {
            vNum1.setVisibility(View.INVISIBLE);
        }
        if (mSignNewUserCoupletBean.treasuresCount>0){
            vNum2.setVisibility(View.VISIBLE);
            vNum2.setText(""+ mSignNewUserCoupletBean.treasuresCount);
            vImage2.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_2);
        } else {
            vNum2.setVisibility(View.INVISIBLE);
        }
        if (mSignNewUserCoupletBean.happyCount>0){
            vNum3.setVisibility(View.VISIBLE);
            vNum3.setText(""+ mSignNewUserCoupletBean.happyCount);
            vImage3.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_3);
        } else {
            vNum3.setVisibility(View.INVISIBLE);
        }
        if (mSignNewUserCoupletBean.futureCount>0){
            vNum4.setVisibility(View.VISIBLE);
            vNum4.setText(""+ mSignNewUserCoupletBean.futureCount);
            vImage4.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_4);
        } else {
            vNum4.setVisibility(View.INVISIBLE);
        }



        // 默认第一张卡
        if (mSignNewUserCoupletBean.healthCount>0){
            // Types are checked in the order health, treasures, happy, future, and the first card
            // of the first owned type is taken. If all counts are 0, no card is preselected and
            // mSelectcardId stays 0.
            mSelectcardId = mSignNewUserCoupletBean.healthCardList.get(0).id;
            vImage1.setImageResource(R.mipmap.sign_new_rebate_activated_selected_1);

        } else if (mSignNewUserCoupletBean.treasuresCount>0){
            mSelectcardId = mSignNewUserCoupletBean.treasuresCardList.get(0).id;
            vImage2.setImageResource(R.mipmap.sign_new_rebate_activated_selected_2);
        } else if (mSignNewUserCoupletBean.happyCount>0){
            mSelectcardId = mSignNewUserCoupletBean.happyCardList.get(0).id;
            vImage3.setImageResource(R.mipmap.sign_new_rebate_activated_selected_3);
        } else if (mSignNewUserCoupletBean.futureCount>0){
            mSelectcardId = mSignNewUserCoupletBean.futureCardList.get(0).id;
            vImage4.setImageResource(R.mipmap.sign_new_rebate_activated_selected_4);
        }

        // Each image selects the first card of its own type only when that count is above 0. It
        // then repaints the other three: unselected if owned, not activated if empty. Tapping an
        // empty type does nothing.
        vImage1.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mSignNewUserCoupletBean.healthCount>0){
                    mSelectcardId = mSignNewUserCoupletBean.healthCardList.get(0).id;
                    vImage1.setImageResource(R.mipmap.sign_new_rebate_activated_selected_1);
                    if (mSignNewUserCoupletBean.treasuresCount>0){
                        vImage2.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_2);
                    } else {
                        vImage2.setImageResource(R.mipmap.sign_new_rebate_no_activated_2);
                    }
                    if (mSignNewUserCoupletBean.happyCount>0){
                        vImage3.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_3);
                    } else {
                        vImage3.setImageResource(R.mipmap.sign_new_rebate_no_activated_3);
                    }
                    if (mSignNewUserCoupletBean.futureCount>0){
                        vImage4.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_4);
                    } else {
                        vImage4.setImageResource(R.mipmap.sign_new_rebate_no_activated_4);
                    }
                }
            }
        });
        vImage2.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mSignNewUserCoupletBean.treasuresCount>0){
                    mSelectcardId = mSignNewUserCoupletBean.treasuresCardList.get(0).id;
                    if (mSignNewUserCoupletBean.healthCount>0){
                        vImage1.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_1);
                    } else {
                        vImage1.setImageResource(R.mipmap.sign_new_rebate_no_activated_1);
                    }
                    vImage2.setImageResource(R.mipmap.sign_new_rebate_activated_selected_2);
                    if (mSignNewUserCoupletBean.happyCount>0){
                        vImage3.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_3);
                    } else {
                        vImage3.setImageResource(R.mipmap.sign_new_rebate_no_activated_3);
                    }
                    if (mSignNewUserCoupletBean.futureCount>0){
                        vImage4.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_4);
                    } else {
                        vImage4.setImageResource(R.mipmap.sign_new_rebate_no_activated_4);
                    }
                }
            }
        });
        vImage3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mSignNewUserCoupletBean.happyCount>0){
                    mSelectcardId = mSignNewUserCoupletBean.happyCardList.get(0).id;

                    if (mSignNewUserCoupletBean.healthCount>0){
                        vImage1.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_1);
                    } else {
                        vImage1.setImageResource(R.mipmap.sign_new_rebate_no_activated_1);
                    }
                    if (mSignNewUserCoupletBean.treasuresCount>0){
                        vImage2.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_2);
                    } else {
                        vImage2.setImageResource(R.mipmap.sign_new_rebate_no_activated_2);
                    }
                    vImage3.setImageResource(R.mipmap.sign_new_rebate_activated_selected_3);
                    if (mSignNewUserCoupletBean.futureCount>0){
                        vImage4.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_4);
                    } else {
                        vImage4.setImageResource(R.mipmap.sign_new_rebate_no_activated_4);
                    }
                }
            }
        });
        vImage4.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mSignNewUserCoupletBean.futureCount>0){
                    mSelectcardId = mSignNewUserCoupletBean.futureCardList.get(0).id;

                    if (mSignNewUserCoupletBean.healthCount>0){
                        vImage1.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_1);
                    } else {
                        vImage1.setImageResource(R.mipmap.sign_new_rebate_no_activated_1);
                    }
                    if (mSignNewUserCoupletBean.treasuresCount>0){
                        vImage2.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_2);
                    } else {
                        vImage2.setImageResource(R.mipmap.sign_new_rebate_no_activated_2);
                    }
                    if (mSignNewUserCoupletBean.happyCount>0){
                        vImage3.setImageResource(R.mipmap.sign_new_rebate_activated_unselected_3);
                    } else {
                        vImage3.setImageResource(R.mipmap.sign_new_rebate_no_activated_3);
                    }
                    vImage4.setImageResource(R.mipmap.sign_new_rebate_activated_selected_4);
                }
            }
        });

        // Clearing mHisId on cancel means a later bestow success will not record this history
        // entry.
        view.findViewById(R.id.vCancelTv).setOnClickListener(v -> {
            mAlertDialogInvolutionSelected.dismiss();
            mHisId = 0;
        });

        // With no selection, a toast asks for a card and the picker stays open. Otherwise the card
        // id and hisID go to sendCard as longs and the picker closes.
        view.findViewById(R.id.vOkLl).setOnClickListener(v -> {
            if (mSelectcardId == 0){
                ToastUtils.showToastWithLong(SignNewActivity.this, "请选择一张孵化卡");
            } else {
                mSignNewPresenter.sendCard(mHost, mToken, Long.parseLong(""+ mSelectcardId), Long.parseLong(""+hisID));
                mAlertDialogInvolutionSelected.dismiss();
            }
        });

        mAlertDialogInvolutionSelected.setOnDismissListener(dialog -> show = false);
    }

    /**
     * Collects an email before compounding. A valid address closes the dialog and calls addEmail,
     * whose success callback then calls compound; an invalid one shows the error text and icon.
     */
    private void showSignDialogAddEmail(){
        show = true;
        if (mAlertDialogAddEmail != null && mAlertDialogAddEmail.isShowing()) {
            mAlertDialogAddEmail.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_new_add_email_layout, null);
        builder.setView(view, 0, 0, 0, 0);
        mAlertDialogAddEmail = builder.create();
        mAlertDialogAddEmail.setCancelable(false);
        mAlertDialogAddEmail.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mAlertDialogAddEmail.show();
        }

        Window window = mAlertDialogAddEmail.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackground(null);

        EditText mEditTextEmail = view.findViewById(R.id.et_search);
        TextView vAddEmailError = view.findViewById(R.id.vAddEmailError);
        ImageView vErrorImg = view.findViewById(R.id.vErrorImg);

        // Any edit hides the error views again, so the error stays visible only until the user
        // changes the text.
        mEditTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                vAddEmailError.setVisibility(View.INVISIBLE);
                vErrorImg.setVisibility(View.GONE);
            }
        });


        view.findViewById(R.id.vCancelLl).setOnClickListener(v -> {
            mAlertDialogAddEmail.dismiss();
        });
        view.findViewById(R.id.vOkLl).setOnClickListener(v -> {
            boolean email = isEmail(mEditTextEmail.getText().toString());
            if (email){
                mAlertDialogAddEmail.dismiss();
                // 调用添加邮箱接口
                mSignNewPresenter.addEmail(mHost, mToken, mEditTextEmail.getText().toString());
            } else {
                vAddEmailError.setVisibility(View.VISIBLE);
                vErrorImg.setVisibility(View.VISIBLE);
            }

        });

        mAlertDialogAddEmail.setOnDismissListener(dialog -> show = false);
    }

    public static boolean isEmail(String email){
        String check = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        return Pattern.matches(check, email);
    }

    /**
     * Sends a card picked in the send bottom sheet. cardId "1" to "4" maps to the first card of
     * the health, treasures, happy or future list; any other value keeps whatever mSelectcardId
     * already held. It passes count as the second id to sendCard, hides the soft keyboard and
     * closes the send sheet.
     */
    public void showRebateSelectedDialogCheckNew(int count, int hisID, String cardId){
        switch (cardId){
            case "1":
                mSelectcardId = mSignNewUserCoupletBean.healthCardList.get(0).id;
                break;
            case "2":
                mSelectcardId = mSignNewUserCoupletBean.treasuresCardList.get(0).id;
                break;
            case "3":
                mSelectcardId = mSignNewUserCoupletBean.happyCardList.get(0).id;
                break;
            case "4":
                mSelectcardId = mSignNewUserCoupletBean.futureCardList.get(0).id;
                break;
        }
        mSignNewPresenter.sendCard(mHost, mToken, Long.parseLong(""+mSelectcardId), Long.parseLong(""+count));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        closeBottomDialogSendFragment();
    }

    /**
     * Asks whether to help a friend whose invite text was found on the clipboard; code is that
     * full text, and type 2 selects the lottery wording. Confirming extracts the share code
     * between the first full-width colon and the next '后', so "...：AB12后..." yields "AB12", and
     * sends it with the full text to getRabbitShare. Text without both markers only shows a
     * format-error toast.
     */
    private void showSignFriendHelpDialogCheck(String code, int type){
        show = true;
        if (mAlertDialogFriendHelp != null && mAlertDialogFriendHelp.isShowing()) {
            mAlertDialogFriendHelp.dismiss();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.sign_new_friend_help_layout, null);
        builder.setView(view, 0, 0, 0, 0);
        mAlertDialogFriendHelp = builder.create();
        mAlertDialogFriendHelp.setCancelable(false);
        mAlertDialogFriendHelp.setCanceledOnTouchOutside(false);
        if (!isFinishing()) {
            mAlertDialogFriendHelp.show();
        }

        Window window = mAlertDialogFriendHelp.getWindow();
        View decorView = window.getDecorView();
        decorView.setBackground(null);

        TextView vHelpTips = view.findViewById(R.id.vHelpTips);
        if (type == 2){
            vHelpTips.setText("帮我点一下呗，中大奖就靠你了");
        } else {
            vHelpTips.setText("帮我点一下呗，让我好运摇起来");
        }


        view.findViewById(R.id.vCancelTv).setOnClickListener(v -> {
            mAlertDialogFriendHelp.dismiss();

        });
        view.findViewById(R.id.vOkLl).setOnClickListener(v -> {
            mAlertDialogFriendHelp.dismiss();
            if (code.split("：").length > 1 && code.split("后").length > 1){
                String shareCode =  code.split("：")[1].split("后")[0];
                mSignNewPresenter.getRabbitShare(mHost, mToken, shareCode, type, code);
            } else {
                ToastUtils.showToastWithShort(SignNewActivity.this, "邀请码格式错误,无法完成助力");
            }
        });

        mAlertDialogFriendHelp.setOnDismissListener(dialog -> show = false);
    }

    /**
     * Generic presenter error; the server message is shown as a long toast.
     */
    @Override
    public void fail(String message) {
        ToastUtils.showToastWithLong(this, message);
    }

    /**
     * Handles every fresh snapshot: it logs the entry source when one was passed in, wipes the
     * "signNew" preference file, then redraws through onListener. Because this runs on each
     * refresh, the log event fires again on every return to the screen.
     */
    @Override
    public void onUserDetailStatues(SignNewUserCoupletBean signNewUserCoupletBean) {
        if (!TextUtils.isEmpty(mSource)){
            Bundle bundle = new Bundle();
            bundle.putString("time", DateUtil.getCurTime());
            bundle.putString("entrance", mSource);
            // The logger can be null, in which case the event is skipped.
            if (mEventLogger != null) {
                mEventLogger.logFirebase("lunar_activity", bundle);
            }
        }

        SharedPreferences pref = getSharedPreferences("signNew", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
        onListener(signNewUserCoupletBean);
    }

    /**
     * Rebuilds the screen from one snapshot: the detail dialog, the delayed clipboard check in
     * stage 1, layout margins, the advert image, the shake button for the current stage, the pager
     * pages and their tabs, and the open dialog after a lottery. Every refresh runs it again with
     * the new snapshot.
     */
    private void onListener(SignNewUserCoupletBean signNewUserCoupletBean) {

        // "RabbitStatus" defaults to 0; only the value 1 enables the detail dialog here and the
        // sensor shake listener below.
        int rabbitStatus = getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getInt("RabbitStatus", 0);
        if (rabbitStatus == 1){
            boolean rabbitDetailDialog = mSharedPreferencesDialog.getBoolean("rabbitDetail", false);
            if (!rabbitDetailDialog){
                if (!mYfqAmzDetailDialog.isShowing() && !isFinishing()){
                    mYfqAmzDetailDialog.show();
                }
            }
        }

        // Clipboard invites are checked only while the event is in stage 1, one second after the
        // snapshot arrives, on the Looper of the calling thread.
        if (signNewUserCoupletBean.stage == 1){
            new Handler().postDelayed(() -> {
                getCopyContent(this, signNewUserCoupletBean.code);
            }, 1000);
        }


        // 小米手机布局适配
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) vText3.getLayoutParams();
        // Margins are raw pixel values, not dp: 25 and -90 when OSUtils.isMiui() is true, 15 and
        // -50 otherwise.
        if (OSUtils.isMiui()){
            layoutParams2.topMargin = 25;
        } else {
            layoutParams2.topMargin = 15;
        }
        vText3.setLayoutParams(layoutParams2);
        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) vConstraintLayout.getLayoutParams();
        if (OSUtils.isMiui()){
            layoutParams1.topMargin = -90;
        } else {
            layoutParams1.topMargin = -50;
        }
        vConstraintLayout.setLayoutParams(layoutParams1);

        // In stage 1 the text opens an info page through mNavigator, using a different numeric id
        // for production release builds. In any other stage it only shows the event-ended toast.
        // The stage is read from the field at tap time.
        vText3.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mSignNewUserCoupletBean.stage == 1){
                    if (BuildUtils.isProdRelease()){
                        mNavigator.info(SignNewActivity.this, 468923, "灵蛇活动页面", 0, null);
                    } else {
                        mNavigator.info(SignNewActivity.this, 430271, "灵蛇活动页面", 0, null);
                    }
                } else {
                    ToastUtils.showToastWithLong(SignNewActivity.this, "谢谢参与，活动已结束，明年再来哦!");
                }
            }
        });
        tv_logo.setVisibility(View.GONE);
        // An empty advert URL hides the image. Otherwise Glide loads it centred inside, and the
        // isDestroy guard and the catch keep a late refresh from crashing on a closing activity.
        if (TextUtils.isEmpty(signNewUserCoupletBean.advImg)){
            iv_logo.setVisibility(View.GONE);
        } else {
            iv_logo.setVisibility(View.VISIBLE);
            if (!isDestroy(this)){
                try {
                    Glide.with(this).load(signNewUserCoupletBean.advImg)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .centerInside()
                            .into(iv_logo);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i(TAG, "onListener: "+e.toString());
                }
            }
        }

        // Stored here so the dialogs, handler and listeners below see the same snapshot that is
        // being drawn.
        mSignNewUserCoupletBean = signNewUserCoupletBean;
        mCurrentshakeCount = signNewUserCoupletBean.shakeCount;
        // status 给活动阶段
        if (signNewUserCoupletBean.stage == 1){
            // Stage 1 is the only stage with an enabled shake button. With shakes left it shows
            // the count at 22 sp; with none it shows the helper prompt at 18 sp.
            vShakeRl.setBackgroundResource(R.mipmap.sign_new_shake_icon);
            vShakeRl.setEnabled(true);
            if (mCurrentshakeCount<=0){
                vShakeTv.setText("好友助力 获稀有卡");
                vShakeTv.setTextSize(18);
            } else {
                vShakeTv.setText("摇一摇 x"+mCurrentshakeCount);
                vShakeTv.setTextSize(22);
            }
            vShakeTv.setTextColor(getResources().getColor(R.color.color_FFFDE8));

            // The sensor listener is attached only when "RabbitStatus" is 1. When shakes run out
            // it opens the fail dialog, while the button below opens the invite prompt directly.
            mSensorHelper = new SensorManagerHelper(this);
            if (rabbitStatus == 1){
                mSensorHelper.setOnShakeListener(() -> {
                    // show is set before branching, so a second shake that arrives before the
                    // dialog or response is ignored.
                    if (!show){
                        show = true;
                        if (mCurrentshakeCount<=0){
                            showSignFailDialogCheck();
                        } else {
                            vibrate();
                            mSignNewPresenter.getRabbitShake(mHost, mToken);
                        }
                        // A sensor shake closes the detail dialog and stores "rabbitDetail" in the
                        // same "signNewDetail" file that mSharedPreferencesDialog reads, so the
                        // dialog is not shown again.
                        if (!mSharedPreferencesDialog.getBoolean("rabbitDetail", false)){
                            if (mYfqAmzDetailDialog != null){
                                mYfqAmzDetailDialog.dismiss();
                                getSharedPreferences("signNewDetail", MODE_PRIVATE).edit().putBoolean("rabbitDetail", true).apply();
                            }
                        }
                    }
                });
            }

            // Button path of the same shake action: with no shakes left it goes straight to the
            // invite prompt for extra shakes.
            vShakeRl.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View view) {
                    if (!show){
                        show = true;
                        if (mCurrentshakeCount<=0){
                            showSignInviteDialogCheck(0);
                        } else {
                            vibrate();
                            mSignNewPresenter.getRabbitShake(mHost, mToken);
                        }
                    }
                }
            });

            // The completion count appears only above 50: a finishCount of 51 is shown as a
            // number, while 50 gets the generic line.
            if (signNewUserCoupletBean.finishCount>50){
                vFinishCountTv.setText(signNewUserCoupletBean.finishCount+"人孵出灵蛇“好巳到”, 2月07日 23:59集卡截止");
            } else {
                vFinishCountTv.setText("孵化灵蛇“好巳到”, 2月07日 23:59集卡截止");
            }
        } else if (signNewUserCoupletBean.stage == 2){
            // Stages 2, 3 and 4 disable the shake button and show the ended text. Stages 2 and 3
            // share the same closing line and stage 4 has its own; any other stage leaves the
            // button as it was.
            vShakeRl.setBackgroundResource(R.mipmap.sign_new_end_icon);
            vShakeRl.setEnabled(false);
            vShakeTv.setText("活动已结束");
            vShakeTv.setTextSize(22);
            vShakeTv.setTextColor(getResources().getColor(R.color.color_FFFDE8));
            if (signNewUserCoupletBean.finishCount>50){
                vFinishCountTv.setText(signNewUserCoupletBean.finishCount+"人孵出灵蛇“好巳到”, 2月10日 23:59结束开奖");
            } else {
                vFinishCountTv.setText("孵化灵蛇“好巳到”, 2月10日 23:59结束开奖");
            }
        } else if (signNewUserCoupletBean.stage == 3){
            vShakeRl.setBackgroundResource(R.mipmap.sign_new_end_icon);
            vShakeRl.setEnabled(false);
            vShakeTv.setText("活动已结束");
            vShakeTv.setTextSize(22);
            vShakeTv.setTextColor(getResources().getColor(R.color.color_FFFDE8));
            if (signNewUserCoupletBean.finishCount>50){
                vFinishCountTv.setText(signNewUserCoupletBean.finishCount+"人孵出灵蛇“好巳到”, 2月10日 23:59结束开奖");
            } else {
                vFinishCountTv.setText("孵化灵蛇“好巳到”, 2月10日 23:59结束开奖");
            }
        } else if (signNewUserCoupletBean.stage == 4){
            vShakeRl.setBackgroundResource(R.mipmap.sign_new_end_icon);
            vShakeRl.setEnabled(false);
            vShakeTv.setText("活动已结束");
            vShakeTv.setTextSize(22);
            vShakeTv.setTextColor(getResources().getColor(R.color.color_FFFDE8));
            if (signNewUserCoupletBean.finishCount>50){
                vFinishCountTv.setText(signNewUserCoupletBean.finishCount+"人孵出灵蛇“好巳到”, 2月15日 0:00活动关闭");
            } else {
                vFinishCountTv.setText("孵化灵蛇“好巳到”, 2月15日 0:00活动关闭");
            }
        }

        //给viewpager设置适配器
        mData.clear();

        // Decides whether a compose page comes first. greetRabbitStatus 0 means none, and the
        // compose tab is hidden; otherwise the page is added when the stage is 1 or the status is
        // anything but 1. For example, status 2 in stage 3 adds it, while status 1 in stage 2 does
        // not. The same three-way test reappears wherever a tab or page index is converted.
        if (signNewUserCoupletBean.greetRabbitStatus == 0){
            vRabbitTypeRl.setVisibility(View.GONE);
        } else if (signNewUserCoupletBean.stage == 1 || signNewUserCoupletBean.greetRabbitStatus != 1){
            vRabbitTypeRl.setVisibility(View.VISIBLE);
            // The compose page is being rebuilt, so the compound flag starts over.
            first_hecheng = false;
            mData.add(RabbitCardComposeFragment.newInstance(false, "0",
                    signNewUserCoupletBean.greetRabbitCard, signNewUserCoupletBean.greetRabbitStatus, signNewUserCoupletBean.award,
                    signNewUserCoupletBean.awardTime, signNewUserCoupletBean.stage, signNewUserCoupletBean.wechat));
        } else {
            vRabbitTypeRl.setVisibility(View.GONE);
        }

        // Card pages are keyed "1" to "4", matching the card ids used by
        // showRebateSelectedDialogCheckNew. Each gets its card list, defence status, pilfer count
        // and stage.
        mData.add(RabbitCardFragment.newInstance("1", signNewUserCoupletBean.healthCardList, signNewUserCoupletBean.defenseStatus, signNewUserCoupletBean.pilferCount, signNewUserCoupletBean.stage));
        mData.add(RabbitCardFragment.newInstance("2", signNewUserCoupletBean.treasuresCardList, signNewUserCoupletBean.defenseStatus, signNewUserCoupletBean.pilferCount, signNewUserCoupletBean.stage));
        mData.add(RabbitCardFragment.newInstance("3", signNewUserCoupletBean.happyCardList, signNewUserCoupletBean.defenseStatus, signNewUserCoupletBean.pilferCount, signNewUserCoupletBean.stage));
        mData.add(RabbitCardFragment.newInstance("4", signNewUserCoupletBean.futureCardList, signNewUserCoupletBean.defenseStatus, signNewUserCoupletBean.pilferCount, signNewUserCoupletBean.stage));
        // A new adapter replaces the previous pages. Saving is off, so the pager does not restore
        // stale fragment state; clipping is off, so neighbouring pages can draw outside their
        // bounds under the page transformer.
        FuListAdapter adapter = new FuListAdapter(this, mData);
        mViewPager.setAdapter(adapter);
        mViewPager.setClipChildren(false);
        mViewPager.setSaveEnabled(false);
        mViewPager.setUserInputEnabled(false);

        // Restores the last tapped tab: without a compose page the index is origin_place minus 1,
        // with it origin_place itself. At the initial origin_place of 0 the first branch asks for
        // -1, which ViewPager2 clamps to the first page.
        if (signNewUserCoupletBean.greetRabbitStatus == 0){
            mViewPager.setCurrentItem(origin_place-1, false);
        } else if (signNewUserCoupletBean.stage == 1 || signNewUserCoupletBean.greetRabbitStatus != 1){
            mViewPager.setCurrentItem(origin_place, false);
        } else {
            mViewPager.setCurrentItem(origin_place-1, false);
        }

        // The limit equals the page count, which covers every other page, so all fragments stay
        // created while the user switches tabs.
        if (signNewUserCoupletBean.greetRabbitStatus == 0){
            mViewPager.setOffscreenPageLimit(4);
        } else if (signNewUserCoupletBean.stage == 1 || signNewUserCoupletBean.greetRabbitStatus != 1){
            mViewPager.setOffscreenPageLimit(5);
        } else {
            mViewPager.setOffscreenPageLimit(4);
        }

        // Page transitions are drawn by CustomPageTransformer through a composite transformer.
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        compositePageTransformer.addTransformer(new CustomPageTransformer());
        mViewPager.setPageTransformer(compositePageTransformer);
        // Counters, history list, tab clicks and the page-change callback are wired from the same
        // snapshot.
        registerOnPageChangeListener(signNewUserCoupletBean);
        // Status 3, after a lottery triggered from this screen, shows the open dialog with the
        // card and award. hecheng_click is cleared first so later refreshes do not repeat it.
        if (signNewUserCoupletBean.greetRabbitStatus == 3 ){
            if (!isFinishing() && hecheng_click){
                hecheng_click = false;
                show = true;
                YfqSIgnNewOpenDialog yfqSIgnNewOpenDialog = new YfqSIgnNewOpenDialog(SignNewActivity.this,
                        signNewUserCoupletBean.greetRabbitCard, signNewUserCoupletBean.award);
                yfqSIgnNewOpenDialog.show();
                yfqSIgnNewOpenDialog.setOnDismissListener(dialog -> show = false);
            }
        }
    }

    /**
     * Wires the bead button, the bead and gift counters, the history list, the tab buttons and
     * card badges, and the page-change callback that repaints the tabs. Tab indexes are converted
     * with the same compose-page test used in onListener, so a tab and its page agree.
     */
    private void registerOnPageChangeListener(SignNewUserCoupletBean signNewUserCoupletBean) {
        // In stage 1 the bead button opens the type-2 invite prompt; after that it only shows the
        // ended toast.
        vRewindRl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                if (mSignNewUserCoupletBean.stage == 1){
                    showSignInviteDialogCheck(2);
                } else {
                    ToastUtils.showToastWithLong(SignNewActivity.this, "谢谢参与，活动已结束，明年再来哦!");
                }
            }
        });
        // The button is enabled in both cases; only the count badge depends on whether beadCount
        // is 0.
        if (signNewUserCoupletBean.beadCount==0){
            vRewindNumTv.setVisibility(View.GONE);
            vRewindRl.setEnabled(true);
        } else {
            vRewindNumTv.setVisibility(View.VISIBLE);
            vRewindNumTv.setText(""+signNewUserCoupletBean.beadCount);
            vRewindRl.setEnabled(true);
        }

        if (signNewUserCoupletBean.giftedCount==0){
            vGiftedCountTv.setText("0");
        } else {
            vGiftedCountTv.setText(""+signNewUserCoupletBean.giftedCount);
        }

        List<SignNewUserCoupletBean.HistoryListBean> historyList = signNewUserCoupletBean.historyList;

        // A null history list leaves the record views as they were, and an empty one hides them.
        // Otherwise a new adapter shows the entries, with nested scrolling off so the outer layout
        // does the scrolling.
        if (historyList != null){
            if (historyList.size()==0){
                vLeftRecordLl.setVisibility(View.INVISIBLE);
                vImgBgIcon.setVisibility(View.GONE);
                vCrazyRollRecordRv.setVisibility(View.GONE);
            } else {
                vLeftRecordLl.setVisibility(View.VISIBLE);
                vImgBgIcon.setVisibility(View.VISIBLE);
                vCrazyRollRecordRv.setVisibility(View.VISIBLE);
                CrazyRollRecordAdapter crazyRollRecordingAdapter = new CrazyRollRecordAdapter(R.layout.his_crazy_roll_record_item , historyList, signNewUserCoupletBean.stage);
                vCrazyRollRecordRv.setLayoutManager(new LinearLayoutManager(this));
                vCrazyRollRecordRv.setAdapter(crazyRollRecordingAdapter);
                vCrazyRollRecordRv.setNestedScrollingEnabled(false);
            }
        }
        // The compose tab maps to page 0 and resets origin_place to 0.
        vRabbitTypeRl.setOnClickListener(view -> {
            origin_place = 0;
            mViewPager.setCurrentItem(0);
        });

        // Zero counts hide the page badges with GONE, unlike the gift picker, which keeps their
        // space with INVISIBLE.
        if (signNewUserCoupletBean.healthCount==0){
            vNum1.setVisibility(View.GONE);
        } else {
            vNum1.setVisibility(View.VISIBLE);
            vNum1.setText(""+ signNewUserCoupletBean.healthCount);
        }
        if (signNewUserCoupletBean.treasuresCount==0){ vNum2.setVisibility(View.GONE); }
        else { vNum2.setVisibility(View.VISIBLE); vNum2.setText(""+ signNewUserCoupletBean.treasuresCount); }
        if (signNewUserCoupletBean.happyCount==0){ vNum3.setVisibility(View.GONE); }
        else { vNum3.setVisibility(View.VISIBLE); vNum3.setText(""+ signNewUserCoupletBean.happyCount); }
        if (signNewUserCoupletBean.futureCount==0){ vNum4.setVisibility(View.GONE); }
        else { vNum4.setVisibility(View.VISIBLE); vNum4.setText(""+ signNewUserCoupletBean.futureCount); }


        // Card tab n sets origin_place to n and moves to page n when the compose page exists, or
        // to page n minus 1 when it does not. For tab 1 that is page 1 or page 0.
        vRabbitTypeRl1.setOnClickListener(view -> {
            origin_place = 1;
            if (signNewUserCoupletBean.greetRabbitStatus == 0){
                mViewPager.setCurrentItem(0);
            } else if (signNewUserCoupletBean.stage == 1 || signNewUserCoupletBean.greetRabbitStatus != 1){
                mViewPager.setCurrentItem(1);
            } else {
                mViewPager.setCurrentItem(0);
            }
        });
        vRabbitTypeRl2.setOnClickListener(view -> {
            origin_place = 2;
            if (signNewUserCoupletBean.greetRabbitStatus == 0){
                mViewPager.setCurrentItem(1);
            } else if (signNewUserCoupletBean.stage == 1 || signNewUserCoupletBean.greetRabbitStatus != 1){
                mViewPager.setCurrentItem(2);
            } else {
                mViewPager.setCurrentItem(1);
            }
        });
        vRabbitTypeRl3.setOnClickListener(view -> {
            origin_place = 3;
            if (signNewUserCoupletBean.greetRabbitStatus == 0){
                mViewPager.setCurrentItem(2);
            } else if (signNewUserCoupletBean.stage == 1 || signNewUserCoupletBean.greetRabbitStatus != 1){
                mViewPager.setCurrentItem(3);
            } else {
                mViewPager.setCurrentItem(2);
            }
        });
        vRabbitTypeRl4.setOnClickListener(view -> {
            origin_place = 4;
            if (signNewUserCoupletBean.greetRabbitStatus == 0){
                mViewPager.setCurrentItem(3);
            } else if (signNewUserCoupletBean.stage == 1 || signNewUserCoupletBean.greetRabbitStatus != 1){
                mViewPager.setCurrentItem(4);
            } else {
                mViewPager.setCurrentItem(3);
            }
        });

        // 翻页时按是否含合成页刷新顶部标签
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            // Repainting goes through the main-thread handler: what is 1 when a compose page is
            // present and 0 when not, and arg1 carries the selected position.
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Message message = new Message();
                if (signNewUserCoupletBean.greetRabbitStatus == 0){
                    message.what = 0;
                } else if (signNewUserCoupletBean.stage == 1 || signNewUserCoupletBean.greetRabbitStatus != 1){
                    message.what = 1;
                } else {
                    message.what = 0;
                }
                message.arg1 = position;
                handler.sendMessage(message);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Main-thread handler that routes page selections to the tab painter for the current page
     * layout, using whatever snapshot mSignNewUserCoupletBean holds when the message is handled.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                greetRabbitStatus1(msg.arg1, mSignNewUserCoupletBean);
            } else if (msg.what == 1){
                greetRabbitStatus2(msg.arg1, mSignNewUserCoupletBean);
            }
        }
    };

    /**
     * Tab painter for the four-page layout: positions 0 to 3 select card tabs 1 to 4. Each tab
     * uses its "init" image when its count is 0 and its "get" image otherwise. A position outside
     * 0 to 3 changes nothing.
     */
    private void greetRabbitStatus1(int position, SignNewUserCoupletBean signNewUserCoupletBean){
        switch (position){
            case 0:
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_selected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_selected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_unselected); }
                else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_unselected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_unselected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_unselected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_unselected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_unselected); }
                break;
            case 1:
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_unselected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_unselected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_selected); }
                else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_selected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_unselected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_unselected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_unselected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_unselected); }
                break;
            case 2:
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_unselected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_unselected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_unselected); }
                else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_unselected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_selected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_selected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_unselected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_unselected); }
                break;
            case 3:
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_unselected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_unselected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_unselected);
                } else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_unselected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_unselected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_unselected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_selected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_selected); }
                break;
        }
    }

    /**
     * Tab painter for the five-page layout. Position 0 highlights the compose tab, using its
     * "init" image when greetRabbitStatus is 1 and its "get" image otherwise; positions 1 to 4
     * highlight card tabs 1 to 4. Every case also makes vText3 visible.
     */
    private void greetRabbitStatus2(int position, SignNewUserCoupletBean signNewUserCoupletBean){
        switch (position){
            case 0:
                vText3.setVisibility(View.VISIBLE);
                if (signNewUserCoupletBean.greetRabbitStatus == 1){
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_init_selected);
                } else {
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_get_selected);
                }
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_unselected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_unselected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_unselected); }
                else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_unselected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_unselected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_unselected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_unselected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_unselected); }
                break;
            case 1:
                vText3.setVisibility(View.VISIBLE);
                if (signNewUserCoupletBean.greetRabbitStatus == 1){
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_init_unselected);
                } else {
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_get_unselected);
                }
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_selected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_selected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_unselected); }
                else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_unselected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_unselected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_unselected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_unselected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_unselected); }
                break;
            case 2:
                vText3.setVisibility(View.VISIBLE);
                if (signNewUserCoupletBean.greetRabbitStatus == 1){
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_init_unselected);
                } else {
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_get_unselected);
                }
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_unselected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_unselected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_selected); }
                else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_selected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_unselected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_unselected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_unselected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_unselected); }
                break;
            case 3:
                vText3.setVisibility(View.VISIBLE);
                if (signNewUserCoupletBean.greetRabbitStatus == 1){
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_init_unselected);
                } else {
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_get_unselected);
                }
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_unselected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_unselected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_unselected);
                } else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_unselected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_selected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_selected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_unselected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_unselected); }
                break;
            case 4:
                vText3.setVisibility(View.VISIBLE);
                if (signNewUserCoupletBean.greetRabbitStatus == 1){
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_init_unselected);
                } else {
                    vRabbitTab.setImageResource(R.mipmap.rabbit_tab_0_get_unselected);
                }
                if (signNewUserCoupletBean.healthCount==0){ vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_init_unselected); }
                else { vRabbitTab1.setImageResource(R.mipmap.rabbit_tab_1_get_unselected); }
                if (signNewUserCoupletBean.treasuresCount==0){ vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_init_unselected); }
                else { vRabbitTab2.setImageResource(R.mipmap.rabbit_tab_2_get_unselected); }
                if (signNewUserCoupletBean.happyCount==0){ vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_init_unselected); }
                else { vRabbitTab3.setImageResource(R.mipmap.rabbit_tab_3_get_unselected); }
                if (signNewUserCoupletBean.futureCount==0){ vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_init_selected); }
                else { vRabbitTab4.setImageResource(R.mipmap.rabbit_tab_4_get_selected); }
                break;
        }
    }

    /**
     * Shows at most one alert dialog. A merged alert takes priority; otherwise the first list
     * entry of type 0, 2, 3 or 4 chooses the success dialog, and type 1 or any other type shows
     * nothing. Whatever the outcome, including a null bean or an empty list, it then requests the
     * user detail that redraws the screen.
     */
    @Override
    public void onUserAlert(AlertBean alertBean) {
        if (alertBean != null && alertBean.alertList.size()>0 ){

            //显示一次
            List<Integer> typeList = new ArrayList<>();
            // The loop copies the server list; only its first entry is used below.
            List<AlertBean.AlertListBean> alertListBeans = new ArrayList<>();
            for (AlertBean.AlertListBean bean : alertBean.alertList){
                typeList.add(bean.type);
                alertListBeans.add(bean);
            }
            if (alertBean.alertMerge != null){
                showMergeDialogCheck(alertBean.alertMerge);
            } else if (alertListBeans.get(0).type == 0){
                showSignInviteSuccessDialogCheck("0", alertListBeans.get(0));
            } else if (alertListBeans.get(0).type == 2){
                showSignInviteSuccessDialogCheck("2", alertListBeans.get(0));
            } else if (alertListBeans.get(0).type == 3){
                showSignInviteSuccessDialogCheck("3", alertListBeans.get(0));
            } else if (alertListBeans.get(0).type == 4){
                showSignInviteSuccessDialogCheck("4", alertListBeans.get(0));
            }
        }

        mSignNewPresenter.getUserDetailStatues(mHost, mToken);
    }

    /**
     * The result dialog is built from the shake response's type and data. Its dismiss listener
     * resets show only while mSensorHelper exists. When the activity is finishing, no dialog is
     * built and show is left unchanged.
     */
    @Override
    public void onRabbitShake(SignNewSpecialBean signNewSpecialBean) {
        // 摇一摇之后更新孵蛋
        mSignNewPresenter.getUserDetailStatues(mHost, mToken);
        if (!isFinishing()){
            YfqSignNewDialog yfqSignNewDialog = new YfqSignNewDialog(SignNewActivity.this, signNewSpecialBean.type+"", signNewSpecialBean, countryCode);
            yfqSignNewDialog.show();
            show = true;
            yfqSignNewDialog.setOnDismissListener(dialog -> {
                if (mSensorHelper != null){
                    show = false;
                }
            });
        }
    }

    @Override
    public void onRabbitSpecial(SignNewSpecialBean signNewSpecialBean) {
    }

    @Override
    public void onRabbitSpecial(String msg) {
    }

    /**
     * Failure variant of the result dialog, built with an empty type and no data; show is handled
     * as in onRabbitShake.
     */
    @Override
    public void onRabbitShakeFail() {
        if (!isFinishing()){
            YfqSignNewDialog yfqSignNewDialog = new YfqSignNewDialog(SignNewActivity.this,"", null, countryCode);
            yfqSignNewDialog.show();
            show = true;
            yfqSignNewDialog.setOnDismissListener(dialog -> {
                if (mSensorHelper != null){
                    show = false;
                }
            });
        }
    }

    /**
     * Resets the counter that saveRabbitCard increments, then continues the startup chain with
     * getUserAlert.
     */
    @Override
    public void onRabbitShakeReplenish(String msg) {
        // 摇一摇一次孵化卡成功
        getSharedPreferences("Rabbit", Context.MODE_PRIVATE).edit().putInt("RabbitReplenishCount", 0).apply();
        mSignNewPresenter.getUserAlert(mHost, mToken);
    }

    /**
     * A failure still continues to getUserAlert, so the screen is filled either way.
     */
    @Override
    public void onRabbitShakeReplenishFail(String msg) {
        mSignNewPresenter.getUserAlert(mHost, mToken);
    }

    /**
     * Receives the help response with the full invite text. A message containing the success
     * phrase stores that text under "ShareCodeContent", which getItemCopyContent compares with
     * later clipboard text to reject a repeat. In every case the clipboard is cleared and the
     * message shown.
     */
    @Override
    public void onRabbitShareFail(String msg, String code) {
        if (msg.contains("助力成功")){
            getSharedPreferences("ShareCode", MODE_PRIVATE).edit().putString("ShareCodeContent", code).apply();
        }
        HtmlUtil.clearClipboard(this);
        ToastUtils.showToastWithLong(this, msg);
    }

    /**
     * Clearing "RabbitCardId" ends the pending replenish, so the next launch skips it.
     */
    @Override
    public void onRabbitReplenish(String msg) {
        getSharedPreferences("Rabbit", Context.MODE_PRIVATE).edit().putString("RabbitCardId", "").apply();
        // 调用一次孵化卡成功
        mSignNewPresenter.getUserAlert(mHost, mToken);
    }

    /**
     * The pilfer list opens in a bottom sheet, together with today's used pilfer count from the
     * snapshot.
     */
    @Override
    public void onRabbitPilferList(List<SignNewPilferListBean> list) {
        showBottomDialog(list, mSignNewUserCoupletBean.pilferCountUse);
    }

    /**
     * The send list opens in a bottom sheet with the used give count and the id it was requested
     * for.
     */
    @Override
    public void onRabbitBestowList(List<SignNewPilferListBean> list, String id) {
        showBottomSendDialog(list, mSignNewUserCoupletBean.giveCountUse, id);
    }

    /**
     * Code 0 records the pending history id, if any, refreshes the snapshot and shows the server
     * message. Any other code clears the pending id and shows the message.
     */
    @Override
    public void onRabbitBestow(int code, String msg) {
        if (code == 0){
            if (mHisId != 0){
                saveHsitory(mHisId);
            }
            mSignNewPresenter.getUserDetailStatues(mHost, mToken);
            ToastUtils.showToastWithLong(this, msg);
        } else {
            mHisId = 0;
            ToastUtils.showToastWithLong(this, msg);
        }
    }

    /**
     * A successful pilfer records the pending history id, refreshes the snapshot and shows the
     * result dialog built from the response.
     */
    @Override
    public void onRabbitPilferSuccess(SignNewSpecialBean signNewSpecialBean) {
        if (mHisId != 0){
            saveHsitory(mHisId);
        }
        mSignNewPresenter.getUserDetailStatues(mHost, mToken);
        if (!isFinishing()){
            YfqSignNewDialog yfqSignNewDialog = new YfqSignNewDialog(SignNewActivity.this, signNewSpecialBean.type + "", signNewSpecialBean, countryCode);
            yfqSignNewDialog.show();
            show = true;
            yfqSignNewDialog.setOnDismissListener(dialog -> {
                if (mSensorHelper != null){
                    show = false;
                }
            });
        }
    }

    /**
     * Every failure clears the pending history id and refreshes. The three-times-used message is
     * replaced by a fixed, fuller text; all other messages are shown as received.
     */
    @Override
    public void onRabbitPilferFail(String msg) {
        mHisId = 0;
        mSignNewPresenter.getUserDetailStatues(mHost, mToken);
        if (msg.contains("你已经使用过三次内卷兔啦")){
            ToastUtils.showToastWithLong(SignNewActivity.this, "你已经使用过三次内卷兔啦，明天再来吧");
        } else if (msg.contains("内卷失败，该用户所剩不多")){
            ToastUtils.showToastWithLong(SignNewActivity.this, msg);
        } else {
            ToastUtils.showToastWithLong(SignNewActivity.this, msg);
        }
    }

    /**
     * Type 0 refreshes the snapshot and logs the message, type 1 only logs it, and any other type
     * is ignored.
     */
    @Override
    public void doDefense(int type, String msg) {
        if (type == 0){
            mSignNewPresenter.getUserDetailStatues(mHost, mToken);
            Timber.tag(TAG).i("doDefense: ========%s", msg);
        } else if (type == 1){
            Timber.tag(TAG).i("doDefense: ========%s", msg);
        }
    }

    /**
     * Same handling as doDefense, including the log text.
     */
    @Override
    public void getDefense(int type, String msg) {
        if (type == 0){
            mSignNewPresenter.getUserDetailStatues(mHost, mToken);
            Timber.tag(TAG).i("doDefense: ========%s", msg);
        } else if (type == 1){
            Timber.tag(TAG).i("doDefense: ========%s", msg);
        }
    }

    /**
     * Code 0 marks the lottery as triggered here before refreshing, so onListener shows the open
     * dialog once the new status is 3. Any other code shows the server message.
     */
    @Override
    public void doLottery(int code, String msg) {
        if (code == 0){
            hecheng_click = true;
            mSignNewPresenter.getUserDetailStatues(mHost, mToken);

        } else if (code == 1){
            ToastUtils.showToastWithLong(this, msg);
        } else {
            ToastUtils.showToastWithLong(this, msg);
        }
    }

    /**
     * Code 0 opens CouponActivity with type "award" and refreshes the snapshot; code 2 shows the
     * message; other codes do nothing.
     */
    @Override
    public void doHarvest(int code, String msg) {
        if (code == 0){
            Intent intent = new Intent(this, CouponActivity.class);
            intent.putExtra("type", "award");
            startActivity(intent);
            mSignNewPresenter.getUserDetailStatues(mHost, mToken);
        } else if (code == 2){
            ToastUtils.showToastWithLong(this, msg);
        }
    }

    /**
     * Code 0 shows the GIF overlay in place of the background icon and plays it while the activity
     * is alive; the end of the GIF refreshes the snapshot and hides the overlay again. Code 2
     * shows the message, and other codes do nothing.
     */
    @Override
    public void compound(int code, String msg) {
        if (code == 0){
            first_hecheng = true;
            iv_gif_rl.setVisibility(View.VISIBLE);
            vImgBgIcon.setVisibility(View.GONE);
            if (!isDestroy(this)){
                gifPlay();
            }
        } else if (code == 2){
            ToastUtils.showToastWithLong(this, msg);
        }
    }

    /**
     * The email step gates compounding: a successful save calls compound at once, and a failure
     * shows the message.
     */
    @Override
    public void addEmail(int code, String msg) {
        if (code == 0){
            mSignNewPresenter.compound(mHost, mToken);
        } else {
            ToastUtils.showToastWithLong(this, msg);
        }
    }

    /**
     * Vibrates for 500 ms as feedback before a shake request; the platform requires the VIBRATE
     * permission for this call.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) SignNewActivity.this.getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

    @Override
    public void updateLoginButton(boolean loginEnable) {

    }

    @Override
    public void updateNotif() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Keeps the profile used by the store button.
     */
    @Override
    public void showUser(MeUserBean model) {
        this.mModel = model;
    }

    @Override
    public void clearUser() {

    }

    @Override
    public void startLoginActivity() {

    }

    @Override
    public void LoginActivity(String failMsg) {

    }

    /**
     * Adds one to "RabbitReplenishCount" in the "Rabbit" file, so a stored 2 becomes 3;
     * onRabbitShakeReplenish sets it back to 0.
     */
    public void saveRabbitCard(){
        int count = getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getInt("RabbitReplenishCount", 0);
        count = count+1;
        getSharedPreferences("Rabbit", Context.MODE_PRIVATE).edit().putInt("RabbitReplenishCount", count).apply();
    }

    /**
     * Requests the list of people a card can be sent to; the result arrives in onRabbitBestowList.
     */
    public void getSendList(String id){
        mSignNewPresenter.getRabbitBestowList(mHost, mToken, id);

    }

    /**
     * Starts a return gift from a history entry, and only count 1 does anything. mHisId records
     * joinId; a give count of 3 or more, or owning no card, shows a toast and clears it; otherwise
     * the picker opens in return mode. The id passes through Integer.parseInt, so a value beyond
     * the int range throws NumberFormatException.
     */
    public void Dohistory(int count, long id, int joinId) {
        mHisId = joinId;
        if (count == 1){
            if (mSignNewUserCoupletBean.giveCountUse>=3 ){ // 今日已送完
                ToastUtils.showToastWithLong(SignNewActivity.this, "今日赠予次数已达上限");
                mHisId = 0;
            } else if (mSignNewUserCoupletBean.happyCount==0 && mSignNewUserCoupletBean.healthCount==0 && mSignNewUserCoupletBean.treasuresCount==0 && mSignNewUserCoupletBean.futureCount==0){
                mHisId = 0;
                ToastUtils.showToastWithLong(SignNewActivity.this, "没有可以赠送的卡片");
            } else {
                showRebateSelectedDialogCheck(Integer.parseInt(""+id), 1);
            }
        }
    }

    /**
     * Appends joinId to the comma-separated "hisID" string in "Rabbit": empty becomes "12", then
     * "12,15". A repeated id is appended again.
     */
    public void saveHsitory(int joinId) {
        String hisID = getSharedPreferences("Rabbit", Context.MODE_PRIVATE).getString("hisID", "");
        if (TextUtils.isEmpty(hisID)){
            getSharedPreferences("Rabbit", Context.MODE_PRIVATE).edit().putString("hisID", ""+joinId).apply();
        } else {
            hisID = hisID+ "," +joinId;
            getSharedPreferences("Rabbit", Context.MODE_PRIVATE).edit().putString("hisID", hisID).apply();
        }
    }

    /**
     * EventBus requests delivered on the main thread. Each is forwarded as the matching
     * SignNewPresenter call with the session host and token, and the results return through
     * compound, doLottery, doHarvest and onRabbitPilferList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signNewCompound(RefreshMsgEvent.SignNewCompound event){
        mSignNewPresenter.compound(mHost, mToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signNewDoLottery(RefreshMsgEvent.SignNewDoLottery event){
        mSignNewPresenter.doLottery(mHost, mToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signNewDoHarvest(RefreshMsgEvent.SignNewDoHarvest event){
        mSignNewPresenter.doHarvest(mHost, mToken);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signNewUsingPilfer(RefreshMsgEvent.SignNewUsingPilfer event){
        mSignNewPresenter.getRabbitPilferList(mHost, mToken);
    }

    /**
     * Checks the clipboard for a friend's invite, reading only plain-text or HTML clips. Before
     * parsing, the clip is marked sensitive and written back: from API 33 on through the platform
     * constant, below that through the same key as a literal string. The system clipboard preview
     * hides clips marked this way on versions that honour the flag.
     */
    public void getCopyContent(final Context context, String code) {
        android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null)
            return;
        if (!cmb.hasPrimaryClip()) {
            return;
        }
        ClipDescription description = cmb.getPrimaryClipDescription();
        if (cmb.hasPrimaryClip() && description != null && (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) || description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML))) {
            ClipData cd = cmb.getPrimaryClip();
            if (cd == null)
                return;
            ClipDescription clipDescription = cd.getDescription();
            PersistableBundle persistableBundle = new PersistableBundle();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                persistableBundle.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
            } else {
                persistableBundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
            }
            clipDescription.setExtras(persistableBundle);
            cmb.setPrimaryClip(cd);
            // Only the first item of the clip is examined.
            ClipData.Item item = cd.getItemAt(0);
            if (item == null && item.getText() == null)
                return;
            getItemCopyContent(item, code);
        }
    }

    /**
     * Text containing the user's own code is skipped, and text equal to the last successfully
     * helped invite shows the no-repeat toast. Otherwise the two invite phrases choose the help
     * dialog: type 0 for shakes, type 2 for the lottery. The clipboard is cleared whenever the
     * clip had text, so the same text is not handled again on the next refresh.
     */
    private void getItemCopyContent(ClipData.Item item, String code) {
        if (item.getText() != null) {
            String content = item.getText().toString();
            if (!content.contains(code)) {
                String shareCode = getSharedPreferences("ShareCode", MODE_PRIVATE).getString("ShareCodeContent", "");
                if (shareCode.equals(content)){
                    ToastUtils.showToastWithLong(SignNewActivity.this, "助力失败，不可重复助力哦！");
                } else if (content.contains("快来帮我助力获得红领巾春节红包啊！")){
                    showSignFriendHelpDialogCheck(content, 0);
                } else if(content.contains("快来帮我助力红领巾春节抽奖，中大奖就靠你了！")){
                    showSignFriendHelpDialogCheck(content, 2);
                }
            }
            HtmlUtil.clearClipboard(this);
        }
    }

    /**
     * Opens a new pilfer bottom sheet with the list and used count under a fixed tag; the
     * reference is kept for closeBottomDialogInvolutionFragment.
     */
    public void showBottomDialog(List<SignNewPilferListBean> list, int countUse) {
        FragmentManager ft = getSupportFragmentManager();
        editNameDialog = new BottomDialogInvolutionFragment(SignNewActivity.this, list, countUse);
        if (editNameDialog.getDialog() != null && editNameDialog.getDialog().isShowing()) {
            editNameDialog.dismiss();
        }
        editNameDialog.show(ft, "fragment_bottom_dialog");
    }
    /**
     * Pilfer sheet reference, replaced on each showBottomDialog call.
     */
    private BottomDialogInvolutionFragment editNameDialog;
    public void closeBottomDialogInvolutionFragment(){
        if (editNameDialog != null){
            editNameDialog.dismiss();
        }
    }

    /**
     * Send sheet reference, closed by showRebateSelectedDialogCheckNew after a card is sent.
     */
    private BottomDialogSendFragment sendNameDialog;
    public void closeBottomDialogSendFragment(){
        if (sendNameDialog != null){
            sendNameDialog.dismiss();
        }
    }

    /**
     * Opens a new send bottom sheet carrying the list, the used give count and the id, under the
     * same fixed tag as the pilfer sheet.
     */
    public void showBottomSendDialog(List<SignNewPilferListBean> list, int countUse,String id) {
        FragmentManager ft = getSupportFragmentManager();
        sendNameDialog = new BottomDialogSendFragment(SignNewActivity.this, list, countUse, id);
        if (sendNameDialog.getDialog() != null && sendNameDialog.getDialog().isShowing()) {
            sendNameDialog.dismiss();
        }
        sendNameDialog.show(ft, "fragment_bottom_dialog");
    }

    /**
     * Builds the invite text with the user's code between the full-width colon and '后', the
     * markers showSignFriendHelpDialogCheck uses to extract it. The opening phrase is what
     * getItemCopyContent uses to tell shake invites from lottery invites. Types 0 and 1 share the
     * shake phrase, type 2 uses the lottery phrase, and any other type leaves the text null.
     */
    private void weixinShareText(int type){
        String des = null;
        if (type == 0){
            des = "快来帮我助力获得红领巾春节红包啊！复制这条信息："+mSignNewUserCoupletBean.code+"后打开"+OBJ_STRING_1+"红领巾"+OBJ_STRING_2;
        } else if (type == 1){
            des = "快来帮我助力获得红领巾春节红包啊！复制这条信息："+mSignNewUserCoupletBean.code+"后打开"+OBJ_STRING_1+"红领巾"+OBJ_STRING_2;
        } else if (type == 2){
            des = "快来帮我助力红领巾春节抽奖，中大奖就靠你了！复制这条信息："+mSignNewUserCoupletBean.code + "后打开"+OBJ_STRING_1+"红领巾" + OBJ_STRING_2;
        }
        mWeiXinShareManager.init();
        mWeiXinShareManager.shareToFriendText(des);
    }
    // 监听详情弹窗事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SignNewDetailDialogEvent(SignNewDetailEvent event){
        // Same action as the shake button, triggered from the detail dialog. With no shakes left,
        // show is set and the invite prompt opens; otherwise the device vibrates and a shake is
        // requested.
        if (!show){
            if (mCurrentshakeCount<=0){
                show = true;
                showSignInviteDialogCheck(0);
            } else {
                vibrate();
                mSignNewPresenter.getRabbitShake(mHost, mToken);
            }
        }
    }

    /**
     * Plays the compose GIF once without disk caching. When it ends, the snapshot is refreshed and
     * iv_gif fades out over one second, after which the overlay is hidden and the background icon
     * returns.
     */
    private void gifPlay() {
        Glide.with(this).asGif()
                .load(R.drawable.rabbit_open)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(new RequestListener<GifDrawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                        e.printStackTrace();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                        resource.setLoopCount(1);
                        resource.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                            @Override
                            public void onAnimationEnd(Drawable drawable) {
                                super.onAnimationEnd(drawable);
                                mSignNewPresenter.getUserDetailStatues(mHost, mToken);
                                iv_gif.animate().alpha(0f).setDuration(1000).withEndAction(() -> {
                                    iv_gif_rl.setVisibility(View.GONE);
                                    vImgBgIcon.setVisibility(View.VISIBLE);
                                });
                                resource.unregisterAnimationCallback(this);
                            }
                        });
                        return false;
                    }
                })
                .into(iv_gif);
    }
    /**
     * True when there is no activity or it is finishing or destroyed; Glide loads and the compose
     * GIF are skipped in those states.
     */
    public static boolean isDestroy(Activity mActivity) {
        return mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed();
    }
}
