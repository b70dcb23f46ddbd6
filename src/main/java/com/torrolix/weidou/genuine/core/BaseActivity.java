/*
 * Base activity that every screen extends: it injects dependencies from the application component,
 * sets the permission-dialog style, locale, status and navigation bar colours and the toolbar, and
 * adds slide transitions to every activity start and finish. Presenters registered through
 * bindPresenter share a CompositePresenter that saves and restores their state with the activity
 * and is cleared on destroy. Classes annotated with BindEventBus are registered on EventBus in
 * onCreate and unregistered in onDestroy. A clipboard flow runs getCopy, then isUrl, then a
 * confirm dialog, then getAsin with a one-second timer; the server reply or a five-tick timeout
 * then opens the product dialog built by initAmzDetailDialog and getChart, with isRun, mCode,
 * mParams and mUrl as shared state.
 */
package com.torrolix.weidou.genuine.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.activity.HomeActivity;
import com.torrolix.weidou.beta.wxapi.WXEntryActivity;
import com.torrolix.weidou.common.util.StatusBarUtils;
import com.torrolix.weidou.genuine.dagger.component.ApplicationComponent;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonListEntity;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonShoppingCenterActivity;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.HtmlUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.torrolix.weidou.view.YfqLoadingDialog;
import com.peldezo.chart.AAChartCreator.AAChartModel;
import com.peldezo.chart.AAChartCreator.AAChartView;
import com.peldezo.chart.AAChartCreator.AASeriesElement;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.easy.EasyPermissionHelper;
import com.peldezo.easy.bean.EasyAppSettingDialogStyle;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Abstract, so each screen subclasses it; the clipboard and product-lookup state below is per
 * activity instance and is torn down in onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private static final String TAG = "BaseActivity";
    protected Toolbar mToolbar;

    /**
     * Filled by getApplicationComponent().inject(this) in onCreate; the code below still
     * null-checks it before each log call.
     */
    @Inject
    protected EventLogger mEventLogger;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Hands the bundle written in onSaveInstanceState back to every presenter added through
        // bindPresenter.
        mCompositePresenter.onRestore(savedInstanceState);

    }
    /**
     * Set only in onDestroy; public so callers can check it before touching this activity's views
     * from late callbacks.
     */
    public boolean isDestory;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The framework's part is dropped: fragments with constructor arguments cannot be re-created from it.
        outState.clear();
        // Runs after the clear, so presenter state is the only content of the saved bundle.
        mCompositePresenter.onSave(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestory = true;
        // Stops the lookup timer and sets isRun to false, so a server reply that still arrives is
        // ignored by Result.
        stopTimer();
        // Drops any queued timer tick; without this a pending fifth tick could open the detail
        // dialog on a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        // Same tag that getAsin puts on its request, so an in-flight lookup is cancelled with the
        // screen.
        OkGo.getInstance().cancelTag("info_info_asin_url");
        // Presenters are cleared only when some were bound; otherwise a warning naming the
        // concrete class is logged.
        if (mCompositePresenter.hasSubscriptions()) {
            mCompositePresenter.clear();
        } else {
            Timber.tag("Custom").w("The CompositePresenter is unsubscribed and doesn't contains mPresenters. " + "" +
                 "Please make sure your code is correct : %s", getClass().getSimpleName());
        }

        // Mirrors the registration in onCreate; both check the same annotation on the runtime
        // class.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }




    }


    /**
     * Adds each given presenter to the shared CompositePresenter; they are then saved, restored
     * and cleared with this activity. Passing none adds nothing.
     */
    protected void bindPresenter(BaseContract.Presenter... presenter) {
        for (BaseContract.Presenter basePresenter : presenter) {
            mCompositePresenter.add(basePresenter);
        }
    }


    /**
     * Created with the instance, so it exists before onRestoreInstanceState, onSaveInstanceState
     * or onDestroy can use it.
     */
    private final CompositePresenter mCompositePresenter = new CompositePresenter();
    @Inject public Navigator mNavigator;
    /**
     * String form of the country code read once in onCreate; isUrl, the dialogs, the currency
     * symbol and the request header all compare against it, and it is not refreshed later.
     */
    private String mCountryCode;
    @Inject public ISharedPreferences mPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Configured before injection and on every activity creation, since EasyPermissionHelper
        // is a shared instance whose style would otherwise be whatever the last caller set.
        EasyPermissionHelper.getInstance().setDialogStyle(new EasyAppSettingDialogStyle(EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM)
                .setTitleGravity(Gravity.CENTER).setTitleSize(16).setTitleColor("#333333")
                .setMessageSize(14).setMessageColor("#666666").setButtonTextSize(14).setButtonThemeColor("#D9402E")
                .setCancelText(getResources().getString(R.string.cancel)).setConfirmText(getResources().getString(R.string.fragment_me_new_text_611)));
        // Must run before the next lines: mPreferences is injected here and is read right after to
        // find the country.
        getApplicationComponent().inject(this);
        // Found only if the content view already holds a toolbar when this runs; otherwise
        // mToolbar stays null and every toolbar helper below does nothing.
        mToolbar = findViewById(R.id.toolbar);
        CountryEndpoint countryEndPoint = CountryEndpoint.get(mPreferences);
        mCountryCode=String.valueOf(countryEndPoint.getCountryCode());
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        StatusBarUtils.setStatusBarTransparenLight(this);
        getWindow().setNavigationBarColor(getResources().getColor(android.R.color.white));
        // Holds the last clipboard link the user answered, so isUrl does not prompt twice for the
        // same URL; it must exist before getCopy is called.
        mHisUrlSp = getSharedPreferences("historyUrl", Context.MODE_PRIVATE);
        CountryEndpoint.setLanguage(LanguageUtil.getLanguageType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The home screen keeps its own action bar and language handling, so the rest of this
        // method is skipped for it.
        if(this instanceof HomeActivity) {
            return;
        }
        if(mToolbar != null){
            setSupportActionBar(mToolbar);
            // setSupportActionBar has just been given a toolbar, so the action bar is expected to
            // be non-null here.
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // Re-applies the saved language, or zh-CN when none is saved, to the application context
        // on each resume, matching what attachBaseContext does for this activity.
        String appLanguge = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if(!TextUtils.isEmpty(appLanguge)){
            LanguageUtil.attachBaseContext(TorroLixApplication.getContext(), appLanguge);
        }else{
            TorroLixApplication.updateBaseContextLocale(TorroLixApplication.getContext(), "zh", "CN");
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Commits allowing state loss, since the saved bundle is cleared in onSaveInstanceState anyway
     * and a commit after saving would otherwise throw.
     */
    protected void addFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.content, fragment)
                .commitAllowingStateLoss();
    }


    /**
     * Switches the visible fragment in R.id.content: if following is already added the two are
     * only hidden and shown; if not, it is added and previous is hidden only when previous is
     * itself added. Only the entering side gets a fade-in.
     */
    protected void replaceFragment(Fragment previous, Fragment following) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, 0);
        if (following.isAdded()) {
            fragmentTransaction
                    .hide(previous)
                    .show(following)
                    .commitAllowingStateLoss();
        } else {

            if (previous.isAdded()) {
                // 添加当前Fragment
                fragmentTransaction
                        .hide(previous)
                        .add(R.id.content, following)
                        .commitAllowingStateLoss();
            } else {
                fragmentTransaction
                        .add(R.id.content, following)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * Casts the application, so the app's Application class must be TorroLixApplication.
     */
    public ApplicationComponent getApplicationComponent() {
        return ((TorroLixApplication) getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        // Returns a new module on each call; nothing is cached.
        return new ActivityModule(this);
    }
    /**
     * 设置toolbar是否可见
     */
    public void setToolbarVisibility(int visibility) {
        // The title colour is set again each time a toolbar setter runs.
        if(mToolbar!=null) {
            mToolbar.setVisibility(visibility);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.color_3D3D4F));
        }
    }

    /**
     * 设置toolbar的标题
     */
    public void setToolbarTitle(@StringRes int res) {
        if(mToolbar!=null) {
            mToolbar.setTitle(res);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.color_3D3D4F));
        }
    }

    public void setToolbarTitle(String res) {
        if(mToolbar!=null) {
            mToolbar.setTitle(res);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.color_3D3D4F));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow enabled in onResume arrives as android.R.id.home and is handled as
        // a back press.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void finish() {
        super.finish();
        // Slide-out runs for every screen except the home screen and WXEntryActivity, which close
        // without it.
        if (!(this instanceof HomeActivity) && !(this instanceof WXEntryActivity || this instanceof com.torrolix.weidou.beta.wxapi.WXEntryActivity)) {
            this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        }
    }
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Each start through this activity slides in from the same side, including starts made
        // from the dialogs below.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /** The screen name sent with analytics events; screens that log events name themselves. */
    protected String getAnalyticsContext() {
        return getClass().getSimpleName();
    }

    /**
     * Overridable defaults: not full screen, dark status-bar text, white status-bar colour
     * resource.
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * mUrl is the link cut to 100 characters and mParams the analytics bundle built from it; both
     * are set in isUrl and reused by the dialogs and the lookup result.
     */
    private String mUrl;
    private Bundle mParams;
    private SharedPreferences mHisUrlSp;

    /**
     * Returns an empty bundle for a null intent or an intent with no extras, otherwise a bundle
     * holding all of its extras.
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            arguments.putAll(intent.getExtras());
        }
        return arguments;
    }

    /**
     * Reads the primary clip, marks it sensitive and puts it back, then looks for a link in the
     * first item's text and passes it to isUrl. Nothing happens when the clipboard is empty or the
     * MIME check fails.
     */
    public void getCopy(Context context) {
        ClipboardManager myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // ClipboardManager may be null from getSystemService, so both conditions are checked
        // before any clip access.
        if (myClipboard != null && myClipboard.hasPrimaryClip()) {

            ClipDescription clipDescription = myClipboard.getPrimaryClipDescription();
            ClipData clipData = myClipboard.getPrimaryClip();
            ClipDescription des = clipData.getDescription();
            PersistableBundle bundle = new PersistableBundle();
            // From API 33 the platform constant is used; on older versions the same key is written
            // as a literal string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true);
            } else {
                bundle.putBoolean("android.content.extra.IS_SENSITIVE", true);
            }
            des.setExtras(bundle);
            // The clip must be set again for the new extras on its description to take effect.
            myClipboard.setPrimaryClip(clipData);

            if (!(myClipboard.hasPrimaryClip()
                        && clipDescription != null
                        && clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)
                    || clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML)
                        && clipData != null)) {
                return;
            }
            // Only the first item is examined; extra items in the clip are ignored.
            ClipData.Item item = clipData.getItemAt(0);
                if (item.getText() != null && !TextUtils.isEmpty(item.getText().toString())) {
                    String txContent = item.getText().toString();
                    // A text that is a link as a whole goes straight to isUrl.
                    if (HtmlUtil.isHttpUrl(txContent)) {
                        isUrl(txContent);
                    } else if (txContent.contains("http://")&&!TextUtils.isEmpty(txContent.split("http://", -1)[1])) {
                        isUrl("http://"+txContent.split("http://")[1]);
                    } else  if (txContent.contains("https://")&&!TextUtils.isEmpty(txContent.split("https://", -1)[1])) {
                        isUrl("https://"+txContent.split("https://")[1]);
                    }
                }
            }
        }
    /**
     * Cuts the link to 100 characters for mUrl, builds mParams, then decides whether to prompt:
     * amazon.fr only when the country code is "0", amazon.de only when it is "1", amzn.eu for any
     * code except "5"; other links and a link equal to the stored one prompt nothing. The full
     * link, not the cut one, is compared and passed on.
     */
    private void isUrl(String url) {
        if(url.length()>100) {
            mUrl = url.substring(0,100);
        } else {
            mUrl = url;
        }
        // mParams is rebuilt even when no dialog follows; the lookup and error dialogs add a
        // "result" entry to it later.
        mParams = new Bundle();
        mParams.putString("url",mUrl);
        mParams.putString("source","自动识别");
        mParams.putString("country",mCountryCode);

        // The stored value is written when the user taps either button of the confirm dialog.
        String hisurl = mHisUrlSp.getString("hisUrl","");
        if(!hisurl.equals(url)) {
            if (url.contains("amazon.fr")) {
                if ("0".equals(mCountryCode)) {
                    showAmzDialogCheck(url, "检测到法国亚马逊链接");
                }
                return;
            } else if (url.contains("amazon.de")) {
                if ("1".equals(mCountryCode)) {
                    showAmzDialogCheck(url, "检测到德国亚马逊链接");
                }
                return;
            } else if (url.contains("amzn.eu")) {
                if (!mCountryCode.equals("5")) {
                    showAmzDialogCheck(url, "检测到亚马逊链接");
                }
            }
        }
    }

    private AlertDialog mAlertDialog;
    private AmazonListEntity mAmazonListEntity;

    /**
     * Shows a non-cancelable confirm dialog, 300 dp wide, replacing any one already showing. Both
     * buttons store the link so it is not offered again; confirming also clears the clipboard and
     * starts the lookup.
     */
    private void showAmzDialogCheck(String url,String tip) {
        if (mAlertDialog!=null&&mAlertDialog.isShowing()){

            mAlertDialog.dismiss();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.amz_detail_check_layout, null);
        builder.setView(inflate, 0, 0, 0, 0);
        mAlertDialog = builder.create();
        mAlertDialog.setCancelable(false);
        mAlertDialog.setCanceledOnTouchOutside(false);
            // The window attributes are changed after show, when the window exists; the null
            // background lets the layout's own drawable show.
            mAlertDialog.show();
        WindowManager.LayoutParams layoutParams = Objects.requireNonNull(mAlertDialog.getWindow()).getAttributes();
        layoutParams.width = UIUtils.convertDpToPx(this, 300);
        mAlertDialog.getWindow().setAttributes(layoutParams);
        mAlertDialog.getWindow().getDecorView().setBackground(null);

        TextView vUserCountryCodeTv = inflate.findViewById(R.id.vUserCountryCodeTv);
        vUserCountryCodeTv.setText(tip);
        inflate.findViewById(R.id.vCancelTv).setOnClickListener(v -> { // 保存链接
            mHisUrlSp.edit().putString("hisUrl", url).apply();
            mAlertDialog.dismiss();
        });
        inflate.findViewById(R.id.vOkTv).setOnClickListener(v -> { // 保存链接
            mHisUrlSp.edit().putString("hisUrl", url).apply();
            HtmlUtil.clearClipboard(this);
            // If a lookup is already running the tap only stops it, which clears isRun so its
            // reply is dropped, and the dialog stays open.
            if(isRun) {
                stopTimer();
            } else {
                mAlertDialog.dismiss();
                if (mYfqLoadingDialog != null) {
                    // The loading dialog is shown only when it has been set; the timeout handler
                    // and Result dismiss it.
                    mYfqLoadingDialog.show();
                }
                // The timer starts before the request so the five-second timeout covers the whole
                // call.
                startTimer();
                getAsin(url);
            }

        });
    }


    private Dialog mAmzDetailDialog;
    private TextView vBtSixty, vBtThirty,vToBuyErrorTv;
    /**
     * Recomputed on every getChart call; the first point resets them, so older values do not leak
     * between charts.
     */
    private float min = Float.MAX_VALUE, max = 0;
    private AAChartView vAAChartView;
    private LinearLayout vChartViewLl;

    /**
     * Builds the bottom sheet for a lookup outcome: code 0 shows the product from bean, with
     * price, image, title, average and a 30-day price chart; codes 1 and 2 show an error whose
     * button opens the shopping-centre screen; codes 3 and 4 show one whose button only closes the
     * sheet. Any other code shows neither layout branch's text. bean is read only in case 0.
     */
    private void initAmzDetailDialog(int code,AmazonListEntity bean) {
        if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) mAmzDetailDialog.dismiss();
        //初始化数据
        mAmzDetailDialog = new Dialog(this, R.style.dialog_bottom_full);
        mAmzDetailDialog.setCanceledOnTouchOutside(false);
        mAmzDetailDialog.setCancelable(false);
        // Shown first and filled afterwards; the view is attached by setContentView at the end of
        // this method.
        mAmzDetailDialog.show();
        Window window = mAmzDetailDialog.getWindow();
        //set animation and position
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        // show content
        @SuppressLint("InflateParams") View dialogView = View.inflate(this, R.layout.item_discount_dialog_amz, null);
        //详情数据
        LinearLayout successLl = dialogView.findViewById(R.id.vSuccessLl);
        ImageView contentImg=dialogView.findViewById(R.id.vContentImg);
        ImageView cancelImg=dialogView.findViewById(R.id.vCancelImg);
        TextView priceDiscountTv=dialogView.findViewById(R.id.text_price_discount);
        TextView priceOriginalTv=dialogView.findViewById(R.id.text_price_original);
        TextView titleTv=dialogView.findViewById(R.id.title);
        vChartViewLl=dialogView.findViewById(R.id.vChartViewLl);
        TextView averageTv=dialogView.findViewById(R.id.tv_average);
        vBtThirty = dialogView.findViewById(R.id.bt_thirty);
        vBtSixty = dialogView.findViewById(R.id.bt_sixty);
        vAAChartView=dialogView.findViewById(R.id.vAAChartView);
        TextView toDetailsTv=dialogView.findViewById(R.id.vToDetailsTv);
        View line=dialogView.findViewById(R.id.vLine);
        TextView toBuyTv=dialogView.findViewById(R.id.vToBuyTv);

        //错误信息
        LinearLayout errorLl = dialogView.findViewById(R.id.vErrorLl);
        ImageView cancelErrorImg=dialogView.findViewById(R.id.vCancelErrorImg);//取消
        TextView tipsTv=dialogView.findViewById(R.id.vTipsTv);
        vToBuyErrorTv=dialogView.findViewById(R.id.vToBuyErrorTv);
        //显示对应布局
        switch (code) {
            case 0:
                //找到了数据
                successLl.setVisibility(View.VISIBLE);
                errorLl.setVisibility(View.GONE);
                // An id of 0 hides the details button and its divider; the buy button is shown
                // either way.
                if(bean.getId() != 0) {
                    toDetailsTv.setVisibility(View.VISIBLE);
                    line.setVisibility(View.VISIBLE);
                    toBuyTv.setVisibility(View.VISIBLE);
                } else {
                    toDetailsTv.setVisibility(View.GONE);
                    line.setVisibility(View.GONE);
                    toBuyTv.setVisibility(View.VISIBLE);
                }
                //如果图片为空，需要添加一个图片默认显示图
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_gray_8)
                        .placeholder(R.drawable.bg_gray_8)
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                // Rounded 8-pixel corners on top of the fit-centre, placeholder and cache options.
                RequestOptions options = requestOptions.transform(new GlideRoundTransform(8));

                Glide.with(this)
                        .load(bean.getProductImageUrl())
                        .thumbnail(0.0625f)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .skipMemoryCache(true)
                        .sizeMultiplier(0.5f)
                        .apply(options)
                        .into(contentImg);
                // Country code "5" takes one pound sign and every other code the other; the same
                // split is repeated for the original price, the average and the chart tooltip.
                if(mCountryCode.equals("5")){
                    if(!TextUtils.isEmpty(bean.getDiscountPrice())) {
                        priceDiscountTv.setText(Utils.intChange2Str(bean.getDiscountPrice())+"£");
                    }else {
                        priceDiscountTv.setText("0.00£");
                    }

                }else {
                    if(!TextUtils.isEmpty(bean.getDiscountPrice())) {
                        priceDiscountTv.setText(Utils.intChange2Str(bean.getDiscountPrice())+"￡");
                    }else {
                        priceDiscountTv.setText("0.00￡");
                    }

                }
                if(!TextUtils.isEmpty(bean.getOriginalPrice())){
                    // An empty original price or exactly "0.00" hides the struck-through price.
                    if(bean.getOriginalPrice().equals("0.00"))
                        priceOriginalTv.setVisibility(View.GONE);
                    else {
                        priceOriginalTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                        if(mCountryCode.equals("5")){
                            priceOriginalTv.setText(Utils.intChange2Str(bean.getOriginalPrice())+"£");
                        }else {
                            priceOriginalTv.setText(Utils.intChange2Str(bean.getOriginalPrice())+"￡");
                        }
                        priceOriginalTv.setVisibility(View.VISIBLE);
                    }

                } else{
                    priceOriginalTv.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(bean.getTitle())) {
                    titleTv.setText(bean.getTitle());
                    titleTv.setEllipsize(TextUtils.TruncateAt.END);
                    titleTv.setLines(2);
                }
                if(mCountryCode.equals("5")){
                    averageTv.setText("£"+bean.getAverage());
                }else {
                    averageTv.setText("￡"+bean.getAverage());
                }

                // The sheet opens on the 30-day view, which asks getChart for the last 31 points.
                vBtThirty.setSelected(true);
                vBtThirty.setTextColor(Color.parseColor("#F7811A"));
                getChart(bean.getPriceCurveList(), 31);
                //选择数据的按钮
                vBtSixty.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        vBtSixty.setSelected(true);
                        // The selected button is made unclickable so tapping it again does not
                        // redraw the same chart; the other one is re-enabled.
                        vBtSixty.setClickable(false);
                        vBtThirty.setClickable(true);
                        vBtThirty.setSelected(false);
                        vBtSixty.setTextColor(Color.parseColor("#F7811A"));
                        vBtThirty.setTextColor(Color.parseColor("#BFBFBF"));
                        getChart(bean.getPriceCurveList(), 61);
                    }
                });
                vBtThirty.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        vBtThirty.setSelected(true);
                        vBtThirty.setClickable(false);
                        vBtSixty.setClickable(true);
                        vBtSixty.setSelected(false);
                        vBtThirty.setTextColor(Color.parseColor("#F7811A"));
                        vBtSixty.setTextColor(Color.parseColor("#BFBFBF"));
                        getChart(bean.getPriceCurveList(), 31);
                    }
                });

                //按钮点击事件
                toDetailsTv.setOnClickListener(v -> {
                    // 详情页
                    if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) mAmzDetailDialog.dismiss();
                    if (mNavigator == null) {
                        mNavigator = new Navigator();
                    }
                    Bundle params=new Bundle();
                    params.putInt("url",bean.getId());
                    params.putString("source","自动识别");
                    params.putString("category","查看详情");
                    params.putString("country",mCountryCode);
                    if(mEventLogger!=null) mEventLogger.logFirebase("amazon_search_click",params);
                    // Opens the product by id; the logged "url" entry holds the id here, while the
                    // buy button logs mUrl.
                    mNavigator.infoProduct(this, bean.getId(), "自动识别", 1,null);
                });
                toBuyTv.setOnClickListener(v -> {
                    // 去购物
                    if (mNavigator == null) {
                        mNavigator = new Navigator();
                    }
                    // Takes the first link of the product, so the link list must hold at least one
                    // entry.
                    String linkUrl = bean.getLinkList().get(0).getUrl();
                    Bundle params=new Bundle();
                    params.putString("url",mUrl);
                    params.putString("source","自动识别");
                    params.putString("category","立即购买");
                    params.putString("country",mCountryCode);

                    if(mEventLogger!=null) mEventLogger.logFirebase("amazon_search_click",params);
                    mNavigator.externalWebView(this, linkUrl);
                });
                cancelImg.setOnClickListener(v->{
                    if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) mAmzDetailDialog.dismiss();
                });
                break;
            case 1:
                //接口获取失败
                successLl.setVisibility(View.GONE);
                errorLl.setVisibility(View.VISIBLE);
                tipsTv.setText(getResources().getString(R.string.fragment_me_new_text_593));
                // Each error case logs the shown tip as the "result" of the search, using the
                // mParams built in isUrl.
                mParams.putString("result",tipsTv.getText().toString ());
                if(mEventLogger!=null) mEventLogger.logFirebase("amazon_search",mParams);
                vToBuyErrorTv.setText(getResources().getString(R.string.fragment_me_new_text_413));


                break;
            case 2:
                successLl.setVisibility(View.GONE);
                errorLl.setVisibility(View.VISIBLE);
                tipsTv.setText(getResources().getString(R.string.fragment_me_new_text_410));
                mParams.putString("result",tipsTv.getText().toString ());
                if(mEventLogger!=null) mEventLogger.logFirebase("amazon_search",mParams);
                vToBuyErrorTv.setText(getResources().getString(R.string.fragment_me_new_text_413));


                break;
            case 3:
                successLl.setVisibility(View.GONE);
                errorLl.setVisibility(View.VISIBLE);
                tipsTv.setText(getResources().getString(R.string.fragment_me_new_text_411));
                mParams.putString("result",tipsTv.getText().toString ());
                if(mEventLogger!=null) mEventLogger.logFirebase("amazon_search",mParams);
                // Codes 3 and 4 label the button with the edit_save string, which the click
                // handler below treats as close.
                vToBuyErrorTv.setText(getResources().getString(R.string.edit_save));

                break;
            case 4:
                successLl.setVisibility(View.GONE);
                errorLl.setVisibility(View.VISIBLE);
                tipsTv.setText(getResources().getString(R.string.fragment_me_new_text_412));
                mParams.putString("result",tipsTv.getText().toString ());
                if(mEventLogger!=null) mEventLogger.logFirebase("amazon_search",mParams);
                vToBuyErrorTv.setText(getResources().getString(R.string.edit_save));
                break;
            default:
                break;
        }
        vToBuyErrorTv.setOnClickListener(v -> {
            if (mNavigator == null) {
                mNavigator = new Navigator();
            }
            // The action is chosen by comparing the button's text with the two resource strings
            // set in the switch; any other text does nothing.
            if(vToBuyErrorTv.getText().equals(getResources().getString(R.string.edit_save))){
                if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                    mAmzDetailDialog.dismiss();
                }
            }else if(vToBuyErrorTv.getText().equals(getResources().getString(R.string.fragment_me_new_text_413))){
                startActivity(AmazonShoppingCenterActivity.getCallingIntent(this,"复制Amazon外链跳转"));
            }

        });
        cancelErrorImg.setOnClickListener(v->{
            if (mAmzDetailDialog != null && mAmzDetailDialog.isShowing()) {
                mAmzDetailDialog.dismiss();
            }
        });
        window.setContentView(dialogView);
        // Applied after the content is set so the sheet spans the full width with wrap-content
        // height.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private Timer mTimer;
    private TimerTask mTimerTask;
    /**
     * Receives the timer's ticks from its background thread and runs them on the thread whose
     * looper this Handler took when the activity was built.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Timber.tag(TAG).i("handleMessage: =======%s", msg.arg1);
                // The first tick carries 0 and ticks come once a second, so 5 arrives about five
                // seconds after confirming and shows the code 1 error.
                if (msg.arg1 == 5) {
                    if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                        mYfqLoadingDialog.dismiss();
                    }
                    //请求接口超时
                    stopTimer();
                    mCode = 1;
                    initAmzDetailDialog(mCode,null);

                }
            }
        }
    };

    /**
     * The host comes from the "save" preferences with "" as the default, and the link is
     * URL-encoded into the query; the tag lets onDestroy cancel the call.
     */
    private void getAsin(String url) {
        SharedPreferences sharedPreferences=getSharedPreferences("save", Context.MODE_PRIVATE);
        String host = sharedPreferences.getString("host","");
        Result result = new Result();
        String aUrl = host + "api/v3/info/info/asin?url=" + URLEncoder.encode(url);
        OkGo.<String>get(aUrl)
                .tag("info_info_asin_url")
                .headers("countryCode", mCountryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj","1")
                .execute(result);
    }

    /**
     * Handles the lookup reply; every branch acts only while isRun is true, so replies after the
     * timeout or after a cancel are ignored.
     */
    private class Result extends StringCallback {

        @Override
        public void onSuccess(Response<String> response) {
            Timber.tag(TAG).e("onSuccess:%s", response.body());

            try {
                // responses arriving after the timeout are ignored
                if(isRun) {
                    JSONObject jsonObject = new JSONObject(response.body());

                    Gson gson = new Gson();
                    int code;
                    //根据状态码获取解析数据
                    if (jsonObject.has("code")) {
                        code = jsonObject.optInt("code");
                        mCode = code;
                        // Code 0 logs success and parses "data" into the entity; any other code
                        // clears the entity and its number picks the error layout.
                        if (code == 0) {
                            mParams.putString("result","成功");
                            if(mEventLogger!=null) mEventLogger.logFirebase("amazon_search",mParams);
                            //成功时
                            mAmazonListEntity = gson.fromJson(jsonObject.optString("data"), AmazonListEntity.class);
                        } else {
                            mAmazonListEntity = null;
                        }
                    }

                    if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                        mYfqLoadingDialog.dismiss();
                    }
                    // Stopping the timer here clears isRun and keeps a pending tick from also
                    // reaching the timeout.
                    stopTimer();
                    initAmzDetailDialog(mCode,mAmazonListEntity);
                }

            } catch (Exception e) {
                Timber.tag("search").e("Exception:%s", e.toString());
                // A JSON or parsing failure is shown as the same code 1 error as a timeout.
                if(isRun) {
                    mCode = 1;
                    if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                        mYfqLoadingDialog.dismiss();
                    }
                    stopTimer();
                    initAmzDetailDialog(mCode,mAmazonListEntity);
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            Timber.tag("error").e("Exception:%s", response.message());
            // Network failures also map to code 1, only while the lookup is still running.
            if(isRun) {
                mCode = 1;
                if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                    mYfqLoadingDialog.dismiss();
                }
                stopTimer();
                initAmzDetailDialog(mCode,mAmazonListEntity);
            }
        }
    }

    /**
     * Draws the price curve for the last days points, or hides the chart container when the list
     * is empty.
     */
    private void getChart(List<AmazonListEntity.PriceCurveListBean>lineList,int days) {
        if(lineList.size() > 0) {
            vChartViewLl.setVisibility(View.VISIBLE);
            //开始绘制价格曲线
            List<Float> pointList = new ArrayList<>();
            List<Float> yAchis30 = new ArrayList<>();
            List<String> dateList = new ArrayList<>();
            for(int i = 0;i < lineList.size();i++) {
                pointList.add((float)lineList.get(i).getPrice());
                dateList.add(lineList.get(i).getDate());
            }

            // With 45 points and days 31, the oldest 14 are dropped and points 15 to 45 with their
            // dates are kept.
            if(pointList.size() > days) {
                pointList = pointList.subList(pointList.size() - days,pointList.size());
                dateList = dateList.subList(dateList.size() - days,dateList.size());
            }
            //获取最小最大值
            for(int i = 0;i < pointList.size();i++) {
                float value = pointList.get(i);
                if(i == 0) {
                    min = value;
                    max = value;
                }
                if(value > max) {
                    max = value;
                }
                if(value < min) {
                    min = value;
                }
            }

            //根据最小值的位数来调整离坐标轴的距离
            if(min > 10000) {
                min = min - 1000;
                max = max + 1000;
            }else if(min > 1000) {
                min = min - 100;
                max =max + 100;
            }else if(min > 100) {
                min = min - 10;
                max =max + 10;
            }else if(min > 10) {
                min = min - 1;
                max = max + 1;
            }else {
                min = (float) (min - 0.5);
                max = (float) (max + 0.5);
            }
            // Five or fewer points become the y ticks themselves; more give min plus quarter
            // steps: for 24 and 41 the step is 4.25, giving 24, 28.25, 32.5, 36.75 and 41, each
            // formatted through Utils.intChange2Str2 and parsed back.
            if(pointList.size() <= 5) {
                yAchis30 = pointList;
            }else {
                float jie = (max - min) / 4;
                yAchis30.add(Float.valueOf(Utils.intChange2Str2(min)));
                yAchis30.add(Float.valueOf(Utils.intChange2Str2(min + jie)));
                yAchis30.add(Float.valueOf(Utils.intChange2Str2(min + jie * 2)));
                yAchis30.add(Float.valueOf(Utils.intChange2Str2(min + jie * 3)));
                yAchis30.add(Float.valueOf(Utils.intChange2Str2(min + jie * 4)));
                yAchis30.add(Float.valueOf(Utils.intChange2Str2(max)));
            }
            // An x label every 6 points for the 30-day view and every 12 for the 60-day view.
            int count = 6;
            if(days == 61) {
                count = 12;
            }
            String units = "￡";
            if(mCountryCode.equals("5")) units = "£";
                AAChartModel aaChartModel = new AAChartModel().chartType("line").title("").subtitle("").colorsTheme(new String[]{"#F7811A"}).markerRadius(0.5f).markerSymbolStyle("normal").legendEnabled(false).tooltipValueSuffix(units).categories(dateList.toArray(new String[0])).yAxisLineWidth(0f).xAxisGridLineWidth(0f).yAxisGridLineWidth(1f).xAxisTickInterval(count).yAxisTickPosition(yAchis30.toArray()).series(new AASeriesElement[]{new AASeriesElement().lineWidth(2f).name("").data(pointList.toArray())});
                vAAChartView.setIsClearBackgroundColor(true);
                vAAChartView.aa_drawChartWithChartModel(aaChartModel);

        } else {
            vChartViewLl.setVisibility(View.GONE);
        }
    }

    private int time = 0;
    private boolean isRun = false;
    private int mCode = -1;

    /**
     * Does nothing while a task exists. Otherwise it ticks at once and then every 1000 ms, each
     * tick sending the next counter value to mHandler; isRun becomes true only after the first
     * tick has been sent.
     */
    private void startTimer() {
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.arg1 = time++;
                    message.what = 1;
                    mHandler.sendMessage(message);
                    isRun = true;
                }
            };
            mTimer = new Timer();
            mTimer.schedule(mTimerTask, 0, 1000);
        }

    }

    /**
     * Cancels the timer and task, resets the counter to 0 for the next start, and clears isRun so
     * Result drops any later reply.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
            time = 0;
        }
        isRun = false;

    }
    private YfqLoadingDialog mYfqLoadingDialog;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissionHelper easyPermissionHelper=EasyPermissionHelper.getInstance();
        easyPermissionHelper.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyPermissionHelper easyPermissionHelper=EasyPermissionHelper.getInstance();
        // Forwarded so EasyPermissionHelper sees the result of its app-settings screen.
        easyPermissionHelper.onActivityResult(requestCode,resultCode,data);
    }
    // 权限申请相关
    protected static final int LOCATION_CODE_PERMISSION = 1;
    protected static final int NOTIFICATIONS_CODE_PERMISSION = 2;
    protected static final int ACCESS_BACKGROUND_LOCATION = 3;
    protected static final int RC_CODE_PERMISSION = 1024;
    @Override
    protected void attachBaseContext(Context base) {
        String appLanguge = SpUtil.getInstance(base).getString("ecentime_language");
        if(!TextUtils.isEmpty(appLanguge)){
            LanguageUtil.attachBaseContext(base, appLanguge);
        }else{
            base = TorroLixApplication.updateBaseContextLocale(base, "zh", "CN");
        }
        super.attachBaseContext(base);
    }
}
