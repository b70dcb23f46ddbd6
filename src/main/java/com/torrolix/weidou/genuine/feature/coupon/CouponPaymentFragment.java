/*
 * Collects and checks the card data for a coupon order, then submits it. pay() reads the four
 * fields and runs every check without stopping at the first failure, so all errors show on the
 * same tap. Only then does it build the request: the order from the arguments, serialized by Gson,
 * with a nested "card" object added. The pay button is disabled while the request runs and enabled
 * again when any answer comes back. A success with a non-empty "data" page opens that page in the
 * web view screen; anything else shows a toast.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.webview.CouponPayWebViewActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.data.content.SharedPreferencesImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The card form of a coupon order: card number, expiry (MM/YY), security code and holder. Each
 * field is checked on "pay" and shows its own error; a valid form is sent with the order
 * (POST api/coupon/pay) and the page the server answers (the bank's check) opens in
 * CouponPayWebViewActivity.
 */
public class CouponPaymentFragment extends Fragment {
    /**
     * Tag on the pay request, cancelled in onDestroyView.
     */
    private static final String TAG = "coupon_pay";

    @BindView(R.id.VTotalValueTv) TextView VTotalValueTv;
    @BindView(R.id.vEtIdCardLayout) LinearLayout vEtIdCardLayout;
    @BindView(R.id.vEtIdCard) EditText vEtIdCard;
    @BindView(R.id.vTipsIdCardErrorTv) TextView vTipsIdCardErrorTv;
    @BindView(R.id.vEtPeriodOfValidityLayout) LinearLayout vEtPeriodOfValidityLayout;
    @BindView(R.id.vEtPeriodOfValidity) EditText vEtPeriodOfValidity;
    @BindView(R.id.vTipsPeriodOfValidityErrorTv) TextView vTipsPeriodOfValidityErrorTv;
    @BindView(R.id.vEtSecurityCodeLayout) LinearLayout vEtSecurityCodeLayout;
    @BindView(R.id.vEtSecurityCode) EditText vEtSecurityCode;
    @BindView(R.id.vTipsSecurityCodeErrorTv) TextView vTipsSecurityCodeErrorTv;
    @BindView(R.id.vEtCardHoldersLayout) LinearLayout vEtCardHoldersLayout;
    @BindView(R.id.vEtCardHolders) EditText vEtCardHolders;
    @BindView(R.id.vTipsCardHoldersErrorTv) TextView vTipsCardHoldersErrorTv;
    @BindView(R.id.vPayTv) TextView vPayTv;
    @BindView(R.id.vPaymentTermsTv) TextView vPaymentTermsTv;

    /**
     * The order from the arguments, which are the activity's intent extras; when it is null the
     * price stays blank and pay() returns right after the field checks.
     */
    private CouponPayBean mCouponPayBean;

    static CouponPaymentFragment newInstance(Bundle extras) {
        CouponPaymentFragment fragment = new CouponPaymentFragment();
        // Null extras become an empty Bundle, so requireArguments does not throw; the order is
        // then null.
        fragment.setArguments(extras == null ? new Bundle() : extras);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon_payment, container, false);
        ButterKnife.bind(this, view);
        mCouponPayBean = (CouponPayBean) requireArguments().getSerializable(CouponPaymentActivity.EXTRA_PAY);
        if (mCouponPayBean != null) {
            // The price to pay (facialDisValue) prints as the double does, with a euro sign after
            // it, e.g. 9.5 shows as "9.5 €".
            VTotalValueTv.setText(mCouponPayBean.facialDisValue + " €");
        }
        vPayTv.setOnClickListener(v -> pay());
        return view;
    }

    public void onClick(View view) {
        if (view.getId() == R.id.vImgBackLeft) {
            requireActivity().finish();
        }
    }

    private void pay() {
        // Spaces are removed from the card number, so input grouped in fours still checks as plain
        // digits; the other three fields are only trimmed.
        String number = vEtIdCard.getText().toString().replace(" ", "");
        String expiry = vEtPeriodOfValidity.getText().toString().trim();
        String cvv = vEtSecurityCode.getText().toString().trim();
        String holder = vEtCardHolders.getText().toString().trim();
        // &= instead of && evaluates every check, so each invalid field shows its error on the
        // same tap.
        boolean ok = check(vTipsIdCardErrorTv, isCardNumber(number));
        ok &= check(vTipsPeriodOfValidityErrorTv, isExpiry(expiry));
        // The security code must be exactly 3 or 4 digits.
        ok &= check(vTipsSecurityCodeErrorTv, cvv.matches("\\d{3,4}"));
        ok &= check(vTipsCardHoldersErrorTv, !TextUtils.isEmpty(holder));
        // A null order stops here without a message, after the field errors have been shown.
        if (!ok || mCouponPayBean == null) {
            return;
        }
        // The order's public fields become the JSON body under their Java names (id, email,
        // facialTotalValue and so on), with "card" added as a nested object.
        JsonObject order = new Gson().toJsonTree(mCouponPayBean).getAsJsonObject();
        JsonObject card = new JsonObject();
        card.addProperty("number", number);
        card.addProperty("expiry", expiry);
        card.addProperty("cvv", cvv);
        card.addProperty("holder", holder);
        order.add("card", card);
        Context context = requireContext();
        String host = context.getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        // Disabled so that a second tap cannot send a second order while this one is running; both
        // callbacks enable it again.
        vPayTv.setEnabled(false);
        OkGo.<String>post(host + "api/coupon/pay")
                .tag(TAG)
                .headers("Authorization", new SharedPreferencesImpl(context).getString("token", ""))
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .upJson(order.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The answer can arrive after the fragment has been detached;
                        // requireContext would then throw, so the answer is dropped.
                        if (!isAdded()) {
                            return;
                        }
                        vPayTv.setEnabled(true);
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            String page = obj.optString("data");
                            // Success needs code 0 and a non-empty page; a missing code defaults
                            // to -1 and counts as a failure. The page string is passed to the web
                            // view screen unchanged, with an empty second argument.
                            if (obj.optInt("code", -1) == 0 && !TextUtils.isEmpty(page)) {
                                startActivity(CouponPayWebViewActivity.getCallingIntent(requireContext(), page, ""));
                                return;
                            }
                        } catch (JSONException | RuntimeException e) {
                            e.printStackTrace();
                        }
                        // Reached on a non-zero code, an empty page or a body that does not parse.
                        ToastUtils.showShort(requireContext(), getString(R.string.fragment_me_new_text_212));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network and HTTP failures get the generic failure text rather than the
                        // pay-specific one.
                        if (isAdded()) {
                            vPayTv.setEnabled(true);
                            ToastUtils.showShort(requireContext(), getString(R.string.fragment_me_new_text_190));
                        }
                    }
                });
    }

    /** Shows the field's error text unless valid; returns valid. */
    private static boolean check(TextView error, boolean valid) {
        // GONE rather than INVISIBLE, so a valid field's error takes up no space.
        error.setVisibility(valid ? View.GONE : View.VISIBLE);
        return valid;
    }

    /** 13 to 19 digits passing the Luhn check. */
    static boolean isCardNumber(String number) {
        // The pattern also rejects every non-digit, so the loop below can subtract '0' without
        // further checks.
        if (!number.matches("\\d{13,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        // Walks from the last digit and doubles every second one, subtracting 9 from any result
        // above 9; for a number ending in 59, the 9 counts as 9 and the 5 becomes 10 - 9 = 1. The
        // number is valid when the total is a multiple of 10.
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** MM/YY, not before the current month. */
    static boolean isExpiry(String expiry) {
        // Only a two-digit month from 01 to 12, a slash and a two-digit year pass; a one-digit
        // month or a four-digit year fails.
        if (!expiry.matches("(0[1-9]|1[0-2])/\\d{2}")) {
            return false;
        }
        int month = Integer.parseInt(expiry.substring(0, 2));
        // The two-digit year is always read as a year in the 2000s by adding 2000.
        int year = 2000 + Integer.parseInt(expiry.substring(3));
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1; a card that expires in the current month
        // still passes.
        return year > thisYear || (year == thisYear && month >= now.get(Calendar.MONTH) + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending pay request so that its callbacks do not run for a view that is gone.
        OkGo.getInstance().cancelTag(TAG);
    }
}
