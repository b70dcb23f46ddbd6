/*
 * Lists the user's MyZhekouBean entries page by page. initView reads the host and token from
 * shared preferences and creates a MeNewNewPresenter bound to this fragment. initData then asks
 * the presenter for the first page, and the presenter answers through onZhekou, onZhekouFenye or
 * fail. The other MeNewNewUi callbacks are left empty here. The isHaveCollectZheKouData flag
 * tracks whether the list shows entries, and each first-page outcome posts a FabTakePhoto event on
 * the default EventBus.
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
import com.torrolix.weidou.adapter.MeZKSCAdapter;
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
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.rnbridge.DealDetailRouter;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectZheKouFragment extends NetWorkLazyFragment<ItemFragmentCollectBinding> implements MeNewNewUi {
    private MeNewNewPresenter mMeNewNewPresenter;
    /**
     * Backing list handed to MeZKSCAdapter. onZhekou replaces its contents, and the id of its last
     * element is the paging argument for the next page.
     */
    private List<MyZhekouBean.InfoListBean> mZheKouList = new ArrayList<>();
    private MeZKSCAdapter mMeZKSCAdapter;

    private SharedPreferences mSharedPreferences;
    private String mCountryCode;
    private String mHost;
    private String mToken;

    /**
     * 标识折扣收藏界面数据是否为空
     */
    private boolean isHaveCollectZheKouData = false;

    public boolean isHaveData() {
        return isHaveCollectZheKouData;
    }

    public void setHaveData(boolean haveData) {
        isHaveCollectZheKouData = haveData;
    }

    public CollectZheKouFragment() {
        super(ItemFragmentCollectBinding.class);
    }

    public static CollectZheKouFragment newInstance() {
        CollectZheKouFragment fragment = new CollectZheKouFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        mMeNewNewPresenter = new MeNewNewPresenter(this);
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mCountryCode = mSharedPreferences.getString("countryCode", "0") + "";
        mHost = mSharedPreferences.getString("host", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
    }

    @Override
    protected void initData() {
        super.initData();
        // With no item animator, the full-list refresh in onZhekou redraws rows without change
        // animations.
        binding.vRecycleView.setItemAnimator(null);
        // With no token, the empty layout shows the no-token text and the method returns early. No
        // request is sent, and no adapter or listeners are set up.
        if (TextUtils.isEmpty(mToken)) {
            binding.vRelativeLayout.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            binding.vCollectTv.setText(requireContext().getString(R.string.empty_my_favo_notoken));
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
            return;
        } else {
            binding.vCollectTv.setText(requireContext().getString(R.string.empty_my_favo));
        }
        // The adapter below is built on mZheKouList, the same list that onZhekou fills when this
        // request returns.
        mMeNewNewPresenter.getZheKou(mHost, mToken);
        binding.vRecycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // The adapter's country code is read through CountryEndpoint from SharedPreferencesImpl.
        int countryCode = CountryEndpoint.get(new SharedPreferencesImpl(requireActivity())).getCountryCode();
        mMeZKSCAdapter = new MeZKSCAdapter(R.layout.me_zhe_kou_item, mZheKouList, countryCode);
        binding.vRecycleView.setNestedScrollingEnabled(false);
        binding.vRecycleView.setHasFixedSize(true);
        binding.vRecycleView.setAdapter(mMeZKSCAdapter);
        // Routes by isAmz and type. isAmz 0 with type 7 opens infoBaicai, and isAmz 0 with any
        // other type opens the deal detail with that type as a string. isAmz 1 opens infoProduct,
        // and any other isAmz value does nothing; the position is passed along as the index.
        mMeZKSCAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyZhekouBean.InfoListBean item = mMeZKSCAdapter.getData().get(position);
            if (item.getIsAmz() == 0) {
                if (item.getType() == 7) {
                    new Navigator().infoBaicai(requireActivity(), item.getId(), "收藏", position, null);
                } else {
                    DealDetailRouter.open(requireActivity(), DealDetailRouter.Request.ofId(item.getId())
                            .type(String.valueOf(item.getType()))
                            .from("折扣详情").index(position));
                }
            } else if (item.getIsAmz() == 1) {
                new Navigator().infoProduct(requireActivity(), item.getId(), "收藏", position, null);
            }
        });

        mMeZKSCAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            MyZhekouBean.InfoListBean item = mMeZKSCAdapter.getData().get(position);
            // Marks the pressed item selected, then opens CollectionActivity with type "zhe_kou"
            // and index 1. mZheKouList is copied into an ArrayList because putParcelableArrayList
            // requires one.
            item.setSelectStaues(true);

            Intent intent = new Intent(requireContext(), CollectionActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("type", "zhe_kou");
            bundle.putInt("index", 1);
            ArrayList<MyZhekouBean.InfoListBean> temp = new ArrayList<>();
            temp.addAll(mZheKouList);
            bundle.putParcelableArrayList("list_zhe_kou", temp);
            intent.putExtras(bundle);
            requireContext().startActivity(intent);
            // Returning true marks the long press as handled.
            return true;
        });

        mMeZKSCAdapter.setOnLoadMoreListener(() -> {
            // Sends the id of the last entry in mZheKouList, as a string, as the paging argument;
            // for example, a last id of 512 sends "512".
            mMeNewNewPresenter.getZheKouFenye(mHost, mToken, mZheKouList.get(mZheKouList.size() - 1).getId() + "");
        }, binding.vRecycleView);
    }

    @Override
    public void onHaowu(MyHaoWuBean bean) {

    }

    @Override
    public void onHaowuFenye(MyHaoWuBean bean) {

    }

    @Override
    public void onZhekou(MyZhekouBean bean) {
        // Returns without touching the list or views if binding is null.
        if (binding == null) return;
        // Every branch posts the same FabTakePhoto(0, false) event; only the list and empty-layout
        // visibility and the data flag differ. A null list is handled like an empty one, except
        // that the current entries are not cleared.
        if (bean.getInfoList() != null) {
            mZheKouList.clear();
            mZheKouList.addAll(bean.getInfoList());
            mMeZKSCAdapter.notifyDataSetChanged();
            if (!mZheKouList.isEmpty()) {
                binding.vRecycleView.setVisibility(View.VISIBLE);
                binding.vRelativeLayout.setVisibility(View.GONE);
                setHaveData(true);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
            } else {
                binding.vRecycleView.setVisibility(View.GONE);
                binding.vRelativeLayout.setVisibility(View.VISIBLE);
                setHaveData(false);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
            }
        } else {
            binding.vRecycleView.setVisibility(View.GONE);
            binding.vRelativeLayout.setVisibility(View.VISIBLE);
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
        }
    }

    @Override
    public void onZhekouFenye(MyZhekouBean bean) {
        // Ends the loading state first. A non-empty page is appended through the adapter, so 10
        // new entries grow a 20-row list to 30. An empty page calls loadMoreEnd, and a null list
        // only ends the loading state.
        mMeZKSCAdapter.loadMoreComplete();
        if (bean.getInfoList() != null) {
            if (bean.getInfoList().size() > 0) {
                mMeZKSCAdapter.addData(bean.getInfoList());
            } else {
                mMeZKSCAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onResale(MyHaoWuBean bean) {

    }

    @Override
    public void onResaleFenye(MyHaoWuBean bean) {

    }

    @Override
    public void onBoliao(MeBaoliaoBean bean) {

    }

    @Override
    public void onBoliaoFenye(MeBaoliaoBean bean) {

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
