/*
 * Shows coin and experience totals passed in by the caller, plus a paged coin history list.
 * onCreate inflates the binding and wires the clicks. It then runs logicBeforeInitView, which
 * creates the presenter, before logicAfterInitView, which uses it. The first page comes from
 * getGoldHistory. Later pages come from getGoldHistoryFrom, keyed by the id of the last loaded
 * record (footId), and a footId of 0 stops paging. Going back posts a gold refresh event.
 */
package com.torrolix.weidou.genuine.feature.menew.gold;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.MyGoldAdapter;
import com.torrolix.weidou.bean.MyGoldBean;
import com.torrolix.weidou.common.mvp.view.BaseActivity;
import com.torrolix.weidou.databinding.ActivityMyGoldBinding;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.exchange.ExchangeShopActivity;
import com.torrolix.weidou.genuine.feature.menew.level.WebViewActivity;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyGoldActivity extends BaseActivity<ActivityMyGoldBinding> implements MyGoldUi {
    private MyGoldPresenter presenter;
    private List<MyGoldBean> myGoldBeanList = new ArrayList<>();
    private MyGoldAdapter myGoldAdapter;
    /**
     * Cursor for the next page: the id of the last record loaded. A value of 0 means nothing is
     * loaded yet or the last page came back empty.
     */
    private int footId = 0;
    private String mToken;
    private int mCoin = 0;
    private int mExp = 0;
    private int mlevel = 0;
    /**
     * "level" hides the exchange-shop entry; fail also hides it.
     */
    private String mfrom = "level";

    @Override
    protected void logicBeforeInitView() {
        presenter = new MyGoldPresenter(this);
    }

    @Override
    protected void logicAfterInitView() {
        mCoin = getIntent().getIntExtra("coin", 0);
        mExp = getIntent().getIntExtra("exp", 0);
        mlevel = getIntent().getIntExtra("level", 0);
        // A missing "from" extra falls back to "level", so the exchange entry shows only when the
        // caller passes some other value.
        if (getIntent().getStringExtra("from") != null) {
            mfrom = getIntent().getStringExtra("from");
        } else {
            mfrom = "level";
        }
        if (mfrom.equals("level")) {//等级进入，隐藏兑换商城
            binding.vShopExchangeLayout.setVisibility(View.GONE);
        }
        binding.tvExp.setText(String.valueOf(mExp));
        binding.tvGold.setText(String.valueOf(mCoin));

        binding.rvData.setLayoutManager(new LinearLayoutManager(this));
        myGoldAdapter = new MyGoldAdapter(R.layout.item_gold, myGoldBeanList);
        binding.rvData.setAdapter(myGoldAdapter);
        // The token defaults to an empty string and is reused for every page request.
        mToken = new SharedPreferencesImpl(this).getString("token", "");
        // The loading view is dismissed by onGoldHistory, onGoldHistoryFrom or fail.
        loading();
        presenter.getGoldHistory(this, mToken);

    }

    @Override
    public void onGoldHistory(List<MyGoldBean> goldBeans) {
        dismissLoad();
        if (myGoldAdapter.isLoading())
            myGoldAdapter.loadMoreComplete();
        if (goldBeans.size() > 0) {
            // For example, if a page returns records with ids 50, 42 and 37, footId becomes 37 and
            // the next load-more requests "api/award/history/from/37".
            footId = goldBeans.get(goldBeans.size() - 1).getId();
        } else {
            footId = 0;
        }
        myGoldAdapter.addData(goldBeans);
        // The listener reads footId only when the load-more fires, so it always uses the cursor
        // from the latest page, not the value captured at registration.
        myGoldAdapter.setOnLoadMoreListener(() -> {
            int id = footId;
            // A zero cursor ends paging instead of requesting page 0.
            if (id == 0)
                myGoldAdapter.loadMoreEnd();
            else
                presenter.getGoldHistoryFrom(this, mToken, footId);
        }, binding.rvData);
    }

    @Override
    public void onGoldHistoryFrom(List<MyGoldBean> goldBeans) {
        dismissLoad();
        // An empty later page sets footId to 0, so the next load-more calls loadMoreEnd.
        if (goldBeans.size() > 0) {
            footId = goldBeans.get(goldBeans.size() - 1).getId();
        } else {
            footId = 0;
        }
        if (myGoldAdapter.isLoading())
            myGoldAdapter.loadMoreComplete();
        myGoldAdapter.addData(goldBeans);
    }

    @Override
    public void fail(String errorMsg) {
        // Any failure, whether on the first page or a later one, hides the exchange entry.
        binding.vShopExchangeLayout.setVisibility(View.GONE);
        dismissLoad();
        // footId is left unchanged, so the next load-more asks for the same page again.
        if (myGoldAdapter.isLoading())
            myGoldAdapter.loadMoreFail();
        toastShort(errorMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyGoldBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(clickListener);
        binding.tvRight.setOnClickListener(clickListener);
        binding.vShopExchangeLayout.setOnClickListener(clickListener);


        // These hooks run only after binding is set, because logicAfterInitView reads binding
        // fields.
        logicBeforeInitView();
        logicAfterInitView();
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_back) {
                // The event is posted before finish so subscribers can refresh their coin totals.
                EventBus.getDefault().post(new RefreshMsgEvent.RefreshGoldEvent());
                finish();
            } else if (id == R.id.tv_right) {
                Intent intent = new Intent(MyGoldActivity.this, WebViewActivity.class);
                startActivity(intent);
            } else if (id == R.id.vShopExchangeLayout){
                // Forwards the level and coin count this screen received, plus a ModelShow of "1".
                startActivity(new Intent(MyGoldActivity.this, ExchangeShopActivity.class)
                        .putExtra("level", mlevel)
                        .putExtra("coin", mCoin)
                        .putExtra("ModelShow", "1")
                );//兑换入口
            }
        }

    };
}
