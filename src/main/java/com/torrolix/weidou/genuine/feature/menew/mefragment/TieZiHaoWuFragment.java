/*
 * Shows the signed-in user's own haowu posts as a two-column staggered grid that pages in more
 * items on scroll, or an empty-state panel with a publish button instead. initView reads the host,
 * user id and token once from stored preferences. initData then either shows the empty panel, when
 * the id or token is missing, or asks MeNewNewPresenter for the first page. The presenter answers
 * through the MeNewNewUi callbacks: onHaowu replaces the contents of mHaoWuList and toggles the
 * empty panel, and onHaowuFenye appends later pages. Publish taps and floating-button state go to
 * other screens as EventBus events.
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
import com.torrolix.weidou.adapter.MeHaoWuAdapter;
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

public class TieZiHaoWuFragment extends NetWorkLazyFragment<ItemFragmentTieziBinding> implements MeNewNewUi {
    private static final String TAG = "TieZiHaoWuFragment";
    private MeNewNewPresenter mMeNewNewPresenter;
    /**
     * Handed to the adapter in initData; onHaowu clears and refills it, and the load-more listener
     * reads its last element as the paging cursor.
     */
    private List<MyHaoWuBean.TreasureListBean> mHaoWuList = new ArrayList<>();


    private String mCountryCode, mToken, mHost, mId;
    private MeHaoWuAdapter mMeHaoWuAdapter;
    private SharedPreferences mSharedPreferences;
    /**
     * Becomes true only when onHaowu receives a non-empty first page; every other outcome sets it
     * back to false.
     */
    private boolean isHaveTieZiHaoWuData = false;

    public boolean isHaveData() {
        return isHaveTieZiHaoWuData;
    }

    public void setHaveData(boolean isHaveData) {

        this.isHaveTieZiHaoWuData = isHaveData;
    }


    public TieZiHaoWuFragment() {
        super(ItemFragmentTieziBinding.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding lets onHaowu spot a response that arrives after the view is gone
        // and return instead of touching stale views.
        this.binding = null;
    }

    public static TieZiHaoWuFragment newInstance() {
        TieZiHaoWuFragment fragment = new TieZiHaoWuFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        mMeNewNewPresenter = new MeNewNewPresenter(TieZiHaoWuFragment.this);
        // Host and country code come from the "save" preferences, user id and token from
        // SharedPreferencesImpl; initData depends on mHost, mId and mToken being read here first.
        mSharedPreferences = this.requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mCountryCode = mSharedPreferences.getString("countryCode", "0");
        mCountryCode = "" + mCountryCode;
        mHost = mSharedPreferences.getString("host", "");
        mId = new SharedPreferencesImpl(requireActivity()).getString("user_id", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");

        // Every branch below sets the same two images, so the stored language value does not
        // change what is shown.
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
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
        binding.vRecycleView.setItemAnimator(null);
        // A missing token or user id counts as signed out: no request is made and the list stays
        // hidden, but the publish button is still wired.
        if (TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mId)) {
            binding.llTieziEmpty.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            binding.ivFabu.setOnClickListener(v -> {
                // This fragment passes 1 to the photo selector, where the resale fragment passes
                // 0.
                EventBus.getDefault().post(new RefreshMsgEvent.ShowPhotoSelector(1));
            });
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
        } else {
            // The first page is requested before the adapter is built, and onHaowu uses
            // mMeHaoWuAdapter, so the adapter must exist by the time the presenter reports back.
            mMeNewNewPresenter.getHaowu(mHost, mId, mToken);
            binding.vRecycleView.setNestedScrollingEnabled(false);
            binding.vRecycleView.setHasFixedSize(true);
            binding.vRecycleView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            final int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
            binding.vRecycleView.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
            mMeHaoWuAdapter = new MeHaoWuAdapter(R.layout.me_hao_wu_item, mHaoWuList, requireActivity());
            binding.vRecycleView.setAdapter(mMeHaoWuAdapter);
            mMeHaoWuAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Reads from the adapter's own data so the position maps to the item actually
                // shown, including items appended by later pages.
                int id = mMeHaoWuAdapter.getData().get(position).getId();
                Intent intent = TreasureDetailActivity.getCallingIntent(requireActivity(), id, "好物详情", null);
                requireActivity().startActivity(intent);
            });

            // The next-page cursor is the id of the last entry in mHaoWuList; if that entry has id
            // 57, the presenter gets "57". Indexing size minus one needs at least one item in the
            // list when load-more fires.
            mMeHaoWuAdapter.setOnLoadMoreListener(() -> mMeNewNewPresenter.getHaowuFenye(mHost, mId, mToken, "" + mHaoWuList.get(mHaoWuList.size() - 1).getId()), binding.vRecycleView);
            binding.ivFabu.setOnClickListener(v -> {
                EventBus.getDefault().post(new RefreshMsgEvent.ShowPhotoSelector(1));
            });


        }
    }


    @Override
    public void onHaowu(MyHaoWuBean bean) {
        // Returns when the view has been destroyed, since onDestroyView sets binding to null.
        if (binding == null) {
            return;
        }
        // A null list and an empty list both end in the empty panel and a false flag; only a
        // non-empty list shows the grid and sets the flag.
        if (bean.getTreasureList() != null) {
            // Replaces rather than appends, so a repeated first-page response does not duplicate
            // items.
            mHaoWuList.clear();
            mHaoWuList.addAll(bean.getTreasureList());
            mMeHaoWuAdapter.notifyDataSetChanged();
            if (!mHaoWuList.isEmpty()) {
                binding.llTieziEmpty.setVisibility(View.GONE);
                binding.vRecycleView.setVisibility(View.VISIBLE);
                setHaveData(true);
                // FabTakePhoto(0, false) is posted on all three paths, so listeners get the same
                // event whether or not items came back.
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
            } else {
                setHaveData(false);
                binding.llTieziEmpty.setVisibility(View.VISIBLE);
                binding.vRecycleView.setVisibility(View.GONE);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
            }
        } else {
            setHaveData(false);
            binding.llTieziEmpty.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
        }

    }

    @Override
    public void onHaowuFenye(MyHaoWuBean bean) {
        // Load-more is marked complete first. An empty page then marks the end of the list, while
        // a null list leaves paging open. There is no binding check here, unlike onHaowu.
        mMeHaoWuAdapter.loadMoreComplete();
        if (bean.getTreasureList() != null) {
            if (!bean.getTreasureList().isEmpty()) {
                mMeHaoWuAdapter.addData(bean.getTreasureList());

            } else {
                mMeHaoWuAdapter.loadMoreEnd();
            }
        }

    }


    /**
     * This and the other empty callbacks do nothing because this fragment only calls getHaowu and
     * getHaowuFenye on the presenter.
     */
    @Override
    public void onHaowen(MyHaoWuBean bean) {

    }

    @Override
    public void onHaowenFenye(MyHaoWuBean bean) {

    }

    @Override
    public void onResale(MyHaoWuBean bean) {

    }

    @Override
    public void onResaleFenye(MyHaoWuBean bean) {

    }

    @Override
    public void fail(String msg) {
        // Skips the toast when the fragment is detached, since requireActivity would throw an
        // IllegalStateException then.
        if (getActivity() == null) {
            return;
        }
        ToastUtils.showShort(requireActivity(), msg);

    }

    @Override
    public void onDeleteFinished(String id) {

    }

    @Override
    public void onWithdrawSuccess(int chatId, String username, int trapId) {

    }

    @Override
    public void onHowuShoucang(MyHaowushoucangBean bean) {

    }

    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean mMyHaowushoucangBean) {

    }

    @Override
    public void onResaleShoucang(MyResaleshoucangBean bean) {

    }

    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean bean) {

    }

    @Override
    public void onZhekou(MyZhekouBean bean) {

    }

    @Override
    public void onZhekouFenye(MyZhekouBean bean) {

    }

    @Override
    public void onGongLue(MyGongLueBean bean) {

    }

    @Override
    public void onGongLueFanye(MyGongLueBean bean) {

    }

    @Override
    public void onBoliao(MeBaoliaoBean bean) {

    }

    @Override
    public void onBoliaoFenye(MeBaoliaoBean bean) {

    }

}
