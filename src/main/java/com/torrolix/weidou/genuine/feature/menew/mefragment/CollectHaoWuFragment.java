/*
 * Shows the signed-in user's collected goods in a lazily loaded list and opens a detail or edit
 * screen from it. initView reads host and country code from the "save" preferences and the token
 * from SharedPreferencesImpl. initData then either shows the empty layout when there is no token,
 * or sets up the adapter and asks MeNewNewPresenter for the first page. The presenter answers
 * through MeNewNewUi: onHowuShoucang replaces the list and switches between list and empty view,
 * and onHowuShoucangFnye appends later pages. Apart from fail, which shows the message as a toast,
 * the other callbacks are empty.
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
import com.torrolix.weidou.adapter.MeHaowuShoucangAdapter;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.databinding.ItemFragmentCollectBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewUi;
import com.torrolix.weidou.genuine.feature.treasure.detail.TreasureDetailActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectHaoWuFragment extends NetWorkLazyFragment<ItemFragmentCollectBinding> implements MeNewNewUi {
    /**
     * List handed to the adapter's constructor. onHowuShoucang refills it before calling
     * notifyDataSetChanged, and the load-more request reads its last item.
     */
    private List<MyHaowushoucangBean.TreasureListBean> mHWSCList = new ArrayList<>();
    private MeHaowuShoucangAdapter mMeHaoWuShouCangAdapter;
    private String mCountryCode;
    private String mHost;
    private String mToken;
    private SharedPreferences mSharedPreferences;
    private MeNewNewPresenter mMeNewNewPresenter;
    /**
     * Exposed through isHaveData. It is set false when there is no token and set from each
     * first-page result.
     */
    private boolean isHaveCollectHaoWuData = false;

    public boolean isHaveData() {
        return isHaveCollectHaoWuData;
    }

    public void setHaveData(boolean haveData) {
        isHaveCollectHaoWuData = haveData;
    }

    /**
     * Public no-argument constructor that passes the view-binding class to NetWorkLazyFragment;
     * newInstance wraps it with an empty argument Bundle.
     */
    public CollectHaoWuFragment() {
        super(ItemFragmentCollectBinding.class);
    }

    public static CollectHaoWuFragment newInstance() {
        CollectHaoWuFragment fragment = new CollectHaoWuFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here makes onHowuShoucang return early when a presenter result
        // arrives after the view has been destroyed.
        binding = null;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        // The presenter gets this fragment as its MeNewNewUi, so every result comes back through
        // the callbacks below.
        mMeNewNewPresenter = new MeNewNewPresenter(this);
        // The token is read from a different store than host and country code.
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        // Falls back to "0" when no country code was ever saved; the host falls back to an empty
        // string.
        mCountryCode = mSharedPreferences.getString("countryCode", "0");
        mCountryCode = mCountryCode + "";
        mHost = mSharedPreferences.getString("host", "");
        SharedPreferencesImpl sp = new SharedPreferencesImpl(requireActivity());
        mToken = sp.getString("token", "");
    }

    @Override
    protected void initData() {
        super.initData();
        // With no item animator, a full refresh through notifyDataSetChanged redraws without
        // change animations.
        binding.vRecycleView.setItemAnimator(null);
        // A null or empty token means nobody is signed in. The empty layout is shown, the list is
        // hidden and no request is sent.
        if (TextUtils.isEmpty(mToken)) {
            binding.vRelativeLayout.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
        } else {
            //2.好物收藏
            mMeNewNewPresenter.getHaowushoucang(mHost, mToken);
            binding.vRecycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            mMeHaoWuShouCangAdapter = new MeHaowuShoucangAdapter(R.layout.me_zhe_kou_item, mHWSCList);
            binding.vRecycleView.setNestedScrollingEnabled(false);
            binding.vRecycleView.setHasFixedSize(true);
            binding.vRecycleView.setAdapter(mMeHaoWuShouCangAdapter);
            // A tap opens TreasureDetailActivity for the id of the tapped item, with the title
            // "好物详情" and a null last argument.
            mMeHaoWuShouCangAdapter.setOnItemClickListener((adapter, view, position) -> {
                Intent callingIntent = TreasureDetailActivity.getCallingIntent(requireActivity(),
                        mMeHaoWuShouCangAdapter.getData().get(position).getId(), "好物详情",null);
                requireContext().startActivity(callingIntent);
            });

            // A long press flags the pressed item as selected, then opens CollectionActivity with
            // type "hao_wu", index 3 and the whole list. Returning true consumes the press.
            mMeHaoWuShouCangAdapter.setOnItemLongClickListener((adapter, view, position) -> {
                mMeHaoWuShouCangAdapter.getData().get(position).setSelectStaues(true);
                // 跳转到编辑页面
                Intent intent = new Intent(requireContext(), CollectionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", "hao_wu");
                bundle.putInt("index", 3);
                // A fresh ArrayList is built because putParcelableArrayList takes an ArrayList,
                // while mHWSCList is declared as List.
                ArrayList<MyHaowushoucangBean.TreasureListBean> treasureListBeans = new ArrayList<>();
                treasureListBeans.addAll(mHWSCList);
                bundle.putParcelableArrayList("list_hao_wu", treasureListBeans);
                intent.putExtras(bundle);
                requireContext().startActivity(intent);

                return true;
            });

            // The next page is keyed by the id of the last loaded item, turned into a string (last
            // id 57 sends "57"), so this needs at least one item in mHWSCList.
            mMeHaoWuShouCangAdapter.setOnLoadMoreListener(() -> mMeNewNewPresenter.getHaowushowCangfanye(mHost, mToken, mHWSCList.get(mHWSCList.size() - 1).getId() + ""), binding.vRecycleView);
        }
    }

    @Override
    public void onWithdrawSuccess(int type, String msg, int from) {

    }

    @Override
    public void onDeleteFinished(String code) {}

    @Override
    public void fail(String info) {
        // requireActivity throws IllegalStateException once the fragment is detached, so a late
        // failure is dropped instead.
        if (!isAdded()) return;
        ToastUtils.showShort(requireActivity(),info);
    }

    //2.好物
    @Override
    public void onHaowu(MyHaoWuBean myHaoWuBean) {}

    //2.好物翻页
    @Override
    public void onHaowuFenye(MyHaoWuBean myHaoWuBean) {}

    //3.获取攻略
    @Override
    public void onGongLue(MyGongLueBean strategyBean) {}

    //3.获取攻略分页
    @Override
    public void onGongLueFanye(MyGongLueBean strategyBean) {}

    //4.获取折扣
    @Override
    public void onZhekou(MyZhekouBean myZhekouBean) {}

    //4.获取折扣分页
    @Override
    public void onZhekouFenye(MyZhekouBean myZhekouBean) {}

    //5.获取好问
    @Override
    public void onHaowen(MyHaoWuBean myHaoWuBean) {}

    //5.获取好问分页
    @Override
    public void onHaowenFenye(MyHaoWuBean myHaoWuBean) {}

    //6.获取爆料
    @Override
    public void onBoliao(MeBaoliaoBean myBoliaoBean) {}

    //6.获取爆料分页
    @Override
    public void onBoliaoFenye(MeBaoliaoBean myBoliaoBean) {}

    //7.二手交易
    @Override
    public void onResale(MyHaoWuBean myHaoWuBean) {

    }

    //7.二手交易翻页
    @Override
    public void onResaleFenye(MyHaoWuBean myHaoWuBean) {

    }

    //8.好物收藏
    @Override
    public void onHowuShoucang(MyHaowushoucangBean myHaowushoucangBean) {
        if (binding == null) return;
        // A null list is handled like an empty one: the list is hidden, the empty layout is shown
        // and the flag is cleared.
        if (myHaowushoucangBean.getTreasureList() != null) {
            mHWSCList.clear();
            mHWSCList.addAll(myHaowushoucangBean.getTreasureList());
            mMeHaoWuShouCangAdapter.notifyDataSetChanged();
            // Both branches post the same FabTakePhoto(0, false) event and differ only in
            // visibility and in the data flag.
            if (!mHWSCList.isEmpty()){
                binding.vRecycleView.setVisibility(View.VISIBLE);
                binding.vRelativeLayout.setVisibility(View.GONE);
                setHaveData(true);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
            }else {
                binding.vRecycleView.setVisibility(View.GONE);
                binding.vRelativeLayout.setVisibility(View.VISIBLE);
                setHaveData(false);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
            }
        }else {
            binding.vRecycleView.setVisibility(View.GONE);
            binding.vRelativeLayout.setVisibility(View.VISIBLE);
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
        }
    }

    //8.好物收藏翻页
    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean myHaowushoucangBean) {
        // Loading state is reset first for any result. A non-empty page is appended, an empty page
        // calls loadMoreEnd so no more pages are requested, and a null page adds nothing.
        mMeHaoWuShouCangAdapter.loadMoreComplete();
        if (myHaowushoucangBean.getTreasureList() != null) {
            if (!myHaowushoucangBean.getTreasureList().isEmpty()) {
                mMeHaoWuShouCangAdapter.addData(myHaowushoucangBean.getTreasureList());
            } else {
                mMeHaoWuShouCangAdapter.loadMoreEnd();
            }
        }
    }

    //9.二手收藏
    @Override
    public void onResaleShoucang(MyResaleshoucangBean myResaleshoucangBean) {
    }

    //9.二手收藏翻页
    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean myResaleshoucangBean) {

    }
}
