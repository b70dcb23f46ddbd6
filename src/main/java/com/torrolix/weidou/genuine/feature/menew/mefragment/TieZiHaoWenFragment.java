/*
 * Shows a paged two-column list of the signed-in user's posts, fetched through MeNewNewPresenter,
 * with an empty state and a post button. initView creates the presenter and reads host, user id
 * and token. initData then requests the first page, but only when both id and token are present.
 * The presenter answers through the MeNewNewUi callbacks: onHaowen replaces the list,
 * onHaowenFenye appends a page, and fail shows a toast. Each first-page outcome updates
 * isHaveTieziHaoWenData, which the parent tab fragment reads through isHaveData, and posts a
 * FabTakePhoto event.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.adapter.MeHaoWenAdapter;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.databinding.ItemFragmentTieziBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewUi;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 好文列表
 */
public class TieZiHaoWenFragment extends NetWorkLazyFragment<ItemFragmentTieziBinding> implements MeNewNewUi {
    private MeHaoWenAdapter mMeHaoWenAdapter;
    /**
     * Backing list passed to the adapter. onHaowen clears and refills it in place, so the instance
     * handed to the adapter stays the same.
     */
    private List<MyHaoWuBean.TreasureListBean> mHaoWenList = new ArrayList<>();

    private MeNewNewPresenter mMeNewNewPresenter;

    private String mCountryCode, mHost, mId, mToken;
    private SharedPreferences mSharedPreferences;

    /**
     * False until a first page with at least one item arrives. It is reset to false on a null or
     * empty response, or when no user id or token is stored.
     */
    private boolean isHaveTieziHaoWenData = false;

    public boolean isHaveData() {
        return isHaveTieziHaoWenData;
    }

    public void setHaveData(boolean isHaveTieziHaoWenData) {
        this.isHaveTieziHaoWenData = isHaveTieziHaoWenData;
    }

    public TieZiHaoWenFragment() {
        super(ItemFragmentTieziBinding.class);
    }

    public static TieZiHaoWenFragment newInstance() {
        TieZiHaoWenFragment newsFragment = new TieZiHaoWenFragment();
        Bundle bundle = new Bundle();
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding once the view is destroyed; onHaowen arriving after this returns
        // without touching the view.
        binding = null;
    }


    @Override
    protected void initView() {
        mMeNewNewPresenter = new MeNewNewPresenter(this);
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mCountryCode = mSharedPreferences.getString("countryCode", "0") + "";
        mHost = mSharedPreferences.getString("host", "");
        // Id and token come from a different preferences store than host and country code. An
        // empty value for either sends initData into its empty-state branch.
        mId = new SharedPreferencesImpl(requireActivity()).getString("user_id", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");

        String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        // Every branch sets the same two images, so the language setting has no visible effect
        // here.
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {
                binding.ivFabuTips.setImageResource(R.mipmap.haowubg);
                binding.ivFabu.setImageResource(R.mipmap.fabuicon);
            } else {
                binding.ivFabuTips.setImageResource(R.mipmap.haowubg);
                binding.ivFabu.setImageResource(R.mipmap.fabuicon);
            }
        } else {
            binding.ivFabuTips.setImageResource(R.mipmap.haowubg);
            binding.ivFabu.setImageResource(R.mipmap.fabuicon);
        }
    }


    @Override
    protected void initData() {
        super.initData();
        // With no item animator, the full refresh in onHaowen and appended pages appear without
        // change animations.
        binding.vRecycleView.setItemAnimator(null);
        if (!TextUtils.isEmpty(mToken) && !TextUtils.isEmpty(mId)) {
            // The request goes out before the adapter is created below, and onHaowen calls
            // notifyDataSetChanged on that adapter. The response must therefore be delivered after
            // this method returns.
            mMeNewNewPresenter.getHaowen(mHost, mId, mToken);
            binding.vRecycleView.setNestedScrollingEnabled(false);
            binding.vRecycleView.setHasFixedSize(true);
            // Two columns laid out vertically, with items separated by the dp_5 spacing
            // decoration.
            binding.vRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
            binding.vRecycleView.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
            mMeHaoWenAdapter = new MeHaoWenAdapter(R.layout.me_hao_wu_item, mHaoWenList, requireActivity());
            binding.vRecycleView.setAdapter(mMeHaoWenAdapter);

            // Opens the detail screen for the tapped item, taking its id from the adapter's data
            // at that position.
            mMeHaoWenAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent numberDetailsActivityIntent = TreasureDetailActivity.getCallingIntent(
                        requireActivity(), mMeHaoWenAdapter.getData().get(position).getId(), "好文详情", null);
                requireContext().startActivity(numberDetailsActivityIntent);
            });


            mMeHaoWenAdapter.setOnLoadMoreListener(() -> {
                // Paging is cursor based: the id of the last loaded item is sent as text. For
                // example, if the last item has id 1042, the next request passes "1042". This
                // needs at least one item in mHaoWenList.
                mMeNewNewPresenter.getHaowenFenye(mHost, mId, mToken, mHaoWenList.get(mHaoWenList.size() - 1).getId() + "");
            }, binding.vRecycleView);


            binding.ivFabu.setOnClickListener(v -> {
                // The same ShowPhotoSelector(2) event is posted from both branches, so the post
                // button works whether or not credentials are present.
                EventBus.getDefault().post(new RefreshMsgEvent.ShowPhotoSelector(2));
            });


        } else {
            binding.llTieziEmpty.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            binding.ivFabu.setOnClickListener(v -> {
                EventBus.getDefault().post(new RefreshMsgEvent.ShowPhotoSelector(2));
            });
            // With no credentials no request is made, so the empty state and the flag are set here
            // directly.
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    /**
     * The callbacks for other lists are left empty; this fragment acts only on onHaowen,
     * onHaowenFenye and fail.
     */
    @Override
    public void onResale(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onDeleteFinished(String success) {

    }

    @Override
    public void onWithdrawSuccess(int code, String message, int id) {

    }

    @Override
    public void onHaowu(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onGongLue(MyGongLueBean myGongLueBean) {

    }

    @Override
    public void onBoliao(MeBaoliaoBean meBaoliaoBean) {
    }

    @Override
    public void onBoliaoFenye(MeBaoliaoBean meBaoliaoBean) {

    }

    @Override
    public void onHaowen(MyHaoWuBean myHaoWuBean) {
        if (binding == null) return;
        // A null list and an empty list end in the same empty state. Only a list with items shows
        // the RecyclerView and sets the flag to true. FabTakePhoto(0, false) is posted in all
        // three outcomes.
        if (myHaoWuBean.getTreasureList() != null) {
            mHaoWenList.clear();
            mHaoWenList.addAll(myHaoWuBean.getTreasureList());
            mMeHaoWenAdapter.notifyDataSetChanged();
            if (!mHaoWenList.isEmpty()) {
                binding.llTieziEmpty.setVisibility(View.GONE);
                binding.vRecycleView.setVisibility(View.VISIBLE);
                setHaveData(true);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
            } else {
                binding.llTieziEmpty.setVisibility(View.VISIBLE);
                binding.vRecycleView.setVisibility(View.GONE);
                setHaveData(false);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
            }
        } else {
            binding.llTieziEmpty.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
        }
    }

    @Override
    public void onHaowenFenye(MyHaoWuBean myHaoWuBean) {
        // Ends the adapter's loading state first, whatever the response holds. An empty page then
        // calls loadMoreEnd, while a null list only ends this load.
        mMeHaoWenAdapter.loadMoreComplete();
        if (myHaoWuBean.getTreasureList() != null) {
            if (!myHaoWuBean.getTreasureList().isEmpty()) {
                mMeHaoWenAdapter.addData(myHaoWuBean.getTreasureList());
            } else {
                mMeHaoWenAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void fail(String errorMsg) {
        // requireActivity throws when the fragment is not attached, so a failure reported after
        // detach is dropped without a toast.
        if (!isAdded()) return;
        ToastUtils.showShort(requireActivity(), errorMsg);
    }

    @Override
    public void onHowuShoucang(MyHaowushoucangBean myHaoWuBean) {

    }

    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean myHaoWuBean) {

    }

    @Override
    public void onResaleShoucang(MyResaleshoucangBean myResaleshoucangBean) {

    }

    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean myResaleshoucangBean) {

    }

    @Override
    public void onResaleFenye(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onHaowuFenye(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onGongLueFanye(MyGongLueBean myGongLueBean) {

    }

    @Override
    public void onZhekou(MyZhekouBean myZhekouBean) {

    }

    @Override
    public void onZhekouFenye(MyZhekouBean myZhekouBean) {

    }


}
