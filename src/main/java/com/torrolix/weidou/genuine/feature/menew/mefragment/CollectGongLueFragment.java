/*
 * Shows the user's saved articles in a paged RecyclerView and keeps a flag saying whether any were
 * loaded. initView reads the host from the "save" preferences and the token from a separate store.
 * initData either shows an empty state when there is no token or asks MeNewNewPresenter for the
 * first page and sets up the adapter. The presenter answers through the MeNewNewUi callbacks, of
 * which only onGongLue, onGongLueFanye and fail do anything here. A tap opens the article, a long
 * press hands the whole list to CollectionActivity, and reaching the end requests the next page,
 * keyed by the last item's id.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.CollectionActivity;
import com.torrolix.weidou.adapter.MeGonglueAdapter;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.databinding.ItemFragmentCollectBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.article.details.ArticleDetailActivity;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewUi;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectGongLueFragment extends NetWorkLazyFragment<ItemFragmentCollectBinding> implements MeNewNewUi {

    private String mHost;
    private String mToken;
    private MeNewNewPresenter mMeNewNewPresenter;
    /**
     * onGongLue refills this same list object, and the long-press and load-more handlers read from
     * it.
     */
    private List<MyGongLueBean.ArticleListBean> mGongLueList = new ArrayList<>();
    private MeGonglueAdapter mMeGongLueAdapter;
    private SharedPreferences mSharedPreferences;
    private String mCountryCode;
    /**
     * True only after a first-page response with at least one article; CollectFragment reads it
     * through isHaveData.
     */
    private boolean isHaveCollectGongLueData = false;

    public boolean isHaveData() {
        return isHaveCollectGongLueData;
    }

    public void setHaveData(boolean haveData) {
        isHaveCollectGongLueData = haveData;
    }

    public CollectGongLueFragment() {
        super(ItemFragmentCollectBinding.class);
    }

    public static CollectGongLueFragment newInstance() {
        CollectGongLueFragment fragment = new CollectGongLueFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initView() {
        // Results come back to this fragment through the MeNewNewUi callbacks below.
        mMeNewNewPresenter = new MeNewNewPresenter(this);
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mCountryCode = ""+mSharedPreferences.getString("countryCode", "0");
        mHost = mSharedPreferences.getString("host", "");
        // The token comes from SharedPreferencesImpl, not from the "save" file; an empty token
        // means signed out, which initData checks.
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
    }

    @Override
    protected void initData() {
        super.initData();
        // With no item animator, notifyDataSetChanged refreshes the rows without change
        // animations.
        binding.vRecycleView.setItemAnimator(null);
        // Without a token, no request is sent and no adapter is attached. The empty panel shows
        // the signed-out text, the flag is cleared, and FabTakePhoto(0, false) is posted.
        if (TextUtils.isEmpty(mToken)) {
            binding.vRelativeLayout.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            binding.vCollectTv.setText(requireContext().getString(R.string.empty_my_favo_notoken));
            setHaveData(false);
            EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
            return;
        } else {
            binding.vCollectTv.setText(requireContext().getString(R.string.empty_my_favo));
        }
        // The first page comes back through onGongLue, or the error through fail.
        mMeNewNewPresenter.getGonglue(mHost, mToken);
        binding.vRecycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mMeGongLueAdapter = new MeGonglueAdapter(R.layout.me_zhe_kou_item, mGongLueList);
        binding.vRecycleView.setNestedScrollingEnabled(false);
        binding.vRecycleView.setHasFixedSize(true);
        binding.vRecycleView.setAdapter(mMeGongLueAdapter);

        mMeGongLueAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Reads from the adapter's data at the tapped position, so items added by load-more
            // open too.
            int id = mMeGongLueAdapter.getData().get(position).getId();
            Intent intent = ArticleDetailActivity.getCallingIntent(requireActivity(), id, "Article List", null);
            requireContext().startActivity(intent);

        });

        mMeGongLueAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // The pressed item is flagged before the list is copied into the bundle.
            mMeGongLueAdapter.getData().get(position).setSelectStaues(true);
            Intent intentCollect = new Intent(requireContext(), CollectionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "gong_lue");
            bundle.putInt("index", 2);
            // putParcelableArrayList needs an ArrayList, so the current entries are copied into
            // one; the "type" and "index" extras travel with it.
            ArrayList<MyGongLueBean.ArticleListBean> arrayList = new ArrayList<>();
            arrayList.addAll(mGongLueList);
            bundle.putParcelableArrayList("list_gong_lue", arrayList);
            intentCollect.putExtras(bundle);
            requireContext().startActivity(intentCollect);
            // Returning true consumes the long press.
            return true;
        });
        mMeGongLueAdapter.setOnLoadMoreListener(() -> {
            // The cursor is the last item's id as text; for example, a last id of 118 sends "118".
            // This needs at least one item in mGongLueList.
            mMeNewNewPresenter.getGonglueFanye(mHost, mToken, mGongLueList.get(mGongLueList.size() - 1).getId() + "");

        }, binding.vRecycleView);

    }


    /**
     * The callbacks from here down to onZhekouFenye, and onWithdrawSuccess, are left empty because
     * this fragment only shows the article list.
     */
    @Override
    public void onHowuShoucang(MyHaowushoucangBean myHaowushoucangBean) {

    }

    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean myHaowushoucangBean) {

    }

    @Override
    public void onResaleShoucang(MyResaleshoucangBean myResaleshoucangBean) {

    }

    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean myResaleshoucangBean) {

    }

    @Override
    public void onBoliao(MeBaoliaoBean myBaoliaoBean) {

    }

    @Override
    public void onBoliaoFenye(MeBaoliaoBean myBaoliaoBean) {

    }

    @Override
    public void onHaowu(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onHaowuFenye(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onResale(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onResaleFenye(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onHaowen(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onHaowenFenye(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onDeleteFinished(String msg) {

    }

    @Override
    public void onZhekou(MyZhekouBean myZhekouBean) {

    }

    @Override
    public void onZhekouFenye(MyZhekouBean myZhekouBean) {

    }

    @Override
    public void onGongLue(MyGongLueBean myGongLueBean) {
        // A response can arrive after the view is gone; with binding null, no view is touched.
        if (binding == null) return;
        // A null list and an empty list both end in the empty panel with the flag false. Only a
        // non-empty list shows the RecyclerView and sets the flag true. FabTakePhoto(0, false) is
        // posted on every path.
        if (myGongLueBean.getArticleList() == null) {
            binding.vRecycleView.setVisibility(View.GONE);
            binding.vRelativeLayout.setVisibility(View.VISIBLE);
            setHaveData(false);
            EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
        } else {
            // First page: the contents are replaced, not appended.
            mGongLueList.clear();
            mGongLueList.addAll(myGongLueBean.getArticleList());
            mMeGongLueAdapter.notifyDataSetChanged();
            if (!mGongLueList.isEmpty()) {
                binding.vRecycleView.setVisibility(View.VISIBLE);
                binding.vRelativeLayout.setVisibility(View.GONE);
                setHaveData(true);
                EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
            } else {
                binding.vRecycleView.setVisibility(View.GONE);
                binding.vRelativeLayout.setVisibility(View.VISIBLE);
                setHaveData(false);
                EventBus.getDefault().post(new  RefreshMsgEvent.FabTakePhoto(0, false));
            }
        }
    }

    @Override
    public void onGongLueFanye(MyGongLueBean myGongLueBean) {
        // Clears the loading state first. A null list then returns without loadMoreEnd, so a later
        // scroll can try again.
        mMeGongLueAdapter.loadMoreComplete();
        if (myGongLueBean.getArticleList() == null) {
            return;
        }
        if (myGongLueBean.getArticleList().isEmpty()) {
            // An empty page means there is nothing further; loadMoreEnd stops more load-more
            // calls.
            mMeGongLueAdapter.loadMoreEnd();
        } else {
            //加载更多数据
            mMeGongLueAdapter.addData(myGongLueBean.getArticleList());
        }
    }

    @Override
    public void onWithdrawSuccess(int lifecycle, String msg, int flag) {

    }

    @Override
    public void fail(String msg) {
        // requireActivity throws IllegalStateException when the fragment isn't attached, so errors
        // that arrive after detaching are dropped without a toast.
        if (!isAdded()) return;
        ToastUtils.showShort(requireActivity(),msg);

    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

}
