/*
 * Hosts the two pages of a coupon card payment in one frame: first the form, then the result. The
 * extras that getCallingIntent builds are handed whole to the form as its arguments; the activity
 * itself keeps only the order, so it can show the price on the result page. The activity listens
 * on the EventBus from onCreate to onDestroy. Each status event stacks a result page that gets the
 * first chance to handle the back key.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.treasure.event.CouponPayStatusEvent;
import com.peldezo.domain.bean.MeUserBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Pays a coupon order by card. The card form (CouponPaymentFragment) sends the order and hands
 * the bank's page to CouponPayWebViewActivity; its CouponPayStatusEvent (0 paid, 1 failed) then
 * brings the result page (CouponPaymentStatusFragment) over the form.
 */
public class CouponPaymentActivity extends BaseActivity {
    /**
     * Extra keys; the form fragment reads EXTRA_PAY from its arguments, which are these same
     * extras.
     */
    static final String EXTRA_PAY = "couponPayBean";
    static final String EXTRA_USER = "meUserBean";
    static final String EXTRA_DETAIL = "couponPartnerDetailBean";
    static final String EXTRA_COUPONS = "couponListBeans";

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    private CouponPayBean mCouponPayBean;

    /**
     * The user travels as a JSON string, the order and detail as Serializable objects, and the
     * chosen values are copied into an ArrayList, because putExtra needs a Serializable list type.
     */
    public static Intent getCallingIntent(Context context, CouponPayBean couponPayBean, MeUserBean meUserBean,
                                          CouponPartnerDetailBean detailBean, List<CouponPartnerDetailBean.CouponListBean> couponListBeans) {
        return new Intent(context, CouponPaymentActivity.class)
                .putExtra(EXTRA_PAY, couponPayBean)
                .putExtra(EXTRA_USER, new Gson().toJson(meUserBean))
                .putExtra(EXTRA_DETAIL, detailBean)
                .putExtra(EXTRA_COUPONS, new ArrayList<>(couponListBeans));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_payment);
        ButterKnife.bind(this);
        // Null when the extra is missing; onPayStatus then shows a price of 0.
        mCouponPayBean = (CouponPayBean) getIntent().getSerializableExtra(EXTRA_PAY);
        // Registration lasts until onDestroy, so a status event still arrives while another
        // screen, such as the bank page, is in front.
        EventBus.getDefault().register(this);
        // On recreation the fragment manager restores the current page; replacing again would
        // throw away a restored result page in favour of a fresh form.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, CouponPaymentFragment.newInstance(getIntent().getExtras()))
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Delivered on the main thread; the event can come while this activity is stopped and its
     * state is saved, which is why the transaction uses commitAllowingStateLoss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayStatus(CouponPayStatusEvent event) {
        // Only status 0 counts as paid; any other value shows the failure page with the generic
        // error text as its message.
        boolean paid = event.getStatus() == 0;
        // The result page goes over the form; on failure its button returns to the form.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, CouponPaymentStatusFragment.newInstance(paid,
                        mCouponPayBean == null ? 0 : mCouponPayBean.facialDisValue,
                        paid ? "" : getString(R.string.fragment_me_new_text_190)))
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        // The result page gets the back key first; if it consumes it, nothing else happens,
        // otherwise the default behaviour pops the back stack or finishes.
        androidx.fragment.app.Fragment current = getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        if (current instanceof CouponPaymentStatusFragment
                && ((CouponPaymentStatusFragment) current).onBackPressedSupport()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the bus would keep a reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
