/*
 * Lists the signed-in user's own resale posts in a vertical list that pages as it scrolls, or
 * shows an empty-state panel with a publish button. initView loads the CityConventional data and
 * reads the host, user id and token from preferences; onDestroy releases that data again. When
 * both id and token are present, initData asks MeNewNewPresenter for the first page. The presenter
 * replies through onResale, which refills mTieZiResaleList and toggles the empty panel, and
 * through onResaleFenye, which appends later pages. Publish taps and floating-button state go out
 * as EventBus events.
 */
package com.torrolix.weidou.genuine.feature.menew.mefragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.pickcountry.CityConventional;
import com.torrolix.weidou.activity.pickcountry.Language;
import com.torrolix.weidou.adapter.MeResaleAdapter;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.bean.SecondhandListBean;
import com.torrolix.weidou.databinding.ItemFragmentResaleBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewUi;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class TieZiResaleFragment extends NetWorkLazyFragment<ItemFragmentResaleBinding> implements MeNewNewUi {
    private static final String TAG = "TieZiHaoWuFragment";
    private MeNewNewPresenter mMeNewNewPresenter;
    /**
     * Backing list given to the adapter; onResale refills it, and its last element supplies the
     * paging cursor.
     */
    private List<SecondhandListBean> mTieZiResaleList = new ArrayList<>();
    private String mCountryCode, mToken, mHost, mId;
    private MeResaleAdapter mMeResaleAdapter;
    private SharedPreferences mSharedPreferences;
    /**
     * Read through isHaveData; both onResale and the signed-out branch of initData set it to
     * false.
     */
    private boolean isHaveTieZiResaleData = false;

    public boolean isHaveData() {
        return isHaveTieZiResaleData;
    }

    public void setHaveData(boolean isHaveData) {
        this.isHaveTieZiResaleData = isHaveData;
    }


    public TieZiResaleFragment() {
        super(ItemFragmentResaleBinding.class);
    }

    public static TieZiResaleFragment newInstance() {
        return new TieZiResaleFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets onResale detect a response that arrives after the view is gone.
        this.binding = null;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initView() {
        try {
            // Loads city data with the simplified Chinese table. An IO or JSON failure is only
            // printed, and setup carries on without that data. onDestroy pairs this with
            // CityConventional.destroy.
            CityConventional.load(requireContext(), Language.SIMPLIFIED_CHINESE);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        mMeNewNewPresenter = new MeNewNewPresenter(TieZiResaleFragment.this);
        // Host comes from the "save" preferences, user id and token from SharedPreferencesImpl;
        // initData treats an empty id or token as signed out.
        mSharedPreferences = this.requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mCountryCode = mSharedPreferences.getString("countryCode", "0");
        mCountryCode = "" + mCountryCode;
        mHost = mSharedPreferences.getString("host", "");
        mId = new SharedPreferencesImpl(requireActivity()).getString("user_id", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");

    }

    @Override
    protected void initData() {
        super.initData();
        binding.vRecycleView.setItemAnimator(null);
        // Without an id or token no request is made and the list is hidden, but the publish button
        // still opens the photo selector, here with argument 0.
        if (TextUtils.isEmpty(mId) || TextUtils.isEmpty(mToken)) {
            binding.llTieziEmpty.setVisibility(View.VISIBLE);
            binding.vRecycleView.setVisibility(View.GONE);
            binding.ivFabu.setOnClickListener(v -> {
                EventBus.getDefault().post(new RefreshMsgEvent.ShowPhotoSelector(0));
            });
            setHaveData(false);
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
        } else {
            // FabTakePhoto is posted here before the request, and onResale posts it again once the
            // first page arrives.
            EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));
            mMeNewNewPresenter.getResale(mHost, mId, mToken);
            binding.vRecycleView.setNestedScrollingEnabled(false);
            binding.vRecycleView.setHasFixedSize(true);
            binding.vRecycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            mMeResaleAdapter = new MeResaleAdapter(R.layout.me_resale_tie_zi_item, mTieZiResaleList, requireActivity());
            binding.vRecycleView.setAdapter(mMeResaleAdapter);
            mMeResaleAdapter.setOnItemClickListener((adapter, view, position) -> {
                // The id goes to a String and back through Integer.parseInt, which yields the same
                // int. The detail screen is opened with the "my_resale_list" tag.
                int id = mMeResaleAdapter.getData().get(position).getId();
                String idString = String.valueOf(id);
                Intent intent = ResaleDetailActivity.getCallingIntent(requireActivity(), Integer.parseInt(idString), "my_resale_list", null);
                requireActivity().startActivity(intent);

            });

            mMeResaleAdapter.setOnLoadMoreListener(() -> {
                // The paging cursor is the last loaded id as a string: with a last entry of id
                // 120, the request passes "120". Reading size minus one needs at least one item in
                // the list.
                String id = String.valueOf(mTieZiResaleList.get(mTieZiResaleList.size() - 1).getId());
                mMeNewNewPresenter.getResaleFenye(mHost, mId, mToken, id);
            }, binding.vRecycleView);
            binding.ivFabu.setOnClickListener(v -> {
                EventBus.getDefault().post(new RefreshMsgEvent.ShowPhotoSelector(0));
            });

        }

    }


    @Override
    public void onResale(MyHaoWuBean bean) {
        // Returns when the fragment is detached or its view is gone, since a response can arrive
        // after onDestroyView cleared binding.
        if (!isAdded() || binding == null) return;
        if (bean.getSecondhandList() != null) {
            mTieZiResaleList.clear();
            mTieZiResaleList.addAll(bean.getSecondhandList());
            mMeResaleAdapter.notifyDataSetChanged();
            if (!mTieZiResaleList.isEmpty()) {
                binding.vRecycleView.setVisibility(View.VISIBLE);
                binding.llTieziEmpty.setVisibility(View.GONE);
            } else {
                binding.vRecycleView.setVisibility(View.GONE);
                binding.llTieziEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            binding.vRecycleView.setVisibility(View.GONE);
            binding.llTieziEmpty.setVisibility(View.VISIBLE);
        }
        // The flag and the event are set the same way whatever the response held, after visibility
        // has been chosen.
        setHaveData(false);
        EventBus.getDefault().post(new RefreshMsgEvent.FabTakePhoto(0, false));

    }

    @Override
    public void onResaleFenye(MyHaoWuBean bean) {
        // Load-more is marked complete before the result is checked. Either a null or an empty
        // page then calls loadMoreEnd, unlike the haowu fragment, which leaves paging open on
        // null.
        mMeResaleAdapter.loadMoreComplete();
        if (bean.getSecondhandList() != null && !bean.getSecondhandList().isEmpty()) {
            mMeResaleAdapter.addData(bean.getSecondhandList());

        } else {
            mMeResaleAdapter.loadMoreEnd();
        }

    }

    @Override
    public void fail(String msg) {
        // Uses isAdded so that requireActivity is only called while the fragment is attached.
        if (!isAdded()) return;
        ToastUtils.showShort(requireActivity(), msg);

    }

    @Override
    public void onDestroy() {
        // Releases the city data loaded in initView before the base class teardown runs.
        CityConventional.destroy();
        super.onDestroy();
    }


    /**
     * This and the other empty callbacks do nothing because this fragment only calls getResale and
     * getResaleFenye on the presenter.
     */
    @Override
    public void onHaowu(MyHaoWuBean bean) {

    }

    @Override
    public void onHaowuFenye(MyHaoWuBean bean) {

    }

    @Override
    public void onHaowen(MyHaoWuBean bean) {

    }

    @Override
    public void onHaowenFenye(MyHaoWuBean bean) {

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
