/*
 * Shopping-cart screen: it loads the cart as a list of stores, each holding goods, and lets the
 * user select items to check out or, in edit mode, to delete. The activity and MyCarAdapter share
 * the same CarBean list object. The adapter changes select, isGray and canAll flags on it and
 * calls back into checkSelect, while getAllPrice recomputes the selected total from those flags.
 * Requests are told apart by code: 100 loads the cart, 1 changes a quantity and 2 deletes. A
 * successful delete triggers a reload. status switches the bottom bar between checkout mode (0)
 * and edit/delete mode (1).
 */
package com.torrolix.weidou.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.MyXview;
import com.torrolix.weidou.view.SlideDelete;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyCarActivity extends BaseBarNetActivity implements XRecyclerView.LoadingListener, View.OnClickListener {
    public MyXview rv;
    private MyCarAdapter adapter;

    /**
     * Set only by pull-to-refresh, so refreshComplete runs just for user-started reloads.
     */
    private boolean hasRefresh;
    private ProgressBar pb;
    private View views;
    /**
     * After adapter.setData(list) this is the same object the adapter holds, so selection changes
     * made in the adapter are seen here by getAllPrice and checkSelect.
     */
    private List<CarBean> list;
    private TextView tvTp;

    /**
     * Total of the selected goods in major currency units, rebuilt from scratch by getAllPrice.
     */
    private double allPrice = 0;

    private LinearLayout llPrice;
    private LinearLayout llBottom;
    private TextView tvSelect;
    private LinearLayout llSelect;
    private ImageView ivSelect;
    /**
     * Select-all state: 1 when every store is selected, 0 otherwise; it also picks the select-all
     * icon.
     */
    private int s_all;
    private TextView tvAllMoney;
    private TextView tvPay;
    private TextView tvNosp;
    /**
     * 0 means checkout mode (price shown, pay button checks out); 1 means edit mode (select-all
     * shown, pay button deletes).
     */
    private int status;

    public List<SlideDelete> deleteList = new ArrayList<>();

    @Override
    public void onSuccess(JSONObject json, int id) {
        pb.setVisibility(View.GONE);
        // A rejected response goes through onFail, so a refresh indicator is stopped the same way
        // as on a network error.
        if (ShopUtils.isFail(this, json)) {
            onFail(id);
            return;
        }
        if (id == 100) {
            // A reload replaces the list, so the total and its label are reset to zero along with
            // it.
            allPrice = 0;
            list = new ArrayList<>();
            if (json.has("data")) {
                if (hasRefresh) {
                    hasRefresh = false;
                    rv.refreshComplete();
                }
                list = new Gson().fromJson(json.optString("data"),
                        new TypeToken<List<CarBean>>() {
                        }.getType());
                // Gson may yield null; an empty list keeps the size checks and the adapter
                // working.
                if (list == null) {
                    list = new ArrayList<>();
                }
                // With an empty cart the header, edit button and bottom bar are hidden and only
                // the empty-cart text shows.
                if (list.size() == 0) {
                    tvTp.setVisibility(View.GONE);
                    tvSelect.setVisibility(View.GONE);
                    llBottom.setVisibility(View.GONE);
                    tvNosp.setVisibility(View.VISIBLE);
                } else {
                    tvTp.setVisibility(View.VISIBLE);
                    tvSelect.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvNosp.setVisibility(View.GONE);
                }
            }
            // countryCode equal to "5" picks the half-width pound sign; any other value picks the
            // full-width one.
            if (countryCode.equals("5"))
                tvAllMoney.setText("£" + "0.00");
            else
                tvAllMoney.setText("￡" + "0.00");
            adapter.setData(list);
        } else if (id == 2) {//删除
            // Code 2 is a delete; after the toast the cart is fetched again so removed items
            // disappear.
            Utils.showToast(this, getResources().getString(R.string.fragment_me_new_text_585));
            getList();
        }
    }

    @Override
    public void onFail(int id) {
        pb.setVisibility(View.GONE);
        // Only a user refresh has a header indicator to stop; other failed requests just hide the
        // spinner.
        if (id == 100 && hasRefresh) {
            hasRefresh = false;
            rv.refreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycar);
        ButterKnife.bind(MyCarActivity.this);
        setToolbarTitle("");
        rv = (MyXview) findViewById(R.id.rv);
        pb = (ProgressBar) findViewById(R.id.pb);
        // The header is inflated without a parent and added to the list in initRv, so its views
        // are looked up on views, not on the activity.
        views = getLayoutInflater().inflate(R.layout.car_head, null);
        tvTp = views.findViewById(R.id.tvTp);
        // Stretches the header text to the full screen width.
        tvTp.getLayoutParams().width = UIUtils.getScreenWidth(this);


        llPrice = (LinearLayout) findViewById(R.id.llPrice);
        llBottom = (LinearLayout) findViewById(R.id.llBottom);
        tvSelect = (TextView) findViewById(R.id.tvSelect);
        llSelect = (LinearLayout) findViewById(R.id.llSelectAll);
        ivSelect = (ImageView) findViewById(R.id.ivSelect);
        tvAllMoney = (TextView) findViewById(R.id.tvAllMoney);
        tvPay = (TextView) findViewById(R.id.tvPay);
        tvNosp = (TextView) findViewById(R.id.tvNoSp);

        // Select-all is shown only in edit mode, which is entered from tvSelect.
        llSelect.setVisibility(View.GONE);
        tvSelect.setOnClickListener(this);
        llSelect.setOnClickListener(this);
        tvPay.setOnClickListener(this);

        initRv();
        Bundle mBundle = new Bundle();
        mBundle.putString("category", "" + getIntent().getStringExtra("from"));
        // The event is logged only when a logger is available; the category is the Intent's from
        // extra, or the text null when it is absent.
        if (mEventLogger != null) {
            mEventLogger.logFirebase("show_dg_mall_cart", mBundle);
        }
    }

    private void initRv() {

        Constants.initXrecycleView(this, false, true, rv);
        rv.setLoadingListener(this);
        adapter = new MyCarAdapter(this, mPreferences);
        rv.setAdapter(adapter);
        rv.addHeaderView(views);
        getList();
    }

    private void getList() {
        // The cart has no paging, so this single call with code 100 replaces the whole list.
        sendGetToken("api/dg/cart/search",
                new String[]{},
                new String[]{},
                100);
    }

    @Override
    public void onRefresh() {
        hasRefresh = true;
        getList();

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The cart is reloaded each time the screen becomes visible again, for example after
        // returning from the store page or checkout.
        getList();
    }


    public void changeNum(String cartId, int num) {
        // The total is recomputed from the local list before the server confirms; a success with
        // code 1 has no branch in onSuccess, so the list is not reloaded.
        getAllPrice();
        sendPostToken("api/dg/cart/num/" + cartId, new String[]{"cartId", "num"}, new String[]{
                cartId, num + ""
        }, 1);
    }

    /**
     * 删除
     */
    public void del() {
        // Gathers the cartId of every selected item across all stores into one JSON array, sent
        // under the key ids.
        JSONArray jsonArray = new JSONArray();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {//store
                if (list.get(i).goods != null && list.get(i).goods.size() > 0) {
                    for (int j = 0; j < list.get(i).goods.size(); j++) {//index
                        if (list.get(i).goods.get(j).select) {
                            jsonArray.put(list.get(i).goods.get(j).cartId);
                        }
                    }
                }
            }
        }
        sendPostTokenJson("api/dg/cart/del", "ids", jsonArray,
                2);
    }

    public void del(long id) {
        // Deletes a single cart entry by id with the same request code, so success also reloads
        // the cart.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(id);
        sendPostTokenJson("api/dg/cart/del", "ids", jsonArray,
                2);
    }

    private void getAllPrice() {
        // Prices are summed as whole minor units in an int, for example promotePrice 1250 with num
        // 2 adds 2500, which shows as 25.0 after dividing by 100.
        int all = 0;
        allPrice = 0;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {//store
                if (list.get(i).goods != null && list.get(i).goods.size() > 0) {
                    for (int j = 0; j < list.get(i).goods.size(); j++) {//index
                        if (list.get(i).goods.get(j).select) {
                            // A quantity of 0 is counted as 1, so a selected item always adds its
                            // price at least once.
                            int num = list.get(i).goods.get(j).num==0?1:list.get(i).goods.get(j).num;
                            all += (list.get(i).goods.get(j).promotePrice *  num);
                        }
                    }
                }
            }
        }

        try {
            // The sum divided by 100 goes through ShopUtils.formatDecimal and is parsed back; if
            // parsing throws, the label keeps its old text.
            allPrice = Double.parseDouble(ShopUtils.formatDecimal(all / 100d));
            if (countryCode.equals("5"))
                tvAllMoney.setText("£" + allPrice);
            else
                tvAllMoney.setText("￡" + allPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSelect://编辑
                // Entering edit mode: the pay button becomes delete and select-all replaces the
                // price area.
                if (status == 0) {//变成编辑状态
                    status = 1;
                    tvSelect.setText(getResources().getString(R.string.fragment_me_new_text_105));
                    tvPay.setText(getResources().getString(R.string.menu_treasure_delete));
                    llPrice.setVisibility(View.GONE);
                    llSelect.setVisibility(View.VISIBLE);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            // canAll true lets the adapter ignore gray, so stores and goods from
                            // any store can be picked for deletion.
                            list.get(i).canAll=true;
                            for (int j = 0; j < list.get(i).goods.size(); j++) {
                                list.get(i).goods.get(j).canAll = true;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } else {//展示
                    // Leaving edit mode clears every select, isGray and canAll flag, so checkout
                    // starts again with nothing selected and a zero total.
                    allPrice=0;
                    if (countryCode.equals("5"))
                        tvAllMoney.setText("£" + allPrice);
                    else
                        tvAllMoney.setText("￡" + allPrice);
                    status = 0;
                    tvSelect.setText("编辑");
                    tvPay.setText("结算");
                    llPrice.setVisibility(View.VISIBLE);
                    llSelect.setVisibility(View.GONE);

                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).isGray=false;
                            list.get(i).canAll=false;
                            list.get(i).select=false;
                            for (int j = 0; j < list.get(i).goods.size(); j++) {
                                list.get(i).goods.get(j).isGray=false;
                                list.get(i).goods.get(j).canAll=false;
                                list.get(i).goods.get(j).select=false;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }

                break;
            case R.id.llSelectAll:
                // Toggles select-all: every store and every item in it gets the same flag, then
                // the total is recomputed.
                if (s_all == 0) {
                    s_all = 1;
                    ivSelect.setImageResource(R.drawable.sele);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).select = true;
                            if (list.get(i).goods != null) {
                                for (int j = 0; j < list.get(i).goods.size(); j++) {
                                    list.get(i).goods.get(j).select = true;
                                }
                            }
                        }
                        adapter.setData(list);
                    }
                } else {
                    s_all = 0;
                    ivSelect.setImageResource(R.drawable.un_sele);
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).select = false;
                            if (list.get(i).goods != null) {
                                for (int j = 0; j < list.get(i).goods.size(); j++) {
                                    list.get(i).goods.get(j).select = false;
                                }
                            }
                        }
                        adapter.setData(list);
                    }
                }
                getAllPrice();
                break;
            case R.id.tvPay://结算
                // With an empty cart there is nothing to check out or delete, so both modes stop
                // here.
                if (list == null || list.size() == 0) {
                    Utils.showToast(this, "没有任何商品");
                    return;
                }
                // Checkout collects all selected items across stores into listd.
                if (status == 0) {//结算
                    boolean select = false;//是否有选择
                    List<SecondCarBean> listd = new ArrayList<>();
                    int choose = 0;
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).goods != null && list.get(i).goods.size() > 0) {
                            for (int j = 0; j < list.get(i).goods.size(); j++) {
                                if (list.get(i).goods.get(j).select) {
                                    listd.add(list.get(i).goods.get(j));
                                    select = true;
                                    // choose ends as the index of the last store with a selected
                                    // item; that store's id and name go to the order screen.
                                    choose = i;
                                }
                            }
                        }
                    }
                    if (!select) {
                        Utils.showToast(this, "请先选择产品哦");
                        return;
                    }
                    Intent intent=new Intent(MyCarActivity.this, OrderDetailActivity.class);
                    intent.putExtra("id",list.get(choose).id);
                    // The selected items are passed as a Serializable list, so SecondCarBean
                    // elements must be serializable for the extra to work.
                    intent.putExtra("listobj", (Serializable) listd);
                    intent.putExtra("name",""+list.get(choose).name);
                    startActivity(intent);


                } else {
                    // In edit mode the same button deletes every selected item.
                    del();
                }
                break;
        }
    }

    /**
     * 是否全选
     */
    public void checkSelect(int size, boolean b) {
        // b true means an item or store was selected, b false means one was deselected; size is a
        // store index, and -1 skips the store-specific part and only updates select-all and the
        // total.
        if (b) {
            if (size >= 0 && list.size() > size) {
                for (int i = 0; i < list.size(); i++) {
                    // Every store other than the one at size is grayed, so further selection in
                    // checkout mode stays within one store.
                    list.get(i).isGray = i == size ? false : true;
                }
                List<SecondCarBean> banner = list.get(size).goods;
                if (banner != null && banner.size() > 0) {
                    // If every item of this store is now selected, the store's own checkbox is set
                    // too.
                    boolean ha = true;
                    for (int i = 0; i < banner.size(); i++) {
                        if (!banner.get(i).select) {
                            ha = false;
                        }
                    }
                    if (ha) {
                        list.get(size).select = true;
                        adapter.notifyDataSetChanged();
                    }
                }
                adapter.notifyDataSetChanged();
            }

            // Select-all switches on only when every store is selected, for example after the last
            // unselected store is completed.
            if (s_all == 0) {
                boolean has = true;
                for (int j = 0; j < list.size(); j++) {
                    if (!list.get(j).select) {
                        has = false;
                    }
                }
                if (has) {
                    s_all = 1;
                    ivSelect.setImageResource(R.drawable.sele);
                }
            }

        } else {

            if (size >= 0 && list.size() > size) {
                // ha records whether the store still has any selected item.
                boolean ha = false;
                if (list.get(size).goods != null && list.get(size).goods.size() > 0) {
                    for (int i = 0; i < list.get(size).goods.size(); i++) {
                        if (list.get(size).goods.get(i).select) {
                            ha = true;
                        }
                    }
                }
                // When no item in the store is selected anymore, every store is ungrayed so the
                // user can pick from any store again.
                if (!ha) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isGray = false;
                    }
                    adapter.notifyDataSetChanged();
                }

                // Deselecting any item means the store is no longer fully selected.
                if (list.get(size).select) {
                    list.get(size).select = false;
                    adapter.notifyDataSetChanged();
                }
            }


            // Any deselection also turns select-all off.
            if (s_all == 1) {
                s_all = 0;
                ivSelect.setImageResource(R.drawable.un_sele);
            }
        }

        // Both branches end by recomputing the total from the current flags.
        getAllPrice();
    }

}
