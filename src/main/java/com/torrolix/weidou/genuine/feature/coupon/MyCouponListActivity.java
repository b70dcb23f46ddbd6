/*
 * Hosts the coupon list fragment and owns the manage toggle in the header. Tapping tvGl flips a
 * manage flag, updates the label and pushes the flag to MyCouponListFragment. A
 * CouponManagerIsShowEvent decides whether the toggle is visible, and type 0 switches manage mode
 * off. The back icon and system back both either return to CouponDetailActivity or finish,
 * depending on the isStatus extra.
 */
package com.torrolix.weidou.genuine.feature.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.common.util.BackNav;
import com.torrolix.weidou.databinding.ActivityMyCouponBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.feature.treasure.event.CouponManagerIsShowEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;

import org.greenrobot.eventbus.Subscribe;

@BindEventBus
public class MyCouponListActivity extends BaseActivity {

    private ActivityMyCouponBinding binding;
    private MyCouponListFragment myCouponListFragment;
    /**
     * True while manage mode is on; the label shows text 105 when true and 104 when false, and
     * each change is passed to the fragment.
     */
    private boolean status = false;// 管理状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BackNav.register(this, this::onBackNavigation);
        binding = ActivityMyCouponBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        mNavigator = new Navigator();
        myCouponListFragment = new MyCouponListFragment();
        addFragment(myCouponListFragment);
        binding.ivBack.setOnClickListener(view -> {
            Bundle extras = getIntent().getExtras();
            // A missing bundle or missing flag falls through to finish(); with isStatus true,
            // CLEAR_TOP brings an existing CouponDetailActivity in the task forward and removes
            // the activities above it.
            if (extras != null && extras.getBoolean("isStatus", false)) {
                Intent intent = new Intent(this, CouponDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                finish();
            }
        });
        binding.tvGl.setOnClickListener(view -> {
            status = !status;
            binding.tvGl.setText(getString(status ? R.string.fragment_me_new_text_105 : R.string.fragment_me_new_text_104));
            myCouponListFragment.glstatus(status);
        });
    }

    /**
     * Sets manage mode to the opposite of b: openStatus(true) turns it off with label 104, and
     * openStatus(false) turns it on with label 105.
     */
    public void openStatus(boolean b) {
        if (b) {
            status = false;
            binding.tvGl.setText(getString(R.string.fragment_me_new_text_104));
            myCouponListFragment.glstatus(status);
        } else {
            status = true;
            binding.tvGl.setText(getString(R.string.fragment_me_new_text_105));
            myCouponListFragment.glstatus(status);
        }
    }

    // 显示管理按钮
    @Subscribe
    public void onCouponManagerIsShowEvent(CouponManagerIsShowEvent event) {
        binding.tvGl.setVisibility(event.isShowManagerBtn() ? View.VISIBLE : View.GONE);
        // Type 0, which the fragment posts on each page switch, resets manage mode to off; other
        // types keep the current flag, which is still re-sent below.
        if (event.getType() == 0) {
            status = false;
            binding.tvGl.setText(getString(R.string.fragment_me_new_text_104));
        }
        myCouponListFragment.glstatus(status);
    }

    private void onBackNavigation(Runnable runnable) {
        // Runs the supplied runnable first, then applies the same isStatus rule as the back icon.
        runnable.run();
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getBoolean("isStatus", false)) {
                Intent intent = new Intent();
                intent.setClass(this, CouponDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消所有联网请求
        OkGo.getInstance().cancelTag("my_coupon_child_list_myCouponList_detail_id");
        // The three change-status tags differ only in the suffixes _id_0, _id_1 and _id_2, so each
        // is cancelled separately.
        OkGo.getInstance().cancelTag("my_coupon_child_change_status" + "_id_0");
        OkGo.getInstance().cancelTag("my_coupon_child_change_status" + "_id_1");
        OkGo.getInstance().cancelTag("my_coupon_child_change_status" + "_id_2");
        OkGo.getInstance().cancelTag("my_coupon_child_coupon_list_couponList_type");
        OkGo.getInstance().cancelTag("my_coupon_child_coupon_list_couponList_type_from_lastId");
    }

}
