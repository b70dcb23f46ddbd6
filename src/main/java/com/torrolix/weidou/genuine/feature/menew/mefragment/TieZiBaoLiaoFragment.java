/*
 * Lists the user's MeBaoliaoBean entries page by page and offers a button that requests the photo
 * selector. initView reads the host and token, creates a MeNewNewPresenter bound to this fragment
 * and picks language-specific images. initData then requests the first page, which arrives through
 * onBoliao; later pages arrive through onBoliaoFenye and errors through fail. onDestroyView clears
 * binding, which is why onBoliao checks it first, and each first-page outcome posts
 * FabTakePhoto(0, false) on the default EventBus.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.adapter.MeBaoliaoAdapter;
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
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.rnbridge.DealDetailRouter;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TieZiBaoLiaoFragment extends NetWorkLazyFragment<ItemFragmentTieziBinding> implements MeNewNewUi {
    private MeNewNewPresenter mMeNewNewPresenter;
    /**
     * Backing list given to MeBaoliaoAdapter. onBoliao replaces its contents, and its last entry's
     * id is the paging argument for the next page.
     */
    private List<MeBaoliaoBean.InfoListBean> mBaoLiaoList = new ArrayList<>();
    private MeBaoliaoAdapter mMeBaoLiaoAdapter;

    private SharedPreferences mSharedPreferences;
    private String mCountryCode;
    private String mHost;
    private String mToken;

    /**
     * 标识帖子-爆料界面数据是否为空
     */
    private boolean isHaveTieZiBiaoLiaoData = false;

    public boolean isHaveData() {
        return isHaveTieZiBiaoLiaoData;
    }

    public void setHaveData(boolean haveData) {
        isHaveTieZiBiaoLiaoData = haveData;
    }

    public TieZiBaoLiaoFragment() {
        super(ItemFragmentTieziBinding.class);
    }

    public static TieZiBaoLiaoFragment newInstance() {
        TieZiBaoLiaoFragment fragment = new TieZiBaoLiaoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here is why onBoliao returns early when binding is null.
        binding = null;
    }

    @Override
    protected void initView() {
        // Must run before initData, which uses the presenter, mHost and mToken set here; a missing
        // token reads as the empty string.
        mMeNewNewPresenter = new MeNewNewPresenter(this);
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mCountryCode = mSharedPreferences.getString("countryCode", "0") + "";
        mHost = mSharedPreferences.getString("host", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        // Reads "ecentime_language" through SpUtil. Exactly "zh" selects haowubg and fabuicon, and
        // any other non-empty value selects the _en images. A missing or empty value falls back to
        // the "zh" images, and binding must already exist when this runs.
        String ecentime_language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(ecentime_language)) {
            if (ecentime_language.equals("zh")) {
                binding.ivFabuTips.setImageResource(R.mipmap.haowubg);
                binding.ivFabu.setImageResource(R.mipmap.fabuicon);
            } else {
                binding.ivFabuTips.setImageResource(R.mipmap.haowubg_en);
                binding.ivFabu.setImageResource(R.mipmap.fabuicon_en);
            }
        } else {
            binding.ivFabuTips.setImageResource(R.mipmap.haowubg);
            binding.ivFabu.setImageResource(R.mipmap.fabuicon);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // With no item animator, the full refresh in onBoliao redraws without change animations.
        binding.vRecycleView.setItemAnimator(null);
        // With no token, the empty layout still gets a working publish button. The method then
        // returns before any request, adapter or paging listener is set up.
        if (TextUtils.isEmpty(mToken)) {
            binding.llTieziEmpty.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            binding.ivFabu.setOnClickListener(view -> EventBus.getDefault().post(new RefreshMsgEvent.ShowPhotoSelector(3)));
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
            return;
        }
        // The adapter below wraps mBaoLiaoList, the list that onBoliao fills when this request
        // returns.
        mMeNewNewPresenter.getBaoliao(mHost, mToken);
        binding.vRecycleView.setNestedScrollingEnabled(false);
        binding.vRecycleView.setHasFixedSize(true);
        binding.vRecycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mMeBaoLiaoAdapter = new MeBaoliaoAdapter(R.layout.me_bao_liao_item, mBaoLiaoList);
        binding.vRecycleView.setAdapter(mMeBaoLiaoAdapter);
        // Opens the deal detail by the tapped entry's id, with the position as the index and no
        // type.
        mMeBaoLiaoAdapter.setOnItemClickListener((adapter, view, position) -> {
            MeBaoliaoBean.InfoListBean item = mMeBaoLiaoAdapter.getData().get(position);
            DealDetailRouter.open(requireActivity(), DealDetailRouter.Request.ofId(item.getId())
                    .from("我的页面-帖子-爆料").index(position));
        });

        mMeBaoLiaoAdapter.setOnLoadMoreListener(() -> {
            // Sends the last entry's id, as a string, as the paging argument; for example, a last
            // id of 88 sends "88".
            mMeNewNewPresenter.getBaoliaoFneye(mHost, mToken, mBaoLiaoList.get(mBaoLiaoList.size() - 1).getId() + "");
        }, binding.vRecycleView);

        // Posts the same ShowPhotoSelector(3) event as the no-token path, so the button behaves
        // alike with or without a token.
        binding.ivFabu.setOnClickListener(v -> EventBus.getDefault().post(new RefreshMsgEvent.ShowPhotoSelector(3)));
    }

    @Override
    public void onHaowu(MyHaoWuBean bean) {

    }

    @Override
    public void onHaowuFenye(MyHaoWuBean bean) {

    }

    @Override
    public void onZhekou(MyZhekouBean bean) {

    }

    @Override
    public void onZhekouFenye(MyZhekouBean bean) {

    }

    @Override
    public void onResale(MyHaoWuBean bean) {

    }

    @Override
    public void onResaleFenye(MyHaoWuBean bean) {

    }

    @Override
    public void onBoliao(MeBaoliaoBean bean) {
        if (binding == null) return;
        // A null list leaves mBaoLiaoList untouched but still shows the empty layout. Every branch
        // posts the same FabTakePhoto(0, false) event; only visibility and the data flag differ.
        if (bean.getInfoList() != null) {
            mBaoLiaoList.clear();
            mBaoLiaoList.addAll(bean.getInfoList());
            mMeBaoLiaoAdapter.notifyDataSetChanged();
            if (!mBaoLiaoList.isEmpty()) {
                binding.llTieziEmpty.setVisibility(View.GONE);
                binding.vRecycleView.setVisibility(View.VISIBLE);
                setHaveData(true);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
            } else {
                binding.llTieziEmpty.setVisibility(View.VISIBLE);
                binding.vRecycleView.setVisibility(View.GONE);
                setHaveData(false);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
            }
        } else {
            binding.llTieziEmpty.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
        }
    }

    @Override
    public void onBoliaoFenye(MeBaoliaoBean bean) {
        // Ends the loading state first. A non-empty page is appended, while an empty or null list
        // calls loadMoreEnd, so a page of 0 entries marks the end.
        mMeBaoLiaoAdapter.loadMoreComplete();
        if (bean.getInfoList() != null) {
            if (!bean.getInfoList().isEmpty()) {
                mMeBaoLiaoAdapter.addData(bean.getInfoList());
            } else {
                mMeBaoLiaoAdapter.loadMoreEnd();
            }
        } else {
            mMeBaoLiaoAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onHaowen(MyHaoWuBean bean) {

    }

    @Override
    public void onHaowenFenye(MyHaoWuBean bean) {

    }

    @Override
    public void fail(String msg) {
        // Skips the toast once the fragment is detached, because requireActivity would throw
        // there.
        if (!isAdded()) return;
        ToastUtils.showShort(requireActivity(), msg);
    }

    @Override
    public void onDeleteFinished(String id) {

    }

    @Override
    public void onResaleShoucang(MyResaleshoucangBean bean) {

    }

    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean bean) {

    }

    @Override
    public void onHowuShoucang(MyHaowushoucangBean bean) {

    }

    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean bean) {

    }

    @Override
    public void onWithdrawSuccess(int commentId, String type, int index) {

    }

    @Override
    public void onGongLue(MyGongLueBean bean) {

    }

    @Override
    public void onGongLueFanye(MyGongLueBean bean) {

    }
}
