/*
 * Shows one coupon's detail page loaded from the server, lets the user choose coupon quantities,
 * and leads them through a bottom order dialog that collects a postal address, phone and email
 * before opening CouponPaymentActivity. onCreate injects the presenter, reads host and token, and
 * calls getDetail. getDetail's success callback fills the header, the quantity adapter, the HTML
 * description and the button listeners. The adapter's totals come back through EventBus refresh
 * events, which recompute mTotalNum, mDiscountTotal and mPriceDifferences and switch the buy
 * button on or off. A buy tap needs a token and a loaded MeUserBean; getSelect then passes the
 * chosen rows to the order dialog, whose form values are kept in SPUtils between dialog openings
 * and removed by both back routes.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.PopupWindowCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.pickcountry.Country;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityCouponDetailsBinding;
import com.torrolix.weidou.entry.RemovedContentView;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.UserComponent;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.menew.FeedbackActivity;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfileContract;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfilePresenter;
import com.torrolix.weidou.genuine.feature.share.ShareDialogFragment;
import com.torrolix.weidou.genuine.utils.CountDownTimerUtils;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.DateUtil;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SPUtils;
import com.torrolix.weidou.util.UrlsHelper;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.util.VolleyManager;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.torrolix.weidou.view.YfqLoadingDialog;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.entry.ContentRemoved;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@BindEventBus
public class CouponDetailActivity extends BaseActivity implements MyProfileContract.View {
    /**
     * Log tag used when printing the raw detail response.
     */
    private static final String TAG = "CouponDetailActivity";
    /**
     * Rows currently handed to the quantity adapter: the first three coupons while collapsed,
     * every coupon while expanded.
     */
    private final List<CouponPartnerDetailBean.CouponListBean> mList = new ArrayList<>();
    /**
     * Rows that getSelect scans for a positive num. getDetail fills it with the collapsed rows,
     * and the expand branch of the toggle replaces it with the full list.
     */
    private final List<CouponPartnerDetailBean.CouponListBean> mList1 = new ArrayList<>();
    /**
     * Result buffer that getSelect reuses. It is cleared on every call, so any caller holding the
     * returned list sees it change on the next call.
     */
    private final List<CouponPartnerDetailBean.CouponListBean> mList2 = new ArrayList<>();
    /**
     * Its host field is read only for the share link. The REST calls use the host string read from
     * the "save" preferences.
     */
    @Inject
    ApiEndpoint apiEndpoint;
    /**
     * getLocalMe is called on it, and the user comes back through showUser.
     */
    @Inject
    MyProfilePresenter presenter;
    /**
     * Used only for the token check in the report popup. getToken reads the token through its own
     * SharedPreferencesImpl instance.
     */
    @Inject
    ISharedPreferences preferences;
    /**
     * Private preference file holding the first time a detail page was opened, under
     * "couponDetailTime". getDetail writes it once, and every analytics event here attaches it.
     */
    private SharedPreferences couponDetailCurTime;
    private ActivityCouponDetailsBinding binding;
    /**
     * REST paths are appended straight after host as "api/...", so host is expected to end with a
     * slash. getToken re-reads token before the buy and report actions, and every request sends it
     * as the Authorization header.
     */
    private String host, token;
    /**
     * Created in getDetail only when the coupon list is non-empty. The refresh handlers and
     * toPayMent read it without a null check, so they rely on that having happened.
     */
    private CouponDetailNumberAdapter mCouponDetailNumberAdapter;
    private String mCountryCode;
    /**
     * Set by every buy tap. loginSuccess acts only while it is true and then clears it, so a login
     * that does not follow a buy tap does not reload the user here.
     */
    private boolean isPayStatus = false;
    /**
     * true means the list is collapsed to three rows and the toggle offers to show all. onCreate
     * sets it before the first detail load.
     */
    private boolean isOpen = false;
    /**
     * Guards the report popup. It is cleared when the feedback icon is tapped and set again when
     * the popup is dismissed or its item is tapped.
     */
    private boolean isPopShow = true;
    private CouponPartnerDetailBean mCouponPartnerDetailBean;
    /**
     * data1 is the full couponList and data2 its first three entries at most. mCouponListBeans is
     * the selection handed to the order dialog and to the payment screen.
     */
    private List<CouponPartnerDetailBean.CouponListBean> data1, data2, mCouponListBeans;
    /**
     * Set by the refresh events to mTotalNum minus mDiscountTotal. The dialog shows it with a
     * minus sign and subtracts its two-decimal form from mTotalNum to get the amount due.
     */
    private double mPriceDifferences = 0;
    private double mTotalNum = 0;
    /**
     * Set only by showUser and null until the presenter answers, which is why the buy tap checks
     * it. Whether bindingEmail is empty decides which email section the order dialog shows.
     */
    private MeUserBean mMeUserBean;
    /**
     * Bottom order dialog. It is rebuilt on every buy tap, and any previous one still showing is
     * dismissed first.
     */
    private Dialog mCouponPayDialog;
    /**
     * Dialog views, assigned in initView each time the dialog is built. They always point at the
     * newest dialog and are null before the first one.
     */
    private TextView vToPayTv, vTitleEmailTipsTv, vGetVerifyCodeTv, vTipsEmailErrorTv, vTipsCodeErrorTv,
            vPhoneTipsTv, vSelectedCountryTv, vOldUserEmailAddressTv;
    private double mDiscountTotal = 0;
    private LinearLayout vNewUserEmailAddressLl, vEtPhoneLl, vEtLayout, vEmailLl;
    private RelativeLayout vOldUserEmailAddressLl;
    private EditText vFirstNameEt, vLastNameEt, vUserAddress, vPostalCodeEt, vCityEt, vEditTextPhone, vEditTextVerify, vEmailAddress;
    /**
     * Email the payment was started with: the bound account email on the old-user path, or the
     * typed email after its code was verified.
     */
    private String mCouponEmail = "";
    private static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
    /**
     * Blocking progress dialog shown around the detail load, the code send and the code check.
     * Each callback dismisses it only if it is still showing.
     */
    private YfqLoadingDialog mYfqLoadingDialog;
    /**
     * Used for analytics only: where the page was opened from and the item's position there. Both
     * are sent with the coupon_show_detail event.
     */
    private String mSource;
    private int mIndex;

    /**
     * Packs the coupon id, the source label and the list index under "id", "source" and "index",
     * the keys onCreate reads back.
     */
    public static Intent getCallingIntent(Context context, String source, int id, int index) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        bundle.putString("source", source);
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Setup order matters here. The binding must exist before the loading dialog and the
     * listeners. Injection must come before presenter.subscribe and getLocalMe. Host and token
     * must be read before getDetail sends its request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes system back through onBackNavigation so the saved form values are removed.
        BackNav.register(this, this::onBackNavigation);
        // finish() only schedules the close; the rest of onCreate still runs, including the detail
        // request.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
        // Runs before the binding inflates the layout, so any Fresco-backed view in it finds the
        // pipeline ready.
        Fresco.initialize(this);
        binding = ActivityCouponDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        mYfqLoadingDialog = new YfqLoadingDialog(this);

        UserComponent.Initializer.init(getApplicationComponent(), getActivityModule()).inject(this);
        presenter.subscribe(this);
        bindPresenter(presenter);

        presenter.getLocalMe();

        couponDetailCurTime = getSharedPreferences("couponDetailCurTime", MODE_PRIVATE);

        SharedPreferences sPref = getSharedPreferences("save", MODE_PRIVATE);
        // Without a saved value, host is an empty string and the country code is "5".
        host = sPref.getString("host", "");
        mCountryCode = sPref.getString("countryCode", "5");

        // The token is read before getDetail because the detail request sends it as the
        // Authorization header.
        getToken();

        Intent intent = getIntent();
        // Without extras no detail request is made, and the page keeps only its toolbar actions.
        if(intent.getExtras() != null) {
            int id = this.getIntent().getExtras().getInt("id");
            mSource = this.getIntent().getExtras().getString("source");
            mIndex = this.getIntent().getExtras().getInt("index");
            getDetail(id);
        }

        // Fades the toolbar background in as the app bar collapses. For example, a total range of
        // 300 and an offset of -150 give alpha 0.5 and i = 127, a half-opaque white; a fully
        // collapsed bar gives 255. With a zero range and a zero offset the division is 0/0 = NaN,
        // and the int cast turns NaN into 0, so the toolbar stays transparent.
        binding.appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int abs = Math.abs(verticalOffset);
            if (abs <= totalScrollRange) {
                float alpha = (float) abs / totalScrollRange;

                int i = (int) (255 * alpha);
                binding.vToolbarLl.setBackgroundColor(Color.argb(i, 255, 255, 255));
            }
        });

        // Starts collapsed: isOpen = true goes with the "show all" label set just below.
        isOpen = true;
        binding.vToAllTv.setText(getString(R.string.fragment_me_new_text_520));
        // The share link is built from the injected endpoint host, not from the host read from
        // preferences.
        binding.vImgShareRightRl.setOnClickListener(v -> {
            ShareDialogFragment.newInstance(UrlsHelper.infoWebUrlAmz(apiEndpoint.host, ""), "", "", "", false).show(getSupportFragmentManager(), "dialog");
        });
        // Toolbar back removes the six address and phone values the order dialog saved, the same
        // clean-up as onBackNavigation, then closes the screen.
        binding.vImgBackLeftRl.setOnClickListener(v -> {
            SPUtils.getInstance().remove("firstName");
            SPUtils.getInstance().remove("lastName");
            SPUtils.getInstance().remove("address");
            SPUtils.getInstance().remove("postalCode");
            SPUtils.getInstance().remove("city");
            SPUtils.getInstance().remove("phone");

            finish();
        });
    }

    /**
     * Paints the discount text with a yellow-to-red horizontal gradient. The end x estimates the
     * text width as text size times character count: a 20px size with "-15%" (4 characters) gives
     * 80px, and CLAMP keeps the red end colour beyond that point. It must run after the text is
     * set, because the length is read from the text.
     */
    private void setGradientColor() {
        int[] colors = {Color.parseColor("#FFDB38"), Color.parseColor("#FF2221")};
        float[] position = {0, 1};
        LinearGradient linearGradient = new LinearGradient(0, 0, binding.vDiscountStrengthDetailTv.getPaint().getTextSize() * binding.vDiscountStrengthDetailTv.getText().length(), 0, colors, position, Shader.TileMode.CLAMP);
        binding.vDiscountStrengthDetailTv.getPaint().setShader(linearGradient);
        binding.vDiscountStrengthDetailTv.invalidate();

        LinearGradient linearGradient1 = new LinearGradient(0, 0, binding.vDiscountStrengthDetailTv.getPaint().getTextSize() * binding.vDiscountStrengthDetailTv.getText().length(), 0, colors, position, Shader.TileMode.CLAMP);
        binding.vDiscountStrengthDetailTv.getPaint().setShader(linearGradient1);
        binding.vDiscountStrengthDetailTv.invalidate();
    }

    /**
     * Builds a 140x50 dp popup with one item and shows it under the feedback icon. Being focusable
     * and outside-touchable lets a tap elsewhere dismiss it; PopupWindow needs the transparent
     * background drawable on older platform versions to handle those outside touches.
     */
    private void entrancePopReport() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuplayout_treasure_suport, null);
        PopupWindow mWindow = new PopupWindow(this);
        mWindow.setContentView(contentView);
        mWindow.setWidth(Utils.dip2px(this, 140));
        mWindow.setHeight(Utils.dip2px(this, 50));
        mWindow.setFocusable(true);
        mWindow.setTouchable(true);
        mWindow.setOutsideTouchable(true);
        mWindow.setBackgroundDrawable(new ColorDrawable(0));

        LinearLayout itemLl = (LinearLayout) contentView.findViewById(R.id.vItemLl);

        // Anchored under the feedback icon with no x or y offset; gravity 0 keeps the default
        // start alignment.
        PopupWindowCompat.showAsDropDown(mWindow, binding.vImgFeedbackRl, 0, 0, 0);

        // Every way of dismissing the popup re-arms isPopShow.
        mWindow.setOnDismissListener(() -> {
            new ColorDrawable(0);
            isPopShow = true;
        });

        // Reporting needs a login: with no stored token, the tap opens the login entry instead.
        // Either way the popup closes.
        itemLl.setOnClickListener(view -> {
            if (!preferences.getString("token", "").isEmpty()) {
                reportDialog();
            } else {
                mNavigator.WXEntry(CouponDetailActivity.this);
            }
            mWindow.dismiss();
            isPopShow = true;
        });
    }

    /**
     * Lists four report reasons and maps each label to a numeric reason id from 15 to 18 that goes
     * to the server. Reason 18 opens FeedbackActivity for a written report; the other reasons are
     * posted directly.
     */
    private void reportDialog() {
        Map<String, Integer> map = new HashMap<>();
        map.put(getResources().getString(R.string.coupon_report_content_1), 15);
        map.put(getResources().getString(R.string.coupon_report_content_2), 16);
        map.put(getResources().getString(R.string.coupon_report_content_3), 17);
        map.put(getResources().getString(R.string.coupon_report_content_4), 18);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.report_title_content));

        final String[] items = {getResources().getString(R.string.coupon_report_content_1),
                getResources().getString(R.string.coupon_report_content_2),
                getResources().getString(R.string.coupon_report_content_3),
                getResources().getString(R.string.coupon_report_content_4)
        };
        // The tapped label is matched against the map keys by string comparison, so the id lookup
        // relies on the four resource strings being distinct. HashMap key order does not matter
        // here, because every key is compared.
        builder.setItems(items, (dialog, which) -> {
            List<String> keyList = new ArrayList<>(map.keySet());
            for (int i = 0; i < keyList.size(); i++) {
                if (items[which].equals(keyList.get(i))) {
                    int id = map.get(keyList.get(i));
                    // FeedbackActivity gets the reason id, the last-read token, the coupon id and
                    // tag 2. The token is not refreshed on this branch.
                    if (id == 18) {
                        Intent intent = new Intent();
                        intent.setClass(this, FeedbackActivity.class);
                        intent.putExtra("feedbackId", id);
                        intent.putExtra("token", token);
                        intent.putExtra("detailId", mCouponPartnerDetailBean.id);
                        intent.putExtra("tag", 2);
                        startActivity(intent);
                    } else {
                        // Refreshes the token first, since the user may have logged in after it
                        // was last read.
                        getToken();
                        // POST to api/coupon/user/feedback/{couponId}/{reasonId} with no body. The
                        // tag lets onDestroy cancel it.
                        PostRequest<String> stringPostRequest = OkGo.<String>post(host + "api/coupon/user/feedback/" + mCouponPartnerDetailBean.id + "/" + id).tag("coupon_detail_user_feedback_id_value");
                        stringPostRequest
                                .headers("Authorization", token)
                                .headers("Accept-Language", LanguageUtil.getLanguageType())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String json = response.body();
                                        if (TextUtils.isEmpty(json)) {

                                            ToastUtils.showShort(CouponDetailActivity.this, getResources().getString(R.string.fragment_me_new_text_335));
                                            return;
                                        }

                                        try {
                                            JSONObject jsonObject = new JSONObject(json);
                                            // A body with a "code" key shows its "data" text
                                            // whatever the code value. A body without "code" shows
                                            // the generic failure string. A body that is not JSON
                                            // is only printed.
                                            if (jsonObject.has("code")) {

                                                String data = jsonObject.optString("data");
                                                ToastUtils.showShort(CouponDetailActivity.this, data);

                                            } else {

                                                ToastUtils.showShort(CouponDetailActivity.this, getResources().getString(R.string.fragment_me_new_text_335));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // Shows the transport message when a response object
                                        // exists, otherwise the generic failure string.
                                        if (response != null) {
                                            ToastUtils.showShort(CouponDetailActivity.this, response.message());
                                        } else {
                                            ToastUtils.showShort(CouponDetailActivity.this, getResources().getString(R.string.fragment_me_new_text_335));
                                        }
                                    }
                                });
                    }
                }
            }
            // Closes the list dialog after any choice, whether or not a request was sent.
            dialog.dismiss();
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Opens the bottom order dialog for the selected rows. Any earlier dialog is dismissed first,
     * so only one is on screen. show() runs before initView fills the window, which is why
     * initView applies the content view and size at its end. It reads mMeUserBean and
     * mCouponPartnerDetailBean, which the buy tap and getDetail have set by the time this runs.
     */
    private void initCouponOrderDetailDialog(List<CouponPartnerDetailBean.CouponListBean> list) {
        if (mCouponPayDialog != null && mCouponPayDialog.isShowing()) {
            mCouponPayDialog.dismiss();
        }
        mCouponPayDialog = new Dialog(this, R.style.dialog_bottom_full);
        mCouponPayDialog.setCanceledOnTouchOutside(true);
        mCouponPayDialog.setCancelable(true);
        mCouponPayDialog.show();
        if (mEventLogger != null) {
            Bundle bundle = new Bundle();
            // Amount due is the total minus the two-decimal difference. For example, a total of
            // 50.0 and a difference of 7.5 give "42.5 ￡"; the double is concatenated as it is, so
            // it is not padded to two decimals.
            bundle.putString("price_amount", mTotalNum - Double.parseDouble(getPercentValue(mPriceDifferences)) + " ￡");
            if (!TextUtils.isEmpty(mMeUserBean.bindingEmail)) {
                bundle.putString("fill_email", mMeUserBean.bindingEmail);
                bundle.putString("situ_email", "yes");
            } else {
                bundle.putString("situ_email", "no");
            }
            bundle.putString("name", mCouponPartnerDetailBean.title);
            List<String> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Each selected row becomes "value:count", from the row's face value and its
                // chosen num.
                list1.add(Utils.getFloat2Unit(list.get(i).facialValue) + ":" + list.get(i).num);

            }
            Gson gson = new Gson();
            if (list1.size() > 0) {
                // Turns the JSON array into a brace form: the array of "10:2" and "20:1" loses its
                // quotes to become [10:2,20:1], then its brackets become braces to give
                // {10:2,20:1}. An empty selection leaves the key out.
                bundle.putString("params", gson.toJson(list1).replaceAll("\"", "").replaceAll("\\[", "{").replaceAll("]", "}"));
            }
            // The user type comes from another preference file and defaults to "new".
            bundle.putString("user_type", getSharedPreferences("couponUserTypeTab", MODE_PRIVATE).getString("couponUserType", "new"));
            // This is an empty string until getDetail has stored the first-open time.
            bundle.putString("first_open_time", couponDetailCurTime.getString("couponDetailTime", ""));
            mEventLogger.logFirebase("coupon_show_order", bundle);
        }
        initView(list);
    }

    /**
     * Inflates the order form into the dialog window and makes each text field single-line, with
     * the keyboard action moving to the next field. It lists the selected rows, shows the
     * difference and the amount due, then hands off to initOnListener. setContentView and
     * setLayout come last so the full-width, wrap-content size applies to the inflated content.
     */
    private void initView(List<CouponPartnerDetailBean.CouponListBean> list) {
        Window window = mCouponPayDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        View messageView = View.inflate(this, R.layout.item_ok_to_pay_dialog_coupon, null);
        vToPayTv = (TextView) messageView.findViewById(R.id.vToPayTv);
        ImageView cancelImg = (ImageView) messageView.findViewById(R.id.vCancelImg);
        RecyclerView couponRv = (RecyclerView) messageView.findViewById(R.id.vCouponList);
        TextView preferenceValueTv = (TextView) messageView.findViewById(R.id.vPreferenceValueTv);
        TextView totalValueTv = (TextView) messageView.findViewById(R.id.VTotalValueTv);

        vTitleEmailTipsTv = (TextView) messageView.findViewById(R.id.vTitleEmailTipsTv);
        vNewUserEmailAddressLl = (LinearLayout) messageView.findViewById(R.id.vNewUserEmailAddressLl);

        vFirstNameEt = messageView.findViewById(R.id.vFirstNameEt);
        vLastNameEt = messageView.findViewById(R.id.vLastNameEt);
        vUserAddress = messageView.findViewById(R.id.vUserAddress);
        vPostalCodeEt = messageView.findViewById(R.id.vPostalCodeEt);
        vCityEt = messageView.findViewById(R.id.vCityEt);
        vEditTextPhone = messageView.findViewById(R.id.vEditTextPhone);

        vEmailAddress = messageView.findViewById(R.id.vEmailAddress);
        vGetVerifyCodeTv = messageView.findViewById(R.id.vGetVerifyCodeTv);
        vEditTextVerify = messageView.findViewById(R.id.vEditTextVerify);

        vEtPhoneLl = (LinearLayout) messageView.findViewById(R.id.vEtPhoneLl);
        vEtLayout = (LinearLayout) messageView.findViewById(R.id.vEtLayout);
        vEmailLl = (LinearLayout) messageView.findViewById(R.id.vEmailLl);
        vPhoneTipsTv = (TextView) messageView.findViewById(R.id.vPhoneTipsTv);
        vTipsEmailErrorTv = (TextView) messageView.findViewById(R.id.vTipsEmailErrorTv);
        vTipsCodeErrorTv = (TextView) messageView.findViewById(R.id.vTipsCodeErrorTv);

        vSelectedCountryTv = (TextView) messageView.findViewById(R.id.vSelectedCountryTv);

        vOldUserEmailAddressLl = messageView.findViewById(R.id.vOldUserEmailAddressLl);
        vOldUserEmailAddressTv = messageView.findViewById(R.id.vOldUserEmailAddressTv);
        TextView vOldUserChangeEmailAddressTv = messageView.findViewById(R.id.vOldUserChangeEmailAddressTv);

        vFirstNameEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        vFirstNameEt.setSingleLine();

        vLastNameEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        vLastNameEt.setSingleLine();

        vUserAddress.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        vUserAddress.setSingleLine();

        vPostalCodeEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        vPostalCodeEt.setSingleLine();

        vCityEt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        vCityEt.setSingleLine();

        vEditTextPhone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        vEditTextPhone.setSingleLine();

        vEmailAddress.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        vEmailAddress.setSingleLine();

        // Nested scrolling is turned off so the coupon list moves with the dialog instead of
        // scrolling on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        couponRv.setLayoutManager(layoutManager);
        CouponDetailDialogAdapter adapter = new CouponDetailDialogAdapter(this, mCouponPartnerDetailBean);
        couponRv.setAdapter(adapter);
        couponRv.setNestedScrollingEnabled(false);

        adapter.setData(list);

        // Both texts use the two-decimal string of the difference, and the amount due is computed
        // by parsing that string back, so it matches what is shown. For example, a difference of
        // 7.5 shows "-7.50 ￡".
        preferenceValueTv.setText("-" + getPercentValue(mPriceDifferences) + " ￡");
        totalValueTv.setText(mTotalNum - Double.parseDouble(getPercentValue(mPriceDifferences)) + " ￡");

        initOnListener(vOldUserChangeEmailAddressTv, list, cancelImg);
        window.setContentView(messageView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Restores the saved form values and wires the email, code and address watchers, the send-code
     * and pay buttons, and the cancel action. The email section that is visible decides the
     * validation path everywhere. The old-user section uses the account's bound email; the
     * new-user section needs a code sent to the typed email and then verified.
     */
    private void initOnListener(TextView vOldUserChangeEmailAddressTv, List<CouponPartnerDetailBean.CouponListBean> list, ImageView cancelImg) {
        // Refills the fields from the values saved when the dialog was last cancelled or a payment
        // was started. Either back route removes these values.
        vFirstNameEt.setText(SPUtils.getInstance().getString("firstName"));
        vLastNameEt.setText(SPUtils.getInstance().getString("lastName"));
        vUserAddress.setText(SPUtils.getInstance().getString("address"));
        vPostalCodeEt.setText(SPUtils.getInstance().getString("postalCode"));
        vCityEt.setText(SPUtils.getInstance().getString("city"));
        vEditTextPhone.setText(SPUtils.getInstance().getString("phone"));

        // Switching from the bound email to a new one shows the entry section and disables pay. In
        // new-user mode, setPayButtonStatus then needs a non-empty email and a six-character code.
        vOldUserChangeEmailAddressTv.setOnClickListener(v -> {
            vNewUserEmailAddressLl.setVisibility(View.VISIBLE);
            vOldUserEmailAddressLl.setVisibility(View.GONE);
            vEmailAddress.setHint(getString(R.string.fragment_me_new_text_58));
            vToPayTv.setClickable(false);
            vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
            vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
        });

        vGetVerifyCodeTv.setClickable(false);
        // Every email edit rechecks the pay button and clears any error highlight.
        vEmailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPayButtonStatus(vFirstNameEt.getText().toString(), vLastNameEt.getText().toString(), vUserAddress.getText().toString(), vPostalCodeEt.getText().toString(), vCityEt.getText().toString(),
                        vEditTextPhone.getText().toString(), s.toString(), vEditTextVerify.getText().toString());
                setNormal();
            }
        });


        vGetVerifyCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty email and a malformed email both just highlight the field. A valid
                // email starts a 60 s countdown with 1 s ticks on the button and sends the code
                // request.
                if (!TextUtils.isEmpty(vEmailAddress.getText().toString())) {
                    if (isEmail(vEmailAddress.getText().toString())) {

                        mYfqLoadingDialog.show();

                        // The countdown starts before the request is sent, so it keeps running
                        // even if sending fails.
                        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(CouponDetailActivity.this, vGetVerifyCodeTv, vEmailAddress, 60000, 1000, "获取邮箱验证码");
                        countDownTimerUtils.start();
                        // GET to api/binding/sendAuth/email/coupon/{email}, with the email text
                        // appended to the path exactly as typed.
                        GetRequest<String> stringGetRequest = OkGo.<String>get(host + "api/binding/sendAuth/email/coupon/" + vEmailAddress.getText().toString()).tag("coupon_detail_binding_sendAuth_email_coupon_address");
                        stringGetRequest
                                .headers("Authorization", token)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String json = response.body();
                                        if (TextUtils.isEmpty(json)) {
                                            if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                                mYfqLoadingDialog.dismiss();
                                            }
                                            ToastUtils.showShort(CouponDetailActivity.this, getString(R.string.fragment_me_new_text_335));
                                            return;
                                        }

                                        try {
                                            JSONObject jsonObject = new JSONObject(json);
                                            // Code 0 shows a success toast and clears the error
                                            // frame. Any other code shows the server's "data" text
                                            // under the email field.
                                            if (jsonObject.has("code")) {
                                                int code = jsonObject.optInt("code");
                                                String data = jsonObject.optString("data");
                                                if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                                    mYfqLoadingDialog.dismiss();
                                                }
                                                if (code == 0) {
                                                    ToastUtils.showShort(CouponDetailActivity.this, getString(R.string.fragment_me_new_text_521));
                                                    vEmailAddress.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                                                    vEmailAddress.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                                                    vEtLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_search));
                                                    vTipsEmailErrorTv.setVisibility(View.GONE);
                                                } else {
                                                    vEmailAddress.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                                                    vEmailAddress.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                                                    vEtLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));
                                                    vTipsEmailErrorTv.setVisibility(View.VISIBLE);
                                                    vTipsEmailErrorTv.setText(data);
                                                }

                                            } else {
                                                if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                                    mYfqLoadingDialog.dismiss();
                                                }
                                                ToastUtils.showShort(CouponDetailActivity.this, getString(R.string.fragment_me_new_text_335));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        // A transport failure only closes the progress dialog; the
                                        // countdown keeps running.
                                        if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                            mYfqLoadingDialog.dismiss();
                                        }
                                    }
                                });


                    } else {
                        vEmailAddress.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                        vEmailAddress.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                        vEtLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));
                        vTipsEmailErrorTv.setVisibility(View.VISIBLE);
                    }
                } else {
                    vEmailAddress.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                    vEmailAddress.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                    vEtLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));
                    vTipsEmailErrorTv.setVisibility(View.VISIBLE);
                }
            }
        });

        // Every code edit rechecks the pay button; new users need exactly six characters.
        vEditTextVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPayButtonStatus(vFirstNameEt.getText().toString(), vLastNameEt.getText().toString(), vUserAddress.getText().toString(), vPostalCodeEt.getText().toString(), vCityEt.getText().toString(),
                        vEditTextPhone.getText().toString(), vEmailAddress.getText().toString(), s.toString());
                setNormal();
            }
        });

        // Payment payload, built once per dialog from each selected row's face value, id and
        // chosen num. The pay tap adds the email, and toPayMent fills in the totals.
        CouponPayBean couponPayBean = new CouponPayBean();
        List<CouponPayBean.CouponListBean> couponListBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            CouponPayBean.CouponListBean couponListBean = new CouponPayBean.CouponListBean();
            couponListBean.facialValue = list.get(i).facialValue;
            couponListBean.id = list.get(i).id;
            couponListBean.quantityQuery = list.get(i).num;

            couponListBeans.add(couponListBean);
        }

        vToPayTv.setClickable(false);
        // NoDoubleClickListener filters out repeated quick taps. A tap logs coupon_comfirm_order,
        // then validates according to the visible email mode before calling toPayMent.
        vToPayTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mEventLogger != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("price_amount", mTotalNum - Double.parseDouble(getPercentValue(mPriceDifferences)) + " ￡");
                    if (!TextUtils.isEmpty(mMeUserBean.bindingEmail)) {
                        bundle.putString("situ_email", "yes");
                    } else {
                        bundle.putString("situ_email", "no");
                    }
                    // fill_email here is the typed email, which is empty when the old-user section
                    // is shown.
                    if (vEmailAddress != null) {
                        bundle.putString("fill_email", vEmailAddress.getText().toString());
                    }
                    bundle.putString("name", mCouponPartnerDetailBean.title);
                    List<String> list1 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        list1.add(Utils.getFloat2Unit(list.get(i).facialValue) + ":" + list.get(i).num);

                    }
                    Gson gson = new Gson();
                    if (list1.size() > 0) {
                        bundle.putString("params", gson.toJson(list1).replaceAll("\"", "").replaceAll("\\[", "{").replaceAll("]", "}"));
                    }
                    bundle.putString("user_type", getSharedPreferences("couponUserTypeTab", MODE_PRIVATE).getString("couponUserType", "new"));
                    bundle.putString("first_open_time", couponDetailCurTime.getString("couponDetailTime", ""));
                    mEventLogger.logFirebase("coupon_comfirm_order", bundle);
                }
                // On the old-user path only the phone is checked, and it must be exactly nine
                // characters: "712345678" passes, "71234567" is flagged. The bound email on screen
                // then goes into the payload.
                if (vOldUserEmailAddressLl.getVisibility() == View.VISIBLE) {
                    if (vEditTextPhone.getText().toString().length() != 9) {
                        vEditTextPhone.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                        vEditTextPhone.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                        vEtPhoneLl.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));
                        vPhoneTipsTv.setVisibility(View.VISIBLE);
                        vToPayTv.setClickable(false);
                        vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
                        vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
                    } else {
                        couponPayBean.email = vOldUserEmailAddressTv.getText().toString().trim();
                        mCouponEmail = vOldUserEmailAddressTv.getText().toString().trim();
                        toPayMent(couponPayBean, couponListBeans);
                    }
                } else {
                    // The new-user path first checks phone and email together, then each on its
                    // own, so both fields are flagged when both fail. Only when both pass is the
                    // typed code sent for verification.
                    if (vEditTextPhone.getText().toString().length() != 9 && !isEmail(vEmailAddress.getText().toString())) {
                        vEditTextPhone.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                        vEditTextPhone.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                        vEtPhoneLl.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));
                        vPhoneTipsTv.setVisibility(View.VISIBLE);

                        vEmailAddress.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                        vEmailAddress.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                        vEtLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));
                        vTipsEmailErrorTv.setVisibility(View.VISIBLE);

                        vToPayTv.setClickable(false);
                        vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
                        vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
                    } else if (vEditTextPhone.getText().toString().length() != 9) {
                        vEditTextPhone.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                        vEditTextPhone.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                        vEtPhoneLl.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));
                        vPhoneTipsTv.setVisibility(View.VISIBLE);
                        vToPayTv.setClickable(false);
                        vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
                        vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
                    }else if (!isEmail(vEmailAddress.getText().toString())) {
                        vEmailAddress.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                        vEmailAddress.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                        vEtLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));
                        vTipsEmailErrorTv.setVisibility(View.VISIBLE);
                        vToPayTv.setClickable(false);
                        vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
                        vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
                    } else {
                        mYfqLoadingDialog.show();
                        // GET with the trimmed code appended to the path, tagged so that onDestroy
                        // can cancel it.
                        GetRequest<String> stringGetRequest = OkGo.<String>get(host + "api/binding/verifyCode/mail/coupon/" + vEditTextVerify.getText().toString().trim()).tag("coupon_detail_binding_verifyCode_email_coupon_code");
                        stringGetRequest
                                .headers("Authorization", token)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        String json = response.body();
                                        if (TextUtils.isEmpty(json)) {
                                            if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                                mYfqLoadingDialog.dismiss();
                                            }
                                            ToastUtils.showShort(CouponDetailActivity.this, getString(R.string.fragment_me_new_text_335));
                                            return;
                                        }
                                        try {
                                            JSONObject jsonObject = new JSONObject(json);
                                            if (jsonObject.has("code")) {
                                                int code = jsonObject.optInt("code");
                                                String data = jsonObject.optString("data");
                                                // Code 0 enables pay, starts the payment with the
                                                // typed email, and calls getLocalMe again so that
                                                // mMeUserBean is refreshed.
                                                if (code == 0) {
                                                    vTipsCodeErrorTv.setVisibility(View.GONE);

                                                    vToPayTv.setClickable(true);
                                                    vToPayTv.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                                                    vToPayTv.setBackground(getResources().getDrawable(R.drawable.yellow_detail_8));

                                                    couponPayBean.email = vEmailAddress.getText().toString();
                                                    mCouponEmail = vEmailAddress.getText().toString();
                                                    toPayMent(couponPayBean, couponListBeans);
                                                    presenter.getLocalMe();
                                                } else {
                                                    if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                                        mYfqLoadingDialog.dismiss();
                                                    }
                                                    vTipsCodeErrorTv.setVisibility(View.VISIBLE);
                                                    vTipsCodeErrorTv.setText(data);

                                                    vEditTextVerify.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                                                    vEditTextVerify.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
                                                    vEmailLl.setBackground(getResources().getDrawable(R.drawable.bg_gray_search_error));

                                                    vToPayTv.setClickable(false);
                                                    vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
                                                    vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
                                                }
                                            } else {
                                                if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                                    mYfqLoadingDialog.dismiss();
                                                }
                                                ToastUtils.showShort(CouponDetailActivity.this, getString(R.string.fragment_me_new_text_335));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                            mYfqLoadingDialog.dismiss();
                                        }
                                    }
                                });
                    }
                }
            }
        });

        // Sets the pay button's starting state. Setting the click listener above made the button
        // clickable again, so this block decides. Pay starts enabled only when all six address and
        // phone fields were restored non-empty. In both cases the section shown depends on whether
        // the account has a bound email.
        if (TextUtils.isEmpty(vFirstNameEt.getText().toString()) || TextUtils.isEmpty(vLastNameEt.getText().toString()) || TextUtils.isEmpty(vUserAddress.getText().toString()) || TextUtils.isEmpty(vPostalCodeEt.getText().toString()) || TextUtils.isEmpty(vCityEt.getText().toString())
                || TextUtils.isEmpty(vEditTextPhone.getText().toString())) {
            if (!TextUtils.isEmpty(mMeUserBean.bindingEmail)) {
                vNewUserEmailAddressLl.setVisibility(View.GONE);
                vOldUserEmailAddressLl.setVisibility(View.VISIBLE);
                vOldUserEmailAddressTv.setText(mMeUserBean.bindingEmail);
            } else {
                vNewUserEmailAddressLl.setVisibility(View.VISIBLE);
                vOldUserEmailAddressLl.setVisibility(View.GONE);
                vEmailAddress.setHint(getString(R.string.fragment_me_new_text_58));
            }

            vToPayTv.setClickable(false);
            vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
            vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
        } else {
            if (!TextUtils.isEmpty(mMeUserBean.bindingEmail)) {
                vNewUserEmailAddressLl.setVisibility(View.GONE);
                vOldUserEmailAddressLl.setVisibility(View.VISIBLE);
                vOldUserEmailAddressTv.setText(mMeUserBean.bindingEmail);
            } else {
                vNewUserEmailAddressLl.setVisibility(View.VISIBLE);
                vOldUserEmailAddressLl.setVisibility(View.GONE);
                vEmailAddress.setHint(getString(R.string.fragment_me_new_text_58));
            }

            vToPayTv.setClickable(true);
            vToPayTv.setTextColor(getResources().getColor(R.color.color_3D3D4F));
            vToPayTv.setBackground(getResources().getDrawable(R.drawable.yellow_detail_8));
        }

        // Each address and phone watcher passes its own new text, plus the current text of the
        // other fields, to setPayButtonStatus.
        vFirstNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPayButtonStatus(s.toString(), vLastNameEt.getText().toString(), vUserAddress.getText().toString(), vPostalCodeEt.getText().toString(), vCityEt.getText().toString(),
                        vEditTextPhone.getText().toString(), vEmailAddress.getText().toString(), vEditTextVerify.getText().toString());
            }
        });

        vLastNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPayButtonStatus(vFirstNameEt.getText().toString(), s.toString(), vUserAddress.getText().toString(), vPostalCodeEt.getText().toString(), vCityEt.getText().toString(),
                        vEditTextPhone.getText().toString(), vEmailAddress.getText().toString(), vEditTextVerify.getText().toString());
            }
        });

        vUserAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPayButtonStatus(vFirstNameEt.getText().toString(), vLastNameEt.getText().toString(), s.toString(), vPostalCodeEt.getText().toString(), vCityEt.getText().toString(),
                        vEditTextPhone.getText().toString(), vEmailAddress.getText().toString(), vEditTextVerify.getText().toString());
            }
        });

        vPostalCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPayButtonStatus(vFirstNameEt.getText().toString(), vLastNameEt.getText().toString(), vUserAddress.getText().toString(), s.toString(), vCityEt.getText().toString(),
                        vEditTextPhone.getText().toString(), vEmailAddress.getText().toString(), vEditTextVerify.getText().toString());
            }
        });

        vCityEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPayButtonStatus(vFirstNameEt.getText().toString(), vLastNameEt.getText().toString(), vUserAddress.getText().toString(), vPostalCodeEt.getText().toString(), s.toString(),
                        vEditTextPhone.getText().toString(), vEmailAddress.getText().toString(), vEditTextVerify.getText().toString());
            }
        });

        // Phone edits also clear error highlights through setNormal; the name, address, postal
        // code and city watchers do not.
        vEditTextPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setPayButtonStatus(vFirstNameEt.getText().toString(), vLastNameEt.getText().toString(), vUserAddress.getText().toString(), vPostalCodeEt.getText().toString(), vCityEt.getText().toString(),
                        s.toString(), vEmailAddress.getText().toString(), vEditTextVerify.getText().toString());
                setNormal();
            }
        });

        // Cancel closes the dialog but keeps the typed values in SPUtils, so the next dialog opens
        // already filled in.
        cancelImg.setOnClickListener(v -> {
            if (mCouponPayDialog != null && mCouponPayDialog.isShowing()) {
                mCouponPayDialog.dismiss();
            }
            SPUtils.getInstance().put("firstName", vFirstNameEt.getText().toString());
            SPUtils.getInstance().put("lastName", vLastNameEt.getText().toString());
            SPUtils.getInstance().put("address", vUserAddress.getText().toString());
            SPUtils.getInstance().put("postalCode", vPostalCodeEt.getText().toString());
            SPUtils.getInstance().put("city", vCityEt.getText().toString());
            SPUtils.getInstance().put("phone", vEditTextPhone.getText().toString());
        });
    }

    /**
     * Saves the form values, completes the payload and opens CouponPaymentActivity. facialDisValue
     * is the amount due, the total minus the two-decimal difference (50.0 and 7.5 give 42.5).
     * facialTotalValue is the full total, and quantityTotalQuery is the adapter's total count. The
     * row list is cleared before it is filled, so calling this again on the same payload does not
     * double the rows.
     */
    public void toPayMent(CouponPayBean couponPayBean, List<CouponPayBean.CouponListBean> couponListBeans) {
        SPUtils.getInstance().put("firstName", vFirstNameEt.getText().toString());
        SPUtils.getInstance().put("lastName", vLastNameEt.getText().toString());
        SPUtils.getInstance().put("address", vUserAddress.getText().toString());
        SPUtils.getInstance().put("postalCode", vPostalCodeEt.getText().toString());
        SPUtils.getInstance().put("city", vCityEt.getText().toString());
        SPUtils.getInstance().put("phone", vEditTextPhone.getText().toString());
        couponPayBean.couponList.clear();
        couponPayBean.couponList.addAll(couponListBeans);
        couponPayBean.facialDisValue = mTotalNum - Double.parseDouble(getPercentValue(mPriceDifferences));
        couponPayBean.facialTotalValue = mTotalNum;
        couponPayBean.id = mCouponPartnerDetailBean.id;
        couponPayBean.quantityTotalQuery = mCouponDetailNumberAdapter.getTotalNum();

        if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
            mYfqLoadingDialog.dismiss();
        }
        // mCouponListBeans is the same list object that getSelect returns, so it holds the latest
        // selection.
        startActivity(CouponPaymentActivity.getCallingIntent(CouponDetailActivity.this, couponPayBean, mMeUserBean, mCouponPartnerDetailBean, mCouponListBeans));
    }

    /**
     * Formats with at least one integer digit and exactly two decimals, rounding half-even, then
     * replaces a comma decimal separator with a dot so that Double.parseDouble can read the result
     * back. For example, 7.5 gives "7.50", and in a locale with comma decimals "7,50" also becomes
     * "7.50". The pattern has no grouping, so 1234.5 gives "1234.50".
     */
    public static String getPercentValue(double price) {
        return new DecimalFormat("#0.00").format(price).replace(",", ".");
    }

    /**
     * Recomputes the totals from the adapter after a custom amount changes. A non-zero custom
     * value enables buy only while it is below the adapter's maximum: a maximum of 100 and a
     * custom value of 80 leave 20 > 0, so buy is enabled; a custom value of 100 leaves 0, so buy
     * is disabled. A custom value of zero falls back to requiring a positive difference.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCouponCustomBuyBtn(RefreshMsgEvent.RefreshCouponCustomBuyBtn bean) {
        mTotalNum = mCouponDetailNumberAdapter.getTotal();
        mDiscountTotal = mCouponDetailNumberAdapter.getDiscountTotal();
        mPriceDifferences = mTotalNum - mDiscountTotal;

        if (bean.getCustom() != 0) {
            double v = mCouponDetailNumberAdapter.getMaxValue() - bean.getCustom();
            if (v > 0) {
                binding.vToBuyTv.setClickable(true);
                binding.vToBuyTv.setBackground(getResources().getDrawable(R.drawable.yellow_detail_8));
                binding.vToBuyTv.setTextColor(getResources().getColor(R.color.color_3D3D4F));
            } else {
                binding.vToBuyTv.setClickable(false);
                binding.vToBuyTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
                binding.vToBuyTv.setTextColor(getResources().getColor(R.color.color_666666));
            }
        } else {
            if (mPriceDifferences > 0) {
                binding.vToBuyTv.setClickable(true);
                binding.vToBuyTv.setBackground(getResources().getDrawable(R.drawable.yellow_detail_8));
                binding.vToBuyTv.setTextColor(getResources().getColor(R.color.color_3D3D4F));
            } else {
                binding.vToBuyTv.setClickable(false);
                binding.vToBuyTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
                binding.vToBuyTv.setTextColor(getResources().getColor(R.color.color_666666));
            }
        }
    }

    /**
     * Recomputes the totals and enables buy only when the total minus the discount total is above
     * zero; a difference of 0 or less leaves buy disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCouponBuyBtn(RefreshMsgEvent.RefreshCouponBuyBtn bean) {
        mTotalNum = mCouponDetailNumberAdapter.getTotal();
        mDiscountTotal = mCouponDetailNumberAdapter.getDiscountTotal();
        mPriceDifferences = mTotalNum - mDiscountTotal;
        if (mPriceDifferences > 0) {
            binding.vToBuyTv.setClickable(true);
            binding.vToBuyTv.setBackground(getResources().getDrawable(R.drawable.yellow_detail_8));
            binding.vToBuyTv.setTextColor(getResources().getColor(R.color.color_3D3D4F));
        } else {
            binding.vToBuyTv.setClickable(false);
            binding.vToBuyTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
            binding.vToBuyTv.setTextColor(getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Status 1 hides the show-all toggle; any other status shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshCouponDetailsAllBtn(RefreshMsgEvent.RefreshCouponDetailsAllBtn bean) {
        if (bean.getStatus() == 1) {
            binding.vToAllTv.setVisibility(View.GONE);
        } else {
            binding.vToAllTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Copies the rows of mList1 whose num is above zero into mList2 and returns that shared list.
     * mList1 holds the first three rows after the detail loads, and every row once the list has
     * been expanded.
     */
    public List<CouponPartnerDetailBean.CouponListBean> getSelect() {
        mList2.clear();
        for (int i = 0; i < mList1.size(); i++) {
            if (mList1.get(i).num > 0) {
                mList2.add(mList1.get(i));
            }
        }
        return mList2;
    }

    /**
     * Null or empty input returns false without running the pattern. Otherwise the whole string
     * must match REGEX_EMAIL, which is compiled again on each call.
     */
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        Pattern emailPattern = Pattern.compile(REGEX_EMAIL);

        return emailPattern.matcher(email).matches();
    }

    /**
     * After a login that followed a buy tap, refreshes the token and reloads the user so the next
     * buy tap passes both of its checks. The flag is cleared first, so this happens once per buy
     * tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(RefreshMsgEvent.LoginSuccessEvent eventBean) {
        if (isPayStatus) {
            isPayStatus = false;

            getToken();

            presenter.getLocalMe();
        }
    }

    /**
     * Reads "token" through a new SharedPreferencesImpl. An empty string counts as logged out, and
     * the buy and report actions then send the user to login.
     */
    private void getToken() {
        ISharedPreferences preferences = new SharedPreferencesImpl(this);
        token = preferences.getString("token", "");
    }

    /**
     * Loads the coupon by id and builds the page in the success callback. The body is used only
     * when it has "data" and ContentRemoved does not judge it removed; a removed verdict shows
     * RemovedContentView instead. Any exception while building the page is caught and printed, and
     * the progress dialog is closed, which can leave the page only partly filled.
     */
    private void getDetail(int id) {
        mYfqLoadingDialog.show();
        GetRequest<String> stringGetRequest = OkGo.<String>get(host + "api/coupon/coupon/" + id).tag("coupon_detail_coupon_id");
        stringGetRequest
                .headers("Authorization", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body();
                        Gson gson = new Gson();
                        try {
                            Timber.tag(TAG).i("onSuccess: ============%s", json);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("data") && ContentRemoved.judgeBody(json) != ContentRemoved.Verdict.REMOVED) {
                                if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                    mYfqLoadingDialog.dismiss();
                                }
                                String data = jsonObject.optString("data");
                                // Gson parses the "data" text into the bean that every later step,
                                // including the dialog and the payment, reads.
                                CouponPartnerDetailBean couponPartnerDetailBean = gson.fromJson(data, CouponPartnerDetailBean.class);
                                mCouponPartnerDetailBean = couponPartnerDetailBean;

                                // Sets the cover image and also asks the shared loader for a
                                // 500x500 copy, using a listener that ignores the result.
                                binding.imageInfoCover.setImageUrl(mCouponPartnerDetailBean.img, VolleyManager.get().getImageLoader());
                                VolleyManager.get().getImageLoader().get(mCouponPartnerDetailBean.img, new VolleyManager.EmptyImageListener(), 500, 500);

                                // With an empty coupon list, no quantity adapter or row lists are
                                // set up.
                                if (mCouponPartnerDetailBean.couponList.size() > 0) {
                                    data1 = new ArrayList<>();
                                    data1.addAll(mCouponPartnerDetailBean.couponList);

                                    data2 = new ArrayList<>();
                                    // data2 takes the first min(size, 3) coupons: a list of five
                                    // gives rows 0 to 2, and a list of two gives both rows.
                                    if (mCouponPartnerDetailBean.couponList.size() == 1) {
                                        data2.addAll(mCouponPartnerDetailBean.couponList.subList(0, 1));
                                    } else if (mCouponPartnerDetailBean.couponList.size() == 2) {
                                        data2.addAll(mCouponPartnerDetailBean.couponList.subList(0, 2));
                                    } else if (mCouponPartnerDetailBean.couponList.size() == 3) {
                                        data2.addAll(mCouponPartnerDetailBean.couponList.subList(0, 3));
                                    } else {
                                        data2.addAll(mCouponPartnerDetailBean.couponList.subList(0, 3));
                                    }

                                    mCouponDetailNumberAdapter = new CouponDetailNumberAdapter(CouponDetailActivity.this, mCouponPartnerDetailBean, mEventLogger);
                                    LinearLayoutManager layoutManager = new LinearLayoutManager(CouponDetailActivity.this);
                                    binding.vNumberRecyclerView.setLayoutManager(layoutManager);
                                    binding.vNumberRecyclerView.setNestedScrollingEnabled(false);
                                    binding.vNumberRecyclerView.setAdapter(mCouponDetailNumberAdapter);

                                    mList.clear();
                                    mList.addAll(data2);

                                    mList1.clear();
                                    mList1.addAll(mList);
                                    // The adapter starts on the collapsed rows, and mList1 holds
                                    // the same rows for getSelect.
                                    mCouponDetailNumberAdapter.setData(mList);

                                    // The show-all toggle appears, and the adapter is limited to
                                    // three rows, only when there are more than three coupons.
                                    if (data1.size() > 3) {
                                        binding.vToAllTv.setVisibility(View.VISIBLE);
                                        mCouponDetailNumberAdapter.setShowOnlyThree(true);
                                    } else {
                                        binding.vToAllTv.setVisibility(View.GONE);
                                    }
                                }

                                binding.vToBuyTv.setVisibility(View.VISIBLE);
                                NumberFormat nf = NumberFormat.getNumberInstance();
                                nf.setMaximumFractionDigits(1);
                                // percentValue is shown as "-<value>%", so 15 gives "-15%". The
                                // text is set before setGradientColor sizes the gradient from it.
                                binding.vDiscountStrengthDetailTv.setText("-" + mCouponPartnerDetailBean.percentValue + "%");
                                setGradientColor();

                                // Type 0 shows tips 1 and 3, type 1 shows all three, and any other
                                // type keeps the visibility set in the layout.
                                if (mCouponPartnerDetailBean.type == 0) {
                                    binding.vTipsTv1.setVisibility(View.VISIBLE);
                                    binding.vTipsTv2.setVisibility(View.GONE);
                                    binding.vTipsTv3.setVisibility(View.VISIBLE);
                                } else if (mCouponPartnerDetailBean.type == 1) {
                                    binding.vTipsTv1.setVisibility(View.VISIBLE);
                                    binding.vTipsTv2.setVisibility(View.VISIBLE);
                                    binding.vTipsTv3.setVisibility(View.VISIBLE);
                                }

                                WebSettings webSettings = binding.vWebView.getSettings();
                                webSettings.setJavaScriptEnabled(true);
                                webSettings.setDefaultTextEncodingName("UTF-8");
                                webSettings.setAllowFileAccess(true);
                                webSettings.setUseWideViewPort(true);
                                webSettings.setLoadWithOverviewMode(true);
                                webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                                // Wraps the server's description HTML in a page with a
                                // device-width viewport, images capped at 100% width and 12px side
                                // padding. desc is inserted unchanged.
                                String htmlData = "<!DOCTYPE doctype html><html><head><meta charset=\"utf-8\"><meta content=\"IE=edge\" http-equiv=\"X-UA-Compatible\"><meta content=\"width=device-width, initial-scale=1\" name=\"viewport\"><style>img {max-width: 100%;}</style><style>body{padding-left: 12px;padding-right: 12px;}</style></meta></meta></meta></head>" + mCouponPartnerDetailBean.desc + "</html>";
                                binding.vWebView.loadDataWithBaseURL(null, htmlData, "text/html; charset=UTF-8", null, null);
                                // Every link tapped in the description opens through the
                                // navigator's external web view; returning true stops the WebView
                                // from loading the link itself.
                                binding.vWebView.setWebViewClient(new WebViewClient() {
                                    @Override
                                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                        mNavigator.externalWebView(CouponDetailActivity.this, url);
                                        return true;
                                    }

                                    @Override
                                    public void onPageFinished(WebView view, String url) {
                                        super.onPageFinished(view, url);
                                    }
                                });

                                // Switches between every coupon, with the label changed to the
                                // collapse text, and the first three coupons. The adapter gets
                                // mList again after either branch.
                                binding.vToAllTv.setOnClickListener((View v) -> {
                                    if (isOpen) {
                                        isOpen = false;

                                        mList.clear();
                                        mList.addAll(data1);

                                        mList1.clear();
                                        mList1.addAll(mList);
                                        mCouponDetailNumberAdapter.setShowOnlyThree(false);

                                        binding.vToAllTv.setText(getString(R.string.fragment_me_new_text_420));
                                    } else {
                                        isOpen = true;

                                        mList.clear();
                                        mList.addAll(data2);

                                        mCouponDetailNumberAdapter.setShowOnlyThree(true);
                                        binding.vToAllTv.setText(getString(R.string.fragment_me_new_text_520));
                                    }

                                    mCouponDetailNumberAdapter.setData(mList);
                                });

                                // A buy tap marks a pending login for loginSuccess and re-reads
                                // the token. It then opens the login entry, or shows a wait
                                // message while the user is still loading, or opens the order
                                // dialog with the current selection.
                                binding.vToBuyTv.setOnClickListener((View v) -> {
                                    isPayStatus = true;
                                    getToken();
                                    if (!TextUtils.isEmpty(token)) {
                                        if (mMeUserBean != null) {
                                            mCouponListBeans = getSelect();
                                            initCouponOrderDetailDialog(mCouponListBeans);
                                        } else {
                                            // Fixed notice shown while mMeUserBean is still null.
                                            ToastUtils.showShort(CouponDetailActivity.this, "正在获取您的用户信息，请稍后再试");
                                        }

                                    } else {
                                        mNavigator.WXEntry(CouponDetailActivity.this);
                                    }
                                });
                                // Setting the listener made the button clickable, so it is
                                // switched off here until a refresh event finds a positive
                                // difference.
                                binding.vToBuyTv.setClickable(false);

                                // The feedback listener is attached only if no popup is open when
                                // the detail arrives.
                                if (isPopShow) {
                                    binding.vImgFeedbackRl.setOnClickListener((View v) -> {
                                        isPopShow = false;
                                        entrancePopReport();
                                    });
                                }

                                if (mEventLogger != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id", mCouponPartnerDetailBean.id);
                                    bundle.putString("name", mCouponPartnerDetailBean.title);
                                    bundle.putString("source", mSource);
                                    bundle.putInt("index", mIndex);
                                    bundle.putString("user_type", getSharedPreferences("couponUserTypeTab", MODE_PRIVATE).getString("couponUserType", "new"));

                                    // The first-open time is stored only once and then reused, so
                                    // later events carry the time of the first detail view.
                                    if (TextUtils.isEmpty(couponDetailCurTime.getString("couponDetailTime", ""))) {
                                        couponDetailCurTime.edit().putString("couponDetailTime", DateUtil.getCurTime()).apply();
                                    }
                                    bundle.putString("first_open_time", couponDetailCurTime.getString("couponDetailTime", ""));

                                    mEventLogger.logFirebase("coupon_show_detail", bundle);
                                }
                            } else {
                                // When "data" is missing or the content was judged removed, the
                                // progress dialog closes; only the removed case shows a notice.
                                if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                    mYfqLoadingDialog.dismiss();
                                }
                                if (ContentRemoved.judgeBody(json) == ContentRemoved.Verdict.REMOVED) {
                                    RemovedContentView.show(CouponDetailActivity.this);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                                mYfqLoadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A transport failure only closes the progress dialog, and the page stays
                        // empty.
                        if (mYfqLoadingDialog != null && mYfqLoadingDialog.isShowing()) {
                            mYfqLoadingDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * MyProfileContract.View callbacks for photo handling, left empty on this screen.
     */
    @Override
    public void takePicture() {
    }

    @Override
    public void pickPicture() {
    }

    @Override
    public void cropPicture(String photoPath, Uri uri) {
    }

    @Override
    public void showPhoto(String path) {
    }

    /**
     * The presenter's answer to getLocalMe. The buy tap and the order dialog both rely on it being
     * set.
     */
    @Override
    public void showUser(MeUserBean profile) {
        mMeUserBean = profile;
    }

    @Override
    public void clearUser() {
    }

    @Override
    public void showConfirmLogout() {

    }

    /**
     * A result for request 111 with RESULT_OK carries a country as JSON under "country", and its
     * code is shown with a leading "+", so code 44 shows "+44". It writes into the order dialog's
     * country view, so that dialog must already have been built.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String countryJson = data.getStringExtra("country");
            Country country = Country.fromJson(countryJson);
            vSelectedCountryTv.setText("+" + country.code);
        }
    }

    /**
     * Enables pay only when the form is complete for the visible email mode. Old-user mode needs
     * the six address and phone fields non-empty and a bound email on the account. New-user mode
     * also needs a non-empty email and a code of exactly six characters: "12345" keeps pay
     * disabled and "123456" enables it. Phone length and email format are checked only when pay is
     * tapped.
     */
    private void setPayButtonStatus(String firstNameText, String lastNameText, String uAddressText, String postalCodeText, String cityText, String phoneText, String emailText, String codeText) {
        if (vOldUserEmailAddressLl.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(firstNameText) || TextUtils.isEmpty(lastNameText) || TextUtils.isEmpty(uAddressText) || TextUtils.isEmpty(postalCodeText) || TextUtils.isEmpty(cityText)
                    || TextUtils.isEmpty(phoneText)) {
                vToPayTv.setClickable(false);
                vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
                vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
            } else {
                if (!TextUtils.isEmpty(mMeUserBean.bindingEmail)) {
                    vToPayTv.setClickable(true);
                    vToPayTv.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                    vToPayTv.setBackground(getResources().getDrawable(R.drawable.yellow_detail_8));
                } else {
                    vToPayTv.setClickable(false);
                    vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
                    vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
                }
            }
        } else {
            if (TextUtils.isEmpty(firstNameText) || TextUtils.isEmpty(lastNameText) || TextUtils.isEmpty(uAddressText) || TextUtils.isEmpty(postalCodeText) || TextUtils.isEmpty(cityText)
                    || TextUtils.isEmpty(phoneText) || TextUtils.isEmpty(emailText) || TextUtils.isEmpty(codeText) || codeText.length() != 6) {
                vToPayTv.setClickable(false);
                vToPayTv.setTextColor(getResources().getColor(R.color.color_666666));
                vToPayTv.setBackground(getResources().getDrawable(R.drawable.gray_detail_8));
            } else {

                // While the send-code button is enabled, a non-empty email makes it clickable with
                // dark text, and an empty one makes it unclickable with grey text.
                if (emailText.length() > 0) {
                    if (vGetVerifyCodeTv.isEnabled()) {
                        vGetVerifyCodeTv.setClickable(true);
                        vGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                    }
                } else {
                    if (vGetVerifyCodeTv.isEnabled()) {
                        vGetVerifyCodeTv.setClickable(false);
                        vGetVerifyCodeTv.setTextColor(getResources().getColor(R.color.color_9b9b9b));
                    }
                }

                vToPayTv.setClickable(true);
                vToPayTv.setTextColor(getResources().getColor(R.color.color_3D3D4F));
                vToPayTv.setBackground(getResources().getDrawable(R.drawable.yellow_detail_8));
            }
        }
    }

    /**
     * Runs the default back handling first, then removes the six saved form values and finishes,
     * the same clean-up the toolbar back button does.
     */
    private void onBackNavigation(Runnable callDefaultBackHandler) {
        callDefaultBackHandler.run();
        SPUtils.getInstance().remove("firstName");
        SPUtils.getInstance().remove("lastName");
        SPUtils.getInstance().remove("address");
        SPUtils.getInstance().remove("postalCode");
        SPUtils.getInstance().remove("city");
        SPUtils.getInstance().remove("phone");
        finish();
    }


    /**
     * Returns the phone, email and code fields to their normal colours and backgrounds and hides
     * the three error texts. Phone, email and code edits call it, so a highlight disappears once
     * the user types.
     */
    private void setNormal() {
        vEditTextPhone.setTextColor(getResources().getColor(R.color.color_3D3D4F));
        vEditTextPhone.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
        vEtPhoneLl.setBackground(getResources().getDrawable(R.drawable.bg_gray_search));
        vPhoneTipsTv.setVisibility(View.GONE);

        vEmailAddress.setTextColor(getResources().getColor(R.color.color_3D3D4F));
        vEmailAddress.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
        vEtLayout.setBackground(getResources().getDrawable(R.drawable.bg_gray_search));
        vTipsEmailErrorTv.setVisibility(View.GONE);

        vEditTextVerify.setTextColor(getResources().getColor(R.color.color_3D3D4F));
        vEditTextVerify.setHintTextColor(getResources().getColor(R.color.color_bfbfbf));
        vEmailLl.setBackground(getResources().getDrawable(R.drawable.bg_gray_search));
        vTipsCodeErrorTv.setVisibility(View.GONE);
    }

    /**
     * Same two-decimal, dot-separated formatting as getPercentValue, as an instance method.
     */
    private String getTwoDecimal(double number) {

        String pn = new DecimalFormat("#0.00").format(number).replace(",", ".");

        return pn;
    }

    /**
     * Cancels any of the four tagged requests still running when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag("coupon_detail_user_feedback_id_value");
        OkGo.getInstance().cancelTag("coupon_detail_binding_sendAuth_email_coupon_address");
        OkGo.getInstance().cancelTag("coupon_detail_binding_verifyCode_email_coupon_code");
        OkGo.getInstance().cancelTag("coupon_detail_coupon_id");
    }
}
