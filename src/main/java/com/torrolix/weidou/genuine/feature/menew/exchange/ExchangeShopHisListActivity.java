/*
 * Shows the user's paged exchange-order history and a customer-contact popup. initView reads the
 * host and token from preferences, asks ExchangeShopHisListPresenter for page 0, and separately
 * fetches the contact through sendGet. The presenter answers through getConvertibleShopList or
 * fail, and the contact arrives in onSuccess under action code 500. Pull-to-refresh resets
 * mPageNum to 0 and replaces the list, while load-more increments it and appends; isLoadMore tells
 * the callback which of the two to do. Tapping a row opens ExchangeShopHisListDetailsActivity with
 * that row's entity and the current contact.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.MeExchangeShopHisAdapter;
import com.torrolix.weidou.databinding.ActivityExchangeShopListBinding;
import com.torrolix.weidou.entity.res.ConvertibleShopHisListEntity;
import com.torrolix.weidou.genuine.feature.menew.sign.SigninActivity;
import com.torrolix.weidou.shop.BaseBarNetActivity;
import com.torrolix.weidou.shop.ShopUtils;
import com.torrolix.weidou.util.Utils;
import com.torrolix.weidou.view.NoDoubleClickListener;
import com.torrolix.weidou.view.WebPop;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能描述：换购商城兑换历史列表界面
 */
public class ExchangeShopHisListActivity extends BaseBarNetActivity implements ExchangeShopHisListUi {
    private static final String TAG = "ExchangeShopHisListActivity";
    private ActivityExchangeShopListBinding binding;
    /**
     * The adapter is given this same list, so it is edited in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private final List<ConvertibleShopHisListEntity> mShopHisList = new ArrayList<>();
    private MeExchangeShopHisAdapter mMeExchangeShopHisAdapter;
    private ExchangeShopHisListPresenter mExchangeShopHisListPresenter;
    private String host, mToken;
    /**
     * Zero-based page index sent as pageNum. It is incremented before a load-more request and
     * decremented in fail when that request fails, so the next load-more asks for the same page
     * again.
     */
    private int mPageNum = 0;
    /**
     * Set by the refresh and load-more callbacks just before each request and read by
     * getConvertibleShopList to choose between clearing and appending. The initial load leaves it
     * false.
     */
    private boolean isLoadMore = false;
    /**
     * mTag : 0：换购商城页面参入,1：注册页面进入（不跳转到换购商城）
     */
    private int mTag = 0;
    /**
     * Set on the first home press when mTag is not 0, and checked so that SigninActivity is set as
     * the target only on that first press.
     */
    private boolean repeatClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExchangeShopListBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);
        setToolbarTitle("");
        binding.toolbar.setNavigationOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
        initView();
    }

    private void initView() {
        // Defaults to 0 when the caller passed no "tag" extra, which makes the home button return
        // to ExchangeShopActivity.
        mTag = getIntent().getIntExtra("tag", 0);
        mExchangeShopHisListPresenter = new ExchangeShopHisListPresenter(this);
        // The host comes from the "save" preferences file and the token through
        // SharedPreferencesImpl; both fall back to an empty string.
        host = getSharedPreferences("save", MODE_PRIVATE).getString("host", "");
        mToken = new SharedPreferencesImpl(ExchangeShopHisListActivity.this).getString("token", "");
        binding.swipeContainer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed as soon as the request is queued, and the rows themselves
                // change later in getConvertibleShopList.
                isLoadMore = true;
                mPageNum++;
                getConvertibleShopHisList();
                binding.swipeContainer.finishLoadMore(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isLoadMore = false;
                // Refresh always restarts from page 0, and with isLoadMore false the reply
                // replaces the whole list.
                mPageNum = 0;
                getConvertibleShopHisList();
                binding.swipeContainer.finishRefresh(true);
            }
        });
        MaterialHeader header = new MaterialHeader(this);
        header.setColorSchemeColors(ContextCompat.getColor(this, R.color.text_black));
        binding.swipeContainer.setRefreshHeader(header);
        binding.swipeContainer.setRefreshFooter(new ClassicsFooter(this));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMeExchangeShopHisAdapter = new MeExchangeShopHisAdapter(R.layout.item_me_exchange_list, mShopHisList);
        binding.recyclerView.setAdapter(mMeExchangeShopHisAdapter);
        mMeExchangeShopHisAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes adapter.getData(), which is mShopHisList. contact is passed as
            // it stands and may still be null if the info reply has not arrived.
            ConvertibleShopHisListEntity item = (ConvertibleShopHisListEntity) adapter.getData().get(position);
            final Intent intent = new Intent(getApplicationContext(), ExchangeShopHisListDetailsActivity.class);
            intent.putExtra("itemBean", item).putExtra("contact", contact);
            startActivity(intent);
        });
        findViewById(R.id.ivKf).setOnClickListener(view -> {
            // With no contact yet, the tap shows a message and requests it again instead of
            // opening the popup.
            if (contact == null) {
                Utils.showToast(ExchangeShopHisListActivity.this, getString(R.string.fragment_me_new_text_170));
                getInfo();
            } else {
                //点击事件记录
                Bundle bundle = new Bundle();
                bundle.putString("category", "product_page");
                if (mEventLogger != null) {
                    mEventLogger.logFirebase("click_dg_mall_contact", bundle);
                }
                // The popup is created and bound to the contact on the first tap only; later taps
                // show the same instance.
                if (webPop == null) {
                    webPop = new WebPop();
                    webPop.showSelectPop(ExchangeShopHisListActivity.this, contact);
                }
                webPop.show();
            }
        });
        // Initial load of page 0 with isLoadMore still false, so the reply replaces the list; the
        // contact is requested alongside it.
        mPageNum = 0;
        getConvertibleShopHisList();
        getInfo();
    }

    private WebPop webPop;

    private void getConvertibleShopHisList() {
        if (null != host) {
            // The reply comes back asynchronously through getConvertibleShopList or fail.
            mExchangeShopHisListPresenter.getExchangeShopHisList(host, mPageNum, mToken);
        }
    }

    @Override
    public void getConvertibleShopList(List<ConvertibleShopHisListEntity> shopList) {
        // The progress overlay is hidden on every reply, whichever branch follows.
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
        // Example: a load-more that returns 5 rows after 10 are shown grows the list to 15, while
        // a refresh that returns 0 rows clears it and shows the empty text.
        if (!isLoadMore) {
            mShopHisList.clear();
        }
        mShopHisList.addAll(shopList);
        if (mShopHisList.size() > 0) {
            binding.tvEmpty.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            mMeExchangeShopHisAdapter.notifyDataSetChanged();
        } else {
            binding.tvEmpty.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void fail(String message) {
        // Only load-more moved the page forward, so only it is undone; a failed request for page 3
        // leaves mPageNum at 2.
        if (isLoadMore) {
            mPageNum--;
        }
        requestError();
        Utils.showToast(this, message);
    }

    private void requestError() {
        // On failure the list stays visible with whatever it already held, and the empty text is
        // hidden.
        binding.tvEmpty.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.pbProgress.vPrLayout.setVisibility(View.GONE);
    }

    private String contact;

    @Override
    public void onSuccess(JSONObject j, int actionCode) {
        // ShopUtils.isFail judges the JSON and stops processing on failure. Only action code 500,
        // the code getInfo uses, is handled.
        if (ShopUtils.isFail(this, j)) {
            return;
        }
        switch (actionCode) {
            case 500:
                if (j.has("data")) {
                    JSONObject data = j.optJSONObject("data");
                    // contact stays null until a reply carries data.contact, and the ivKf handler
                    // checks for that null.
                    if (data != null && data.has("contact")) {
                        contact = data.optString("contact");
                    }
                }
                break;
        }
    }

    @Override
    public void onFail(int actionCode) {

    }

    private void getInfo() {
        sendGet("api/dg/view/search", new String[]{}, new String[]{}, 500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            final Intent intent = new Intent();
            // With mTag 0 the screen returns to ExchangeShopActivity with ModelShow "1". CLEAR_TOP
            // removes the activities above it when it is already in the stack.
            if (mTag == 0) {
                intent.setClass(this, ExchangeShopActivity.class);
                intent.putExtra("ModelShow", "1");
            } else {
                if (!repeatClick) {
                    repeatClick = true;
                    intent.setClass(this, SigninActivity.class);
                }
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a history request still in flight once the activity is gone. This uses the same
        // tag that ExchangeShopHisListPresenter sets.
        OkGo.getInstance().cancelTag("exchange_shop_his_list_exchange_order_pageNum");
    }
}
