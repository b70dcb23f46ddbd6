/*
 * Loads the user's shop orders through sendGetToken and shows them in an XRecyclerView with a
 * header tip row, switching to an empty-state text when the server returns no orders. One
 * onSuccess callback handles three requests and tells them apart by request code: 1 for the order
 * list, 500 for the support contact, and 100 for an order's voucher, which is requested through
 * getPz from each row's pay button. The contact and voucher fields hold the latest values from
 * those responses, and hasRefresh tracks whether a pull-to-refresh still has to be closed.
 */
package com.torrolix.weidou.shop;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.WebPop;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyOrderActivity extends BaseBarNetActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    private XRecyclerView rv;
    private MyOrderAdapter adapter;
    /**
     * Header view inflated in onCreate and attached in initRv; it holds tvTp, the tip shown above
     * a non-empty order list.
     */
    private View views;
    private WebPop webPop;
    private TextView tvNoDd, tvTp;
    public String contact;
    /**
     * True only between onRefresh and the next order-list response or failure, so refreshComplete
     * is called for pull-to-refresh and not for the first load.
     */
    private boolean hasRefresh;
    private String voucher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        setToolbarTitle("");
        rv = findViewById(R.id.rv);
        tvNoDd = findViewById(R.id.tvNoDd);
        ImageView ivKf = findViewById(R.id.ivKf);
        // Must be inflated before initRv runs, because initRv adds it as the list header.
        views = getLayoutInflater().inflate(R.layout.order_head, null);
        tvTp = views.findViewById(R.id.tvTp);
        ViewGroup.LayoutParams layoutParams = tvTp.getLayoutParams();
        // Widens the tip to the full screen width by editing its params object in place before the
        // header is attached.
        layoutParams.width = UIUtils.getScreenWidth(this);
        ivKf.setOnClickListener(this);
        initRv();
        Bundle bundle = new Bundle();
        // The empty-string prefix turns a missing "from" extra into the text "null" rather than a
        // null value.
        bundle.putString("category", "" + getIntent().getStringExtra("from"));
        if (mEventLogger != null) {
            mEventLogger.logFirebase("dg_mall_my_order_page", bundle);
        }
    }

    private void initRv() {
        Constants.initXrecycleView(this, false, true, rv);
        rv.setLoadingListener(this);
        adapter = new MyOrderAdapter(this, mPreferences);
        rv.setAdapter(adapter);
        rv.addHeaderView(views);
        // Both requests start together; the order list answers with code 1 and the contact with
        // code 500.
        getMyOrder();
        getInfo();
    }

    private void getMyOrder() {
        sendGetToken("api/dg/order/search", new String[]{}, new String[]{}, 1);
    }

    @Override
    public void onSuccess(JSONObject data, int requestCode) {
        // Failed responses go to onFail with the same code, so a pending refresh is still closed.
        if (ShopUtils.isFail(this, data)) {
            onFail(requestCode);
            return;
        }
        if (requestCode == 1) {
            if (hasRefresh) {
                hasRefresh = false;
                rv.refreshComplete();
            }
            List<OrderBean> list = new ArrayList<>();
            if (data.has("data")) {
                String da = data.optString("data");
                Gson gson = new Gson();
                // Gson returns null when the data field is the JSON literal null, hence the
                // fallback to an empty list; a response without a data field leaves the list empty
                // and the visibility of tvTp and tvNoDd unchanged.
                list = gson.fromJson(da, new TypeToken<List<OrderBean>>() {
                }.getType());
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (list.size() == 0) {
                    tvTp.setVisibility(View.GONE);
                    tvNoDd.setVisibility(View.VISIBLE);
                } else {
                    tvTp.setVisibility(View.VISIBLE);
                    tvNoDd.setVisibility(View.GONE);
                }
            }
            // Replaces the adapter's list even when it is empty, which clears rows from an earlier
            // load.
            adapter.setData(list);
        } else if (requestCode == 500) {
            if (data.has("data")) {
                JSONObject data1 = data.optJSONObject("data");
                if (data1 != null && data1.has("contact")) {
                    contact = data1.optString("contact");
                }
            }
        } else if (requestCode == 100) {
            if (data.has("data")) {
                JSONObject data1 = data.optJSONObject("data");
                if (data1.has("voucher")) {
                    voucher = data1.optString("voucher");
                }
            }
        }
    }

    @Override
    public void onFail(int requestCode) {
        if (requestCode == 1 && hasRefresh) {
            hasRefresh = false;
            rv.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        hasRefresh = true;
        getMyOrder();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivKf) {
            // Contact stays null until the code 500 response has set it, so a tap before then
            // shows a notice and asks for it again.
            if (contact == null) {
                Utils.showToast(this, getString(R.string.fragment_me_new_text_170));
                getInfo();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("category", "my_order_page");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_dg_mall_contact", bundle);
                }
                // The popup is built once with the first contact; later taps only show it again.
                if (webPop == null) {
                    webPop = new WebPop();
                    webPop.showSelectPop(this, contact);
                }
                webPop.show();
            }
        }
    }

    private void getInfo() {
        sendGet("api/dg/view/search", new String[]{}, new String[]{}, 500);
    }

    /**
     * Called by MyOrderAdapter's pay button; the answer arrives with code 100 and is kept in
     * voucher.
     */
    public void getPz(String orderNo) {
        sendGetToken("api/dg/order/voucher/" + orderNo, new String[]{}, new String[]{}, 100);
    }
}
