/*
 * Fetches the user's discount codes once in onCreate, from api/invite/ticket when the intent's
 * "type" is "invite" and from api/award/ticket otherwise. The reply is split into current codes on
 * top and expired codes in a bottom section. show is the one place that fills both lists and sets
 * the visibility of the empty text, the scroll area and the bottom section. It runs with the
 * parsed data on success, and with null after a non-zero code, a bad body or a network error.
 * onDestroy cancels the request by its tag.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.CouponAdapter;
import com.torrolix.weidou.bean.CouponBean;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * The discount codes the user won: from the daily sign-in ("type" "award", GET api/award/ticket)
 * or from inviting friends ("type" "invite", GET api/invite/ticket). Valid codes are listed on
 * top, expired ones in the bottom section; with none at all the empty text shows. A row's use
 * button copies its code and opens its link.
 */
public class CouponActivity extends BaseActivity {
    /**
     * The single request's tag, used again in onDestroy to cancel it.
     */
    private static final String TAG = "coupon_award_ticket";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout vAppBarLayout;
    @BindView(R.id.rv_bottom_data)
    RecyclerView rv_bottom_data;
    @BindView(R.id.rv_top_data)
    RecyclerView rv_top_data;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.scroll_data)
    NestedScrollView scroll_data;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.vCouponBgLl)
    LinearLayout vCouponBgLl;

    /**
     * Backing lists handed to the adapters once. show clears and refills these same objects, so
     * they must not be reassigned, or the adapters would keep the old lists.
     */
    private final List<CouponBean.TicketListBean> mTopList = new ArrayList<>();
    private final List<CouponBean.TicketListBean> mBottomList = new ArrayList<>();
    private CouponAdapter mTopAdapter;
    private CouponAdapter mBottomAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // Passes the bound toolbar to the base class field of the same name, which this class's
        // field hides.
        super.mToolbar = mToolbar;
        mToolbar.setNavigationOnClickListener(v -> finish());
        rv_top_data.setLayoutManager(new LinearLayoutManager(this));
        // Both lists have nested scrolling turned off, which leaves the scrolling to scroll_data.
        rv_top_data.setNestedScrollingEnabled(false);
        mTopAdapter = new CouponAdapter(R.layout.item_coupon, mTopList);
        rv_top_data.setAdapter(mTopAdapter);
        rv_bottom_data.setLayoutManager(new LinearLayoutManager(this));
        rv_bottom_data.setNestedScrollingEnabled(false);
        mBottomAdapter = new CouponAdapter(R.layout.item_coupon, mBottomList);
        rv_bottom_data.setAdapter(mBottomAdapter);
        String type = getIntent().getStringExtra("type");
        String host = getSharedPreferences("save", Context.MODE_PRIVATE).getString("host", "");
        // Any type other than "invite", including a missing extra, selects the award codes;
        // calling equals on the literal handles a null type.
        String path = "invite".equals(type) ? "api/invite/ticket" : "api/award/ticket";
        OkGo.<String>get(host + path)
                .tag(TAG)
                .headers("Authorization", mPreferences.getString("token", ""))
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            // Only code 0 counts as success, and a missing code reads as -1. Any
                            // other code, a bad body or a parse failure falls through to the empty
                            // state with a toast.
                            if (obj.optInt("code", -1) == 0) {
                                show(new Gson().fromJson(obj.optString("data"), CouponBean.class));
                                return;
                            }
                        } catch (JSONException | RuntimeException e) {
                            e.printStackTrace();
                        }
                        show(null);
                        ToastUtils.showShort(CouponActivity.this, getString(R.string.fragment_me_new_text_74));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        show(null);
                        ToastUtils.showShort(CouponActivity.this, getString(R.string.fragment_me_new_text_74));
                    }
                });
    }

    /**
     * A null bean, or null lists inside it, give empty sections.
     */
    private void show(CouponBean bean) {
        mTopList.clear();
        mBottomList.clear();
        if (bean != null) {
            if (bean.getTicketList() != null) {
                mTopList.addAll(bean.getTicketList());
            }
            if (bean.getExpiredTicketList() != null) {
                mBottomList.addAll(bean.getExpiredTicketList());
            }
        }
        mTopAdapter.notifyDataSetChanged();
        mBottomAdapter.notifyDataSetChanged();
        // Example: two current codes and no expired ones show the scroll area and hide the bottom
        // section. No codes of either kind show only the empty text.
        boolean empty = mTopList.isEmpty() && mBottomList.isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        scroll_data.setVisibility(empty ? View.GONE : View.VISIBLE);
        ll_bottom.setVisibility(mBottomList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the ticket request if it is still pending.
        OkGo.getInstance().cancelTag(TAG);
    }
}
