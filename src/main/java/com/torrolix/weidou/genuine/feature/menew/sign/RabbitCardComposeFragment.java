/*
 * Fills one card layout with a state picked by the greetRabbitStatus argument, from 1 to 5; any
 * other value leaves the three panels as the layout inflates them. newInstance packs all arguments
 * into a Bundle, and init reads them back under the same keys when initView runs. init then sets
 * which of vComposeRl0, vComposeRl1 and vComposeRl2 is visible, loads images with Glide and draws
 * QR codes off the main thread through createChineseQRCodeWith. Button taps do no work here: they
 * post RefreshMsgEvent objects on the default EventBus, so a subscriber elsewhere must handle the
 * compound and lottery actions.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SignNewUserCoupletBean;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTopTransform;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.peldezo.data.util.OSUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 兔子卡-兑换
 */
public class RabbitCardComposeFragment extends NetWorkLazyFragment {
    /**
     * Log tag used only by the catch blocks that guard the iv_logo Glide loads.
     */
    private static final String TAG = "RabbitCardComposeFragment";

    /**
     * RabbitCardComposeFragment_ViewBinding assigns these fields by id, so each id must exist in
     * fu_compose_list_item with a matching view type, or binding throws.
     */
    @BindView(R.id.vNoComposeImg)
    ImageView vNoComposeImg;
    @BindView(R.id.vOpenCompose)
    View vOpenCompose;
    @BindView(R.id.vComposeImg)
    ImageView vComposeImg;
    @BindView(R.id.vBtnTv)
    TextView vBtnTv;
    /**
     * The three panels: status 1 shows vComposeRl1, statuses 2 and 5 may show vComposeRl0, and
     * statuses 3 and 4 show vComposeRl2.
     */
    @BindView(R.id.vComposeRl0)
    RelativeLayout vComposeRl0;
    @BindView(R.id.vComposeRl1)
    RelativeLayout vComposeRl1;
    @BindView(R.id.vComposeRl2)
    RelativeLayout vComposeRl2;

    @BindView(R.id.vGetMoneyTv)
    TextView vGetMoneyTv;
    /**
     * Bound to the id vGoWeChatImg despite the field name. In status 3 it launches the app, and in
     * status 4 it is disabled and dimmed.
     */
    @BindView(R.id.vGoWeChatImg)
    ImageView vBtn2Tv;
    @BindView(R.id.vImageBrand)
    ImageView vImageBrand;
    @BindView(R.id.vOpenintTimeTv)
    TextView vOpenintTimeTv;
    @BindView(R.id.vTitleTv)
    TextView vTitleTv;
    @BindView(R.id.vLogoImgTv)
    ImageView vLogoImgTv;
    @BindView(R.id.vQRCode)
    ImageView vQRCode;
    @BindView(R.id.vTipsTv1)
    TextView vTipsTv1;
    @BindView(R.id.vQRCode2)
    ImageView vQRCode2;
    @BindView(R.id.vTipsTv2)
    TextView vTipsTv2;
    @BindView(R.id.iv_logo)
    ImageView iv_logo;
    /**
     * Selects the branch in init. It stays 0 when there are no arguments, and then no branch runs.
     */
    private int mGreetRabbitStatus;
    private String mType;
    private String mAward;
    private String mAwardTime;
    private String mWechat;
    /**
     * When true, statuses 2 and 5 hide vComposeRl0. When false, they show it.
     */
    private boolean gifshow;
    /**
     * Stage 1 enables the compose button in status 1. Stages 1 and 4 pick the
     * rabbit_compose_icon_open_end image in statuses 2 and 5.
     */
    private int mStage;
    private SignNewUserCoupletBean.GreetRabbitCardBean mGreetRabbitCardBean;

    /**
     * The keys written here must match the keys init reads. Note that type is stored under "data",
     * and adward and adwardTime under "award" and "awardTime". init reads the bean's advImg,
     * advName and advBanner in statuses 2 to 5, so a bean is needed for those statuses.
     */
    public static RabbitCardComposeFragment newInstance(boolean gifshow, String type,
                                                        SignNewUserCoupletBean.GreetRabbitCardBean greetRabbitCardBean,
                                                        int greetRabbitStatus,
                                                        String adward,
                                                        String adwardTime,
                                                        int stage,
                                                        String wechat
    ) {

        RabbitCardComposeFragment fragment = new RabbitCardComposeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("data", type);
        bundle.putSerializable("greetRabbitCardBean", greetRabbitCardBean);
        bundle.putInt("greetRabbitStatus", greetRabbitStatus);
        bundle.putString("award", adward);
        bundle.putString("awardTime", adwardTime);
        bundle.putBoolean("gifshow", gifshow);
        bundle.putInt("stage", stage);
        bundle.putString("wechat", wechat);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Runs init after the base class setup, so the state-dependent layout is built each time
     * initView is called.
     */
    @Override
    protected void initView() {
        super.initView();
        init();
    }

    /**
     * Copies the arguments into fields, then runs at most one status branch. Each branch sets the
     * visibility of the panels it uses and wires its own listeners.
     */
    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("data");
            mGreetRabbitCardBean = (SignNewUserCoupletBean.GreetRabbitCardBean) bundle.getSerializable("greetRabbitCardBean");
            mGreetRabbitStatus = bundle.getInt("greetRabbitStatus");
            mAward = bundle.getString("award");
            mAwardTime = bundle.getString("awardTime");
            gifshow = bundle.getBoolean("gifshow");
            mStage = bundle.getInt("stage");
            mWechat = bundle.getString("wechat");
        }
        //设置微信按钮边距
        ViewGroup.MarginLayoutParams codeLayoutParams = (ViewGroup.MarginLayoutParams) vBtn2Tv.getLayoutParams();
        if (!OSUtils.isMiui()) {
            codeLayoutParams.topMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_2);
        }

        if (mGreetRabbitStatus == 1) {
            //还没有开启
            vComposeRl0.setVisibility(View.GONE);
            vComposeRl1.setVisibility(View.VISIBLE);
            vComposeRl2.setVisibility(View.GONE);

            // With any stage other than 1, the button is only dimmed to 0.6 and gets no listener
            // here, so tapping it posts nothing.
            if (mStage != 1) {
                vBtnTv.setAlpha(0.6f);
            } else {
                vBtnTv.setAlpha(1f);
                vBtnTv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        // The compound request goes out as an event, and the subscriber that
                        // receives it decides what happens next.
                        EventBus.getDefault().post(new RefreshMsgEvent.SignNewCompound());
                    }
                });
            }
        } else if (mGreetRabbitStatus == 2) {
            //已经开启了, 没有抽取
            if (gifshow) {
                //兔子卡未开启中奖
                vComposeRl0.setVisibility(View.GONE);
            } else {
                //兔子卡（开启合成中奖）
                vComposeRl0.setVisibility(View.VISIBLE);
            }

            vComposeRl1.setVisibility(View.GONE);
            vComposeRl2.setVisibility(View.GONE);

            // Example: stage 4 in status 2 shows rabbit_compose_icon_open_end, while stage 2 shows
            // rabbit_compose_icon_open.
            if (mStage == 1 || mStage == 4) {
                vComposeImg.setImageResource(R.mipmap.rabbit_compose_icon_open_end);
            } else {
                vComposeImg.setImageResource(R.mipmap.rabbit_compose_icon_open);
            }

            // A null or empty advImg hides the logo with INVISIBLE, so its space in the layout is
            // kept.
            if (TextUtils.isEmpty(mGreetRabbitCardBean.advImg)) {
                iv_logo.setVisibility(View.INVISIBLE);
            } else {
                iv_logo.setVisibility(View.VISIBLE);
                // Skips the load when the activity is finishing or destroyed. Any exception from
                // Glide is logged, which leaves the logo blank instead of crashing init.
                if (!isDestroy(requireActivity())) {
                    try {
                        Glide.with(this)
                                .load(mGreetRabbitCardBean.advImg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerInside()
                                .into(iv_logo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "onListener: " + e.toString());
                    }
                }
            }
            vOpenintTimeTv.setVisibility(View.VISIBLE);
            // The opening time follows the fixed prompt on a new line.
            vOpenintTimeTv.setText("请在下方吉时内及时开奖\n" + mAwardTime);
            vOpenCompose.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    EventBus.getDefault().post(new RefreshMsgEvent.SignNewDoLottery());
                }
            });

            vTipsTv1.setVisibility(View.VISIBLE);

            vQRCode.setVisibility(View.VISIBLE);
            // Sizes the QR view to 90dp with a dp_7 bottom margin on MIUI, or to 95dp with a dp_2
            // margin elsewhere. setLayoutParams then applies the change.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vQRCode.getLayoutParams();
            if (OSUtils.isMiui()) {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_90);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_90);
                layoutParams.bottomMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_7);
            } else {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_95);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_95);
                layoutParams.bottomMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_2);
            }
            vQRCode.setLayoutParams(layoutParams);

            // Encodes mWechat asynchronously, so vQRCode stays empty until the background task
            // finishes.
            createChineseQRCodeWith(mWechat, vQRCode);

        } else if (mGreetRabbitStatus == 3) {
            //已经开奖, 还没有领取微信现金红包
            vComposeRl0.setVisibility(View.GONE);
            vComposeRl1.setVisibility(View.GONE);
            vComposeRl2.setVisibility(View.VISIBLE);

            // Shows mAward as given, with no unit, and falls back to "0.00" when it is null or
            // empty.
            if (mAward != null && !TextUtils.isEmpty(mAward)) {
                vGetMoneyTv.setText(mAward + "");
            } else {
                vGetMoneyTv.setText("0.00");
            }
            vBtn2Tv.setAlpha(1f);

            // The logo load here has no destroyed-activity guard or try block, unlike the iv_logo
            // loads.
            Glide.with(this)
                    .load(mGreetRabbitCardBean.advImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerInside()
                    .into(vLogoImgTv);

            vTitleTv.setText(mGreetRabbitCardBean.advName + "\n" + "恭喜你获得微信现金红包");
            // CenterCrop runs before the rounding transform, so the corners are cut from the
            // already-cropped banner. The placeholder and error images are both
            // sign_new_brand_bg_icon.
            GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(requireContext(), 100);
            glideRoundTopTransform.setNeedCorner(true, true, false, false);
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.sign_new_brand_bg_icon)
                    .placeholder(R.mipmap.sign_new_brand_bg_icon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), glideRoundTopTransform);

            Glide.with(requireContext())
                    .load(mGreetRabbitCardBean.advBanner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(vImageBrand);

            vBtn2Tv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    // getLaunchIntentForPackage returns null when no launchable app with this
                    // package is installed, and the user then sees the resale_dialog_wechat_tips
                    // toast.
                    Intent intent = requireContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (intent != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else {
                        Toast.makeText(requireContext(), getString(R.string.resale_dialog_wechat_tips), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The second QR view uses smaller sizes: 75dp with a dp_10 bottom margin on MIUI, or
            // 80dp with a dp_6 margin elsewhere.
            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) vQRCode2.getLayoutParams();
            if (OSUtils.isMiui()) {
                layoutParams2.width = getResources().getDimensionPixelSize(R.dimen.dp_75);
                layoutParams2.height = getResources().getDimensionPixelSize(R.dimen.dp_75);
                layoutParams2.bottomMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
            } else {
                layoutParams2.width = getResources().getDimensionPixelSize(R.dimen.dp_80);
                layoutParams2.height = getResources().getDimensionPixelSize(R.dimen.dp_80);
                layoutParams2.bottomMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
            }
            vQRCode2.setLayoutParams(layoutParams2);

            createChineseQRCodeWith(mWechat, vQRCode2);

        } else if (mGreetRabbitStatus == 4) {
            //红包已经领取过
            vComposeRl0.setVisibility(View.GONE);
            vComposeRl1.setVisibility(View.GONE);
            vComposeRl2.setVisibility(View.VISIBLE);

            // Same as status 3, except that the amount gets the 元 suffix, including the "0.00元"
            // fallback.
            if (mAward != null && !TextUtils.isEmpty(mAward)) {
                vGetMoneyTv.setText(mAward + "元");
            } else {
                vGetMoneyTv.setText("0.00元");
            }
            // Claimed state: the button is disabled and dimmed, and no click listener is attached
            // in this branch.
            vBtn2Tv.setEnabled(false);
            vBtn2Tv.setAlpha(0.6f);

            Glide.with(this)
                    .load(mGreetRabbitCardBean.advImg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerInside()
                    .into(vLogoImgTv);

            vTitleTv.setText(mGreetRabbitCardBean.advName + "\n" + "恭喜你获得微信现金红包");
            GlideRoundTopTransform glideRoundTopTransform = new GlideRoundTopTransform(requireContext(), 100);
            glideRoundTopTransform.setNeedCorner(true, true, false, false);
            RequestOptions options = new RequestOptions()
                    .error(R.mipmap.sign_new_brand_bg_icon)
                    .placeholder(R.mipmap.sign_new_brand_bg_icon)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), glideRoundTopTransform);

            Glide.with(requireContext())
                    .load(mGreetRabbitCardBean.advBanner)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(options)
                    .into(vImageBrand);


            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) vQRCode2.getLayoutParams();
            if (OSUtils.isMiui()) {
                layoutParams2.width = getResources().getDimensionPixelSize(R.dimen.dp_75);
                layoutParams2.height = getResources().getDimensionPixelSize(R.dimen.dp_75);
                layoutParams2.bottomMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_10);
            } else {
                layoutParams2.width = getResources().getDimensionPixelSize(R.dimen.dp_80);
                layoutParams2.height = getResources().getDimensionPixelSize(R.dimen.dp_80);
                layoutParams2.bottomMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_6);
            }
            vQRCode2.setLayoutParams(layoutParams2);


            createChineseQRCodeWith(mWechat, vQRCode2);

        } else if (mGreetRabbitStatus == 5) {

            // Matches status 2, except that the opening time text is hidden with INVISIBLE and the
            // lottery listener is attached after the QR code is started.
            if (gifshow) {
                //兔子卡未开启中奖
                vComposeRl0.setVisibility(View.GONE);
            } else {
                //兔子卡（开启合成中奖）
                vComposeRl0.setVisibility(View.VISIBLE);
            }

            vComposeRl1.setVisibility(View.GONE);
            vComposeRl2.setVisibility(View.GONE);

            if (mStage == 1 || mStage == 4) {
                vComposeImg.setImageResource(R.mipmap.rabbit_compose_icon_open_end);
            } else {
                vComposeImg.setImageResource(R.mipmap.rabbit_compose_icon_open);
            }

            vOpenintTimeTv.setVisibility(View.INVISIBLE);

            if (TextUtils.isEmpty(mGreetRabbitCardBean.advImg)) {
                iv_logo.setVisibility(View.INVISIBLE);
            } else {
                iv_logo.setVisibility(View.VISIBLE);
                if (!isDestroy(requireActivity())) {
                    try {
                        Glide.with(this)
                                .load(mGreetRabbitCardBean.advImg)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .centerInside()
                                .into(iv_logo);

                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i(TAG, "onListener: " + e.toString());
                    }
                }
            }


            vTipsTv1.setVisibility(View.VISIBLE);

            vQRCode.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) vQRCode.getLayoutParams();
            if (OSUtils.isMiui()) {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_90);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_90);
                layoutParams.bottomMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_7);
            } else {
                layoutParams.width = getResources().getDimensionPixelSize(R.dimen.dp_95);
                layoutParams.height = getResources().getDimensionPixelSize(R.dimen.dp_95);
                layoutParams.bottomMargin = requireContext().getResources().getDimensionPixelSize(R.dimen.dp_2);
            }
            vQRCode.setLayoutParams(layoutParams);

            createChineseQRCodeWith(mWechat, vQRCode);
            vOpenCompose.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    EventBus.getDefault().post(new RefreshMsgEvent.SignNewDoLottery());
                }
            });

        }
    }

    /**
     * Runs the QR encoding on an AsyncTask. onPostExecute runs on the main thread and either sets
     * the bitmap or shows the fragment_me_new_text_120 toast when encoding returns null. The task
     * keeps qrImg referenced until it completes.
     */
    private void createChineseQRCodeWith(String weChatCode, ImageView qrImg) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // A 100x100 bitmap erased to 0, which is fully transparent, is passed as the logo
                // argument, so it adds nothing visible to the code.
                Bitmap icon = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
                icon.eraseColor(0);
                // Draws black modules on a transparent background at 160dp converted to pixels.
                // The ImageView's layout params then scale the result to the 75–95dp view sizes
                // set in init.
                return QRCodeEncoder.syncEncodeQRCode(weChatCode, BGAQRCodeUtil.dp2px(qrImg.getContext(),
                        160), Color.parseColor("#000000"), Color.parseColor("#00FFFFFF"), icon);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    qrImg.setImageBitmap(bitmap);
                } else {
                    ToastUtils.showShort(qrImg.getContext(), R.string.fragment_me_new_text_120);
                }
            }
        }.execute();
    }

    /**
     * Returns true for a null, finishing or destroyed activity. init uses it before the iv_logo
     * Glide loads.
     */
    public static boolean isDestroy(Activity mActivity) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Supplies the layout that holds every id bound by the binding class.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.fu_compose_list_item;
    }
}
