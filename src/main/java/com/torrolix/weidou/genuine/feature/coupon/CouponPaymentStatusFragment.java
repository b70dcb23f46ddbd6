/*
 * Shows the outcome of a coupon payment. newInstance stores a success flag, the paid amount and an
 * error message as fragment arguments, and onViewCreated reads them back to show either the
 * success layout or the error layout. It then wires the two buttons: the success button removes
 * six stored keys and opens the coupon list with an isStatus flag, and the error button pops back.
 * Back presses pop only in the failure state.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrolix.weidou.base.BaseFragment;
import com.torrolix.weidou.databinding.FragmentCouponPaymentStatusBinding;
import com.torrolix.weidou.util.SPUtils;

/**
 * <p>
 * 支付成功失败页面
 * <p>
 */
public class CouponPaymentStatusFragment extends BaseFragment<FragmentCouponPaymentStatusBinding> {

    private static final String TAG = "CouponPaymentStatusFragment";

    private boolean mStatus;
    private double mFacialDisValue;
    private String mErrorStr;

    /**
     * The three values are stored under the keys "status", "facialDisValue" and "error", and
     * onViewCreated must read them back with exactly these keys.
     */
    public static CouponPaymentStatusFragment newInstance(boolean status, double facialDisValue, String error) {
        CouponPaymentStatusFragment fragment = new CouponPaymentStatusFragment();
        Bundle args = new Bundle();
        args.putBoolean("status", status);
        args.putDouble("facialDisValue", facialDisValue);
        args.putString("error", error);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected FragmentCouponPaymentStatusBinding createViewBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCouponPaymentStatusBinding.inflate(inflater, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Missing keys fall back to false, 0 and "". getString with a default also returns "" when
        // the error was stored as null, so a failure screen without a message shows empty text.
        if (bundle != null) {
            mStatus = bundle.getBoolean("status", false);
            mFacialDisValue = bundle.getDouble("facialDisValue", 0);
            mErrorStr = bundle.getString("error", "");
        }

        if (mStatus) {
            binding.vSuccessLl.setVisibility(View.VISIBLE);
            binding.vErrorLl.setVisibility(View.GONE);
            // The double is joined in its Java string form, so an amount of 25 shows as "您已成功支付
            // 25.0 €".
            binding.vSuccessTvTips.setText("您已成功支付 "+mFacialDisValue+" €");
        } else {
            binding.vSuccessLl.setVisibility(View.GONE);
            binding.vErrorLl.setVisibility(View.VISIBLE);
            binding.vErrorTvTips.setText(mErrorStr);
        }

        initClick();
    }

    private void initClick() {
        binding.vPaySuccessTv.setOnClickListener(v->{
            // Removes six stored keys, then opens the coupon list and finishes the host activity,
            // so this screen is not left behind it.
            SPUtils.getInstance().remove("firstName");
            SPUtils.getInstance().remove("lastName");
            SPUtils.getInstance().remove("address");
            SPUtils.getInstance().remove("postalCode");
            SPUtils.getInstance().remove("city");
            SPUtils.getInstance().remove("phone");
            Intent intent = new Intent(requireActivity(), MyCouponListActivity.class);
            intent.putExtra("isStatus", true);
            startActivity(intent);
            _mActivity.finish();
        });

        binding.vPayErrorTv.setOnClickListener(v->{
            pop();
        });

    }

    @Override
    public boolean onBackPressedSupport() {
        // Only the failure state pops here. In the success state this returns true without
        // popping, so leaving goes through the success button.
        if (!mStatus){
            pop();
        }
        return true;
    }

}
