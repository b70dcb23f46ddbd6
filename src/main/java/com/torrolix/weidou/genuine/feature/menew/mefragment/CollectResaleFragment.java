/*
 * Shows the user's collected second-hand listings in a lazily loaded list. Setup follows the same
 * path as the goods collection: preferences give host and token, an empty token shows the empty
 * layout with its own message, and otherwise MeNewNewPresenter fetches the first page. Results
 * arrive through onResaleShoucang, which replaces the list, and onResaleShoucangFnye, which
 * appends pages. A tap does not open the detail screen directly. getResaleStatus first asks the
 * server for the listing's status with OkGo, and only data values 1 or 2 open
 * ResaleDetailActivity. Value 3 shows a tip and posts SecondhandRefreshEvent on BusProvider, and
 * errors show a generic failure toast.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.MeResaleSCAdapter;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.bean.SecondhandListBean;
import com.torrolix.weidou.databinding.ItemFragmentCollectBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewUi;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;
import com.torrolix.weidou.genuine.feature.treasure.event.SecondhandRefreshEvent;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectResaleFragment extends NetWorkLazyFragment<ItemFragmentCollectBinding> implements MeNewNewUi {
    /**
     * Holds the SecondhandListBean items taken from MyResaleshoucangBean.getSecondhandList. It is
     * passed to the adapter, and the load-more request reads its last id.
     */
    private List<SecondhandListBean> mCollectResaleList = new ArrayList<>();
    private MeResaleSCAdapter mMeResaleSCAdapter;
    private String mCountryCode;
    private String mHost;
    private String mToken;
    private SharedPreferences mSharedPreferences;
    private MeNewNewPresenter mMeNewNewPresenter;
    /**
     * Exposed through isHaveData and written by the no-token path and by onResaleShoucang.
     */
    private boolean isHaveCollectResaleData = false;

    public boolean isHaveData() {
        return isHaveCollectResaleData;
    }

    public void setHaveData(boolean haveData) {
        isHaveCollectResaleData = haveData;
    }

    public CollectResaleFragment() {
        super(ItemFragmentCollectBinding.class);
    }

    public static CollectResaleFragment newInstance() {
        CollectResaleFragment fragment = new CollectResaleFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that onResaleShoucang's binding check skips results that arrive after the
        // view is gone.
        binding = null;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        // Results for this presenter come back through the MeNewNewUi callbacks in this class.
        mMeNewNewPresenter = new MeNewNewPresenter(this);
        mSharedPreferences = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mCountryCode = mSharedPreferences.getString("countryCode", "0");
        mCountryCode=mCountryCode+"";
        mHost = mSharedPreferences.getString("host", "");
        SharedPreferencesImpl sp = new SharedPreferencesImpl(requireActivity());
        mToken = sp.getString("token", "");
    }

    @Override
    protected void initData() {
        super.initData();

        // No item animator, so the full refresh in onResaleShoucang does not animate changes.
        binding.vRecycleView.setItemAnimator(null);
        if (TextUtils.isEmpty(mToken)) {
            binding.vRelativeLayout.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            // The signed-out message differs from the signed-in one; each is set before any result
            // arrives, so the empty layout already shows the right text.
            binding.vCollectTv.setText(requireContext().getString(R.string.empty_my_favo_notoken));
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
        } else {
            binding.vCollectTv.setText(requireContext().getString(R.string.empty_my_favo));
            // The signed-in path posts FabTakePhoto before requesting data, and onResaleShoucang
            // posts it again when the result arrives.
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
            //4.二手收藏
            mMeNewNewPresenter.getResaleshoucang(mHost, mToken);
            binding.vRecycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.vRecycleView.setNestedScrollingEnabled(false);
            binding.vRecycleView.setHasFixedSize(true);
            // Unlike the goods adapter, this one also receives the activity.
            mMeResaleSCAdapter = new MeResaleSCAdapter(R.layout.me_resale_collect_item, mCollectResaleList,requireActivity());
            // After the adapter is attached, a tap goes through getResaleStatus with the item's
            // id. Load-more sends the id of the last loaded item as a string, so it needs at least
            // one item loaded.
            binding.vRecycleView.setAdapter(mMeResaleSCAdapter);
            //Item 点击跳转二手详情
            mMeResaleSCAdapter.setOnItemClickListener((adapter, view, position) -> getResaleStatus(mMeResaleSCAdapter.getData().get(position).getId()));
            //上拉加载
            mMeResaleSCAdapter.setOnLoadMoreListener(() -> mMeNewNewPresenter.getResaleshowCangfanye(mHost, mToken, mCollectResaleList.get(mCollectResaleList.size() - 1).getId() + ""), binding.vRecycleView);
        }
    }

    @Override
    public void onWithdrawSuccess(int type, String msg, int from) {

    }

    @Override
    public void onDeleteFinished(String code) {
    }

    @Override
    public void fail(String info) {
        // requireActivity would throw after detach, so the toast is skipped then.
        if (!isAdded()) return;
        ToastUtils.showShort(requireActivity(),info);
    }

    //2.好物
    @Override
    public void onHaowu(MyHaoWuBean myHaoWuBean) {
    }

    //2.好物翻页
    @Override
    public void onHaowuFenye(MyHaoWuBean myHaoWuBean) {
    }

    //3.获取攻略
    @Override
    public void onGongLue(MyGongLueBean strategyBean) {

    }

    //3.获取攻略分页
    @Override
    public void onGongLueFanye(MyGongLueBean strategyBean) {

    }

    //4.获取折扣
    @Override
    public void onZhekou(MyZhekouBean myZhekouBean) {

    }

    //4.获取折扣分页
    @Override
    public void onZhekouFenye(MyZhekouBean myZhekouBean) {

    }

    //5.获取好问
    @Override
    public void onHaowen(MyHaoWuBean myHaoWuBean) {

    }

    //5.获取好问分页
    @Override
    public void onHaowenFenye(MyHaoWuBean myHaoWuBean) {

    }

    //6.获取爆料
    @Override
    public void onBoliao(MeBaoliaoBean myBoliaoBean) {

    }

    //6.获取爆料分页
    @Override
    public void onBoliaoFenye(MeBaoliaoBean myBoliaoBean) {

    }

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

    }

    //8.好物收藏翻页
    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean myHaowushoucangBean) {

    }

    //9.二手收藏
    @Override
    public void onResaleShoucang(MyResaleshoucangBean myResaleshoucangBean) {
            // A late result can arrive after detach or after onDestroyView has cleared the
            // binding; both cases are ignored.
            if (isAdded() && null != binding) {
                // A null list takes the same visibility path as an empty one: the list is hidden
                // and the empty layout is shown.
                if (myResaleshoucangBean.getSecondhandList() != null) {
                    mCollectResaleList.clear();
                    mCollectResaleList.addAll(myResaleshoucangBean.getSecondhandList());
                    mMeResaleSCAdapter.notifyDataSetChanged();
                    if (!mCollectResaleList.isEmpty()){
                        binding.vRecycleView.setVisibility(View.VISIBLE);
                        binding.vRelativeLayout.setVisibility(View.GONE);
                    }else {
                        binding.vRecycleView.setVisibility(View.GONE);
                        binding.vRelativeLayout.setVisibility(View.VISIBLE);
                    }
                }else {
                    binding.vRecycleView.setVisibility(View.GONE);
                    binding.vRelativeLayout.setVisibility(View.VISIBLE);
                }
                setHaveData(false);
                EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0,false));
            }
    }

    //9.二手收藏翻页
    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean myResaleshoucangBean) {
        // Resets loading state first. An empty page ends paging through loadMoreEnd, and a null
        // page only resets loading.
        mMeResaleSCAdapter.loadMoreComplete();
        if (myResaleshoucangBean.getSecondhandList() != null) {
            if (!myResaleshoucangBean.getSecondhandList().isEmpty()) {
                mMeResaleSCAdapter.addData(myResaleshoucangBean.getSecondhandList());
            } else {
                mMeResaleSCAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Checks a listing's status before opening it. The GET goes to the host plus
     * "api/secondhand/secondhandStatus/" plus the id, for example id 42 gives
     * ".../secondhandStatus/42". The request is tagged so OkGo can cancel it by tag, and it sends
     * the isHlj header and the current language.
     */
    private void getResaleStatus(int id) {
        OkGo.<String>get(mHost + "api/secondhand/secondhandStatus/" + id)
                .tag("resale_secondhand_secondhandStatus_id")
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // An empty response body counts as a failure and shows the
                        // fragment_me_new_text_74 message.
                        if (TextUtils.isEmpty(body)) {
                            ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // A body without a "code" key falls through silently, with no
                                // toast and no navigation.
                                if (jsonObject.has("code")) {
                                    int code = jsonObject.optInt("code");
                                    // optInt yields 0 when "data" is absent or not numeric, so a
                                    // code-0 reply without data matches no branch and does
                                    // nothing.
                                    int data = jsonObject.optInt("data");
                                    if (code == 0) {
                                        // Only navigation checks isAdded, because requireActivity
                                        // throws when detached; the toasts use the base class's
                                        // mActivity instead.
                                        if ((data == 1 || data == 2) && isAdded()) {
                                            Intent callingIntent = ResaleDetailActivity.getCallingIntent(requireActivity(), id,"collect",null);
                                            requireActivity().startActivity(callingIntent);
                                        } else if (data == 3) {
                                            // Shows the resale_verity_status_tips message; the
                                            // refresh event posted next asks listeners to reload
                                            // the collection.
                                            ToastUtils.showShort(mActivity, mActivity.getString(R.string.resale_verity_status_tips));
                                            //审核中情况刷新收藏列表
                                            BusProvider.get().post(new SecondhandRefreshEvent());
                                        }
                                    } else {
                                        // Any non-zero code gets the same generic failure toast as
                                        // an empty body.
                                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is logged and then reported with the same generic
                                // toast.
                                e.printStackTrace();
                                ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network or HTTP errors are reported with the same generic failure
                        // message as the other failure paths.
                        super.onError(response);
                        ToastUtils.showShort(mActivity, mActivity.getString(R.string.fragment_me_new_text_74));
                    }
                });
    }
}
