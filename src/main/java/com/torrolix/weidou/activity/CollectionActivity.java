/*
 * Shows the user's saved items of two kinds, discount posts under type "zhe_kou" and guide
 * articles under "gong_lue", in one RecyclerView with a tab for each, and lets the user select
 * items and delete them. The launching intent gives the first tab, an index and the first page of
 * items. Data comes in through MeNewNewPresenter, whose results return through the MeNewNewUi
 * callbacks. Two lists are kept: the adapters display them and the activity mutates them. The type
 * field chooses which adapter each button and status update works on. A finished delete or a
 * cancel posts a RefreshMsgEvent.WithdrawSuccess and closes the screen.
 */
package com.torrolix.weidou.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.DeleteGonglueAdapter;
import com.torrolix.weidou.adapter.DeleteZKSCAdapter;
import com.torrolix.weidou.bean.MeBaoliaoBean;
import com.torrolix.weidou.bean.MyGongLueBean;
import com.torrolix.weidou.bean.MyHaoWuBean;
import com.torrolix.weidou.bean.MyHaowushoucangBean;
import com.torrolix.weidou.bean.MyResaleshoucangBean;
import com.torrolix.weidou.bean.MyZhekouBean;
import com.torrolix.weidou.databinding.ActivityCollectionBinding;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.constants.RefreshMsgEvent;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewPresenter;
import com.torrolix.weidou.genuine.feature.menew.MeNewNewUi;
import com.torrolix.weidou.genuine.utils.ToastUtils;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.data.content.SharedPreferencesImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class CollectionActivity extends BaseActivity implements MeNewNewUi, View.OnClickListener {
    private static final String TAG = "CollectionActivity";
    private ActivityCollectionBinding binding;
    private ArrayList<MyZhekouBean.InfoListBean> zhekouList;
    private ArrayList<MyGongLueBean.ArticleListBean> gonglueList;
    private DeleteZKSCAdapter meZKSCAdapter;
    private DeleteGonglueAdapter meGonglueAdapter;
    /**
     * Passed to the adapter's constructor in initZhekou, so the activity and the adapter read this
     * same list: clearing or filling it and then calling notifyDataSetChanged is how the screen is
     * updated. The bundle list zhekouList is only copied into it.
     */
    private final List<MyZhekouBean.InfoListBean> mZhekouList = new ArrayList<>();
    /**
     * Backing list for meGonglueAdapter, shared the same way as mZhekouList.
     */
    private final List<MyGongLueBean.ArticleListBean> mGonglueList = new ArrayList<>();
    private MeNewNewPresenter mMeNewNewPresenter;
    private SharedPreferences sps;
    /**
     * Active tab, "zhe_kou" or "gong_lue", from the intent or the tab clicks; onClick sets it to
     * "" on cancel. Every switch on it picks which adapter and list a button works on.
     */
    private String type;
    private String mToken;
    /**
     * Current text of the select-all button, either the fragment_me_new_text_568 or the
     * fragment_me_new_text_567 string. The select-all click and the paging callbacks compare
     * against it to decide what to do.
     */
    private String allSelectType;
    /**
     * Filled by removeZKSC or removeGonglue with the ids of the selected items just before the
     * delete request is built.
     */
    private List<String> deleteList;
    /**
     * Sent back in the WithdrawSuccess event. It is read from the intent (default 0), then set to
     * 1 by the discount tab, 2 by the guide tab and 0 by cancel.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initZhekou and initGonglue run, because both attach
        // load-more listeners to binding.rvTiezi.
        binding = ActivityCollectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setToolbarTitle("");
        allSelectType = getResources().getString(R.string.fragment_me_new_text_568);

        mMeNewNewPresenter = new MeNewNewPresenter(this);
        // The "host" value in this "save" preference file is read again each time a request is
        // made, so the latest stored host is always used.
        sps = getSharedPreferences("save", Context.MODE_PRIVATE);
        SharedPreferencesImpl preferences = new SharedPreferencesImpl(this);
        mToken = preferences.getString("token", "");

        // Creates both adapters over the empty backing lists before the intent data arrives. The
        // switch below then fills whichever list matches type.
        initZhekou();
        initGonglue();
        initHaowushoucang();



        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getString("type");
            mIndex = bundle.getInt("index", 0);
            Timber.tag(TAG).i("onCreate: ===== index ====%s", mIndex);
            // The two lists are only read inside the matching case below, so only the list for the
            // given type is needed.
            zhekouList = bundle.getParcelableArrayList("list_zhe_kou");
            gonglueList = bundle.getParcelableArrayList("list_gong_lue");
        }



        binding.tvZksc.setOnClickListener(this);
        binding.tvGlsc.setOnClickListener(this);
        binding.toolbarCancel.setOnClickListener(this);

        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "zhe_kou":
                    binding.tvZksc.setSelected(true);
                    binding.tvZksc.setTextColor(getColor(R.color.main_red));
                    binding.tvGlsc.setTextColor(getColor(R.color.color_4a4a4a));
                    binding.rvTiezi.setLayoutManager(new LinearLayoutManager(this));
                    binding.rvTiezi.setAdapter(meZKSCAdapter);

                    mZhekouList.clear();
                    mZhekouList.addAll(zhekouList);
                    meZKSCAdapter.notifyDataSetChanged();

                    // A non-empty first page gets a load-more listener, replacing the one set in
                    // initZhekou. An empty one shows the empty view and runs the tab click, which
                    // requests the first page from the server.
                    if (!mZhekouList.isEmpty()) {
                        binding.tvCollectEmpty.setVisibility(View.GONE);
                        //加载更多UI的展示
                        meZKSCAdapter.setOnLoadMoreListener(() -> {
                            String host = sps.getString("host", "");
                            // The id of the last loaded item is the paging cursor. For example, if
                            // the last item has id 8812, the string "8812" is sent and the result
                            // arrives in onZhekouFenye.
                            mMeNewNewPresenter.getZheKouFenye(host, mToken, mZhekouList.get(mZhekouList.size() - 1).getId() + "");
                        }, binding.rvTiezi);
                    } else {
                        binding.tvCollectEmpty.setVisibility(View.VISIBLE);
                        onClick(binding.tvZksc);
                    }
                    break;
                case "gong_lue":
                    binding.tvGlsc.setSelected(true);
                    binding.tvGlsc.setTextColor(getColor(R.color.main_red));
                    binding.tvZksc.setTextColor(getColor(R.color.color_4a4a4a));
                    binding.rvTiezi.setLayoutManager(new LinearLayoutManager(this));
                    binding.rvTiezi.setAdapter(meGonglueAdapter);

                    mGonglueList.clear();
                    mGonglueList.addAll(gonglueList);
                    meGonglueAdapter.notifyDataSetChanged();

                    if (!mGonglueList.isEmpty()) {
                        binding.tvCollectEmpty.setVisibility(View.GONE);

                        //加载更多UI的展示
                        meGonglueAdapter.setOnLoadMoreListener(() -> {
                            String host = sps.getString("host", "");
                            //请求数据
                            mMeNewNewPresenter.getGonglueFanye(host, mToken, mGonglueList.get(mGonglueList.size() - 1).getId() + "");
                        }, binding.rvTiezi);
                    } else {
                        binding.tvCollectEmpty.setVisibility(View.VISIBLE);
                        onClick(binding.tvGlsc);
                    }
                    break;
            }
        }

        // Sets the delete and select-all labels for the items just loaded. Both read type, so they
        // run after it is read from the bundle.
        deleteStatus();
        allSelectStatus();

        //click
        binding.vDeleteTv.setOnClickListener(v -> {
            String host = sps.getString("host", "");
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "zhe_kou":
                        // Only acts when something is selected. The items are removed from the
                        // list locally first, then their ids are joined with commas, so
                        // ["12","34","56"] becomes "12,34,56". The screen closes only when the
                        // presenter reports back through onDeleteFinished.
                        if (meZKSCAdapter.selectCount() > 0) {
                            removeZKSC();
                            StringBuilder builder;
                            if (deleteList.size() == 1) {
                                builder = new StringBuilder(deleteList.get(0));
                            } else {
                                builder = new StringBuilder(deleteList.get(0));
                                for (int i = 1; i < deleteList.size(); i++) {
                                    builder.append(",").append(deleteList.get(i));
                                }
                            }
                            // Passes 1 for the discount tab. The guide tab below passes 0 with the
                            // same id string.
                            mMeNewNewPresenter.deleteShouCang(host, mToken, 1, builder.toString());

                        }
                        break;
                    case "gong_lue":
                        if (meGonglueAdapter.selectCount() > 0) {
                            removeGonglue();
                            StringBuilder builder;
                            if (deleteList.size() == 1) {
                                builder = new StringBuilder(deleteList.get(0));
                            } else {
                                builder = new StringBuilder(deleteList.get(0));
                                for (int i = 1; i < deleteList.size(); i++) {
                                    builder.append(",").append(deleteList.get(i));
                                }
                            }
                            mMeNewNewPresenter.deleteShouCang(host, mToken, 0, builder.toString());
                        }
                        break;
                }
            }
        });
        //全选
        binding.vAllSelectTv.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "zhe_kou":
                        // If the label still equals the fragment_me_new_text_568 string, every
                        // item is selected; otherwise every item is unselected. The adapter calls
                        // are only made while getItemCount() minus one is above zero, that is,
                        // when getItemCount() is at least 2.
                        if (allSelectType.equals(getResources().getString(R.string.fragment_me_new_text_568))) {
                            if (meZKSCAdapter.getItemCount() - 1 > 0) {
                                meZKSCAdapter.allSelect();
                                meZKSCAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (meZKSCAdapter.getItemCount() - 1 > 0) {
                                meZKSCAdapter.allUnSelect();
                                meZKSCAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case "gong_lue":
                        if (allSelectType.equals(getResources().getString(R.string.fragment_me_new_text_568))) {
                            if (meGonglueAdapter.getItemCount() - 1 > 0) {
                                meGonglueAdapter.allSelect();
                                meGonglueAdapter.notifyDataSetChanged();
                            }
                        } else {
                            if (meGonglueAdapter.getItemCount() - 1 > 0) {
                                meGonglueAdapter.allUnSelect();
                                meGonglueAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
                // Recomputes the delete count and the select-all label, which also flips
                // allSelectType for the next click.
                deleteStatus();
                allSelectStatus();
            }
        });

    }

    /**
     * Builds a new discount adapter over mZhekouList using the stored country code. It runs both
     * from onCreate and on each discount-tab click, so each tab switch replaces meZKSCAdapter.
     */
    private void initZhekou() {
        int countryCode = CountryEndpoint.get(new SharedPreferencesImpl(this)).getCountryCode();
        meZKSCAdapter = new DeleteZKSCAdapter(R.layout.me_zhe_kou_item, mZhekouList, countryCode);
        // A tap flips that bean's selection flag, redraws the list, and updates the delete count
        // and select-all label from the new state.
        meZKSCAdapter.setOnItemClickListener((adapter, view, position) -> {
            //更新之前
            boolean beforeStatus = mZhekouList.get(position).getSelectStaues();
            //更改之后
            boolean afterStatus = !beforeStatus;
            //重置值
            mZhekouList.get(position).setSelectStaues(afterStatus);
            meZKSCAdapter.notifyDataSetChanged();
            deleteStatus();
            allSelectStatus();
        });
        //加载更多UI的展示
        meZKSCAdapter.setOnLoadMoreListener(() -> {
            String host = sps.getString("host", "");
            mMeNewNewPresenter.getZheKouFenye(host, mToken, mZhekouList.get(mZhekouList.size() - 1).getId() + "");
        }, binding.rvTiezi);

    }

    /**
     * Same setup as initZhekou for guide articles, built on the same item layout but without a
     * country code.
     */
    private void initGonglue() {
        meGonglueAdapter = new DeleteGonglueAdapter(R.layout.me_zhe_kou_item, mGonglueList);
        meGonglueAdapter.setOnItemClickListener((adapter, view, position) -> {
            //更新之前
            boolean beforeStatus = mGonglueList.get(position).getSelectStaues();
            //更改之后
            boolean afterStatus = !beforeStatus;
            //重置值
            mGonglueList.get(position).setSelectStaues(afterStatus);
            meGonglueAdapter.notifyDataSetChanged();
            deleteStatus();
            allSelectStatus();
        });
        //加载更多UI的展示
        meGonglueAdapter.setOnLoadMoreListener(() -> {
            String host = sps.getString("host", "");
            mMeNewNewPresenter.getGonglueFanye(host, mToken, mGonglueList.get(mGonglueList.size() - 1).getId() + "");
        }, binding.rvTiezi);
    }

    private void initHaowushoucang() {

    }

    private void refreshHaowushoucang() {

    }

    @Override
    public void onGongLue(MyGongLueBean myGongLueBean) {
        // A first page replaces the whole list. A null list only shows the empty view and leaves
        // the current items in place.
        if (myGongLueBean.getArticleList() != null) {
            mGonglueList.clear();
            mGonglueList.addAll(myGongLueBean.getArticleList());
            meGonglueAdapter.notifyDataSetChanged();
            if (mGonglueList.size() > 0)
                binding.tvCollectEmpty.setVisibility(View.GONE);
            else
                binding.tvCollectEmpty.setVisibility(View.VISIBLE);
            allSelectStatus();
        } else {
            binding.tvCollectEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGongLueFanye(MyGongLueBean myGongLueBean) {
        // Clears the adapter's loading state before the page is checked, so the list can ask for
        // more again. An empty page calls loadMoreEnd so no further pages are requested.
        meGonglueAdapter.loadMoreComplete();
        if (myGongLueBean.getArticleList().size() > 0) {
            binding.tvCollectEmpty.setVisibility(View.GONE);
            // While the label shows fragment_me_new_text_567, the new page arrives already
            // selected, so an earlier select-all still covers the newly appended items.
            if (allSelectType.equals(getResources().getString(R.string.fragment_me_new_text_567))) {
                for (MyGongLueBean.ArticleListBean bean : myGongLueBean.getArticleList()) {
                    bean.setSelectStaues(true);
                }
            }
            // addData appends to the adapter's data. The next load-more call reads the last
            // element of mGonglueList as its cursor.
            meGonglueAdapter.addData(myGongLueBean.getArticleList());
            deleteStatus();
            allSelectStatus();
        } else {
            //加载结束
            meGonglueAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onHaowen(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onHaowenFenye(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onHaowu(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onHaowuFenye(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onZhekou(MyZhekouBean myZhekouBean) {
        // Discount counterpart of onGongLue: it replaces the list, toggles the empty view and
        // recomputes the select-all label.
        if (myZhekouBean.getInfoList() != null) {
            mZhekouList.clear();
            mZhekouList.addAll(myZhekouBean.getInfoList());
            meZKSCAdapter.notifyDataSetChanged();
            if (mZhekouList.size() > 0)
                binding.tvCollectEmpty.setVisibility(View.GONE);
            else
                binding.tvCollectEmpty.setVisibility(View.VISIBLE);
            allSelectStatus();
        } else {
            binding.tvCollectEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onZhekouFenye(MyZhekouBean myZhekouBean) {
        // Discount counterpart of onGongLueFanye, with the same loading-state handling and the
        // same carrying over of select-all.
        meZKSCAdapter.loadMoreComplete();
        if (myZhekouBean.getInfoList().size() > 0) {
            binding.tvCollectEmpty.setVisibility(View.GONE);
            if (allSelectType.equals(getResources().getString(R.string.fragment_me_new_text_567))) {
                for (MyZhekouBean.InfoListBean bean : myZhekouBean.getInfoList()) {
                    bean.setSelectStaues(true);
                }
            }
            meZKSCAdapter.addData(myZhekouBean.getInfoList());
            deleteStatus();
            allSelectStatus();
        } else {
            //加载结束
            meZKSCAdapter.loadMoreEnd();
        }
    }

    @Override
    public void onBoliao(MeBaoliaoBean meBaoliaoBean) {

    }

    @Override
    public void onBoliaoFenye(MeBaoliaoBean meBaoliaoBean) {

    }

    @Override
    public void onWithdrawSuccess(int index, String type, int msg) {

    }

    /**
     * Called after deleteShouCang completes. It reports the deletion with the current type and
     * mIndex so subscribers can refresh, then closes the screen.
     */
    @Override
    public void onDeleteFinished(String msg) {

        //通知刷新收藏
        EventBus.getDefault().post(new RefreshMsgEvent.WithdrawSuccess(msg, type, mIndex));

        finish();
    }

    @Override
    public void fail(String msg) {
        // Presenter failures are only shown as a short toast; the lists and labels stay as they
        // were.
        ToastUtils.showShort(this, msg);
    }

    @Override
    public void onHowuShoucang(MyHaowushoucangBean myHaowushoucangBean) {

    }

    @Override
    public void onHowuShoucangFnye(MyHaowushoucangBean myHaowushoucangBean) {

    }

    @Override
    public void onResale(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onResaleFenye(MyHaoWuBean myHaoWuBean) {

    }

    @Override
    public void onResaleShoucang(MyResaleshoucangBean myResaleshoucangBean) {

    }

    @Override
    public void onResaleShoucangFnye(MyResaleshoucangBean myResaleshoucangBean) {

    }

    @Override
    public void onClick(View v) {
        // Each tab click rebuilds that tab's adapter, clears the selections on both adapters,
        // resets the labels and fetches page one again. Switching tabs therefore always starts
        // with nothing selected.
        int id = v.getId();
        if (id == R.id.tv_zksc) {
            mIndex = 1;
            type = "zhe_kou";
            initZhekou();
            meZKSCAdapter.initSelect();
            meGonglueAdapter.initSelect();
            initStatues();
            binding.tvZksc.setSelected(true);
            binding.tvGlsc.setSelected(false);
            binding.rvTiezi.setAdapter(meZKSCAdapter);
            refreshZheKou();
        } else if (id == R.id.tv_glsc) {
            mIndex = 2;
            type = "gong_lue";
            initGonglue();
            meZKSCAdapter.initSelect();
            meGonglueAdapter.initSelect();
            initStatues();
            binding.tvZksc.setSelected(false);
            binding.tvGlsc.setSelected(true);
            binding.rvTiezi.setAdapter(meGonglueAdapter);
            refreshGongLue();
        } else if (id == R.id.toolbar_cancel) {
            // Cancel reports index 0 with empty strings instead of the current tab, then closes
            // the screen.
            mIndex = 0;
            type = "";
            //通知刷新收藏
            EventBus.getDefault().post(new RefreshMsgEvent.WithdrawSuccess("", "", mIndex));

            finish();
        }
    }



    /**
     * With a token, page one is requested and the empty view stays hidden until onZhekou decides.
     * Without a token, the list is emptied and the empty view is shown without any request.
     */
    private void refreshZheKou() {
        String host = sps.getString("host", "");
        if (!TextUtils.isEmpty(mToken)) {
            mMeNewNewPresenter.getZheKou(host, mToken);
            binding.tvCollectEmpty.setVisibility(View.GONE);
        } else {
            mZhekouList.clear();
            meZKSCAdapter.notifyDataSetChanged();
            binding.tvCollectEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Guide-tab counterpart of refreshZheKou; its result arrives in onGongLue.
     */
    private void refreshGongLue() {
        String host = sps.getString("host", "");
        if (!TextUtils.isEmpty(mToken)) {
            mMeNewNewPresenter.getGonglue(host, mToken);
            binding.tvCollectEmpty.setVisibility(View.GONE);
        } else {
            mGonglueList.clear();
            meGonglueAdapter.notifyDataSetChanged();
            binding.tvCollectEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so the activity is on the bus only
        // while it is started.
        BusProvider.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.unregister(this);
    }

    /**
     * 判断单品集合是否为空
     */
    private void isNullStatus() {
        int size = 0;
        switch (type) {
            case "zhe_kou":
                size = meZKSCAdapter.getItemCount();
                break;
            case "gong_lue":
                size = meGonglueAdapter.getItemCount();
                break;
        }
        if (size == 0) {
            binding.tvCollectEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds the selected count to the delete label. With 3 selected the text becomes the delete
     * string followed by "(3)" in redFour; with 0 it is the bare string in color_pinkfour.
     */
    private void deleteStatus() {
        int selectCount = 0;
        switch (type) {
            case "zhe_kou":
                selectCount = meZKSCAdapter.selectCount();
                break;
            case "gong_lue":
                selectCount = meGonglueAdapter.selectCount();
                break;
        }
        if (selectCount != 0) {
            binding.vDeleteTv.setText(getResources().getString(R.string.delete) + "(" + selectCount + ")");
            binding.vDeleteTv.setTextColor(getResources().getColor(R.color.redFour));
        } else {
            binding.vDeleteTv.setText(getResources().getString(R.string.delete));
            binding.vDeleteTv.setTextColor(getResources().getColor(R.color.color_pinkfour));
        }
    }

    /**
     * The count used is getItemCount() minus one. For example, when getItemCount() is 5 and
     * selectCount() is 4, the label becomes the fragment_me_new_text_567 string; with 3 selected
     * it is the fragment_me_new_text_568 string. When getItemCount() is 1 or less, the button
     * turns color_pinkfour and keeps the fragment_me_new_text_568 string.
     */
    private void allSelectStatus() {
        switch (type) {
            case "zhe_kou":
                if (meZKSCAdapter.getItemCount() - 1 > 0) {
                    binding.vAllSelectTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                    if (meZKSCAdapter.getItemCount() - 1 == meZKSCAdapter.selectCount()) {
                        allSelectType = getResources().getString(R.string.fragment_me_new_text_567);
                    } else {
                        allSelectType = getResources().getString(R.string.fragment_me_new_text_568);
                    }
                } else {
                    allSelectType = getResources().getString(R.string.fragment_me_new_text_568);
                    binding.vAllSelectTv.setTextColor(getResources().getColor(R.color.color_pinkfour));
                }
                break;
            case "gong_lue":
                if (meGonglueAdapter.getItemCount() - 1 > 0) {
                    binding.vAllSelectTv.setTextColor(getResources().getColor(R.color.color_4a4a4a));
                    if (meGonglueAdapter.getItemCount() - 1 == meGonglueAdapter.selectCount()) {
                        allSelectType = getResources().getString(R.string.fragment_me_new_text_567);
                    } else {
                        allSelectType = getResources().getString(R.string.fragment_me_new_text_568);
                    }
                } else {
                    allSelectType = getResources().getString(R.string.fragment_me_new_text_568);
                    binding.vAllSelectTv.setTextColor(getResources().getColor(R.color.color_pinkfour));
                }
                break;
        }

        binding.vAllSelectTv.setText(allSelectType);
    }


    /**
     * Resets both labels to their unselected state without reading an adapter. onClick runs it
     * after initSelect clears the selections.
     */
    private void initStatues() {
        allSelectType = getResources().getString(R.string.fragment_me_new_text_568);
        binding.vDeleteTv.setText(getResources().getString(R.string.delete));
        binding.vDeleteTv.setTextColor(getResources().getColor(R.color.color_pinkfour));
        binding.vAllSelectTv.setText(allSelectType);
    }


    /**
     * For each selected id, the scan stops at the first bean whose id, as a string, matches. The
     * break after remove is needed because going on with the for-each over a list that was just
     * changed would throw ConcurrentModificationException.
     */
    private void removeZKSC() {
        deleteList = meZKSCAdapter.selectIds();
        for (String id : deleteList) {
            for (MyZhekouBean.InfoListBean infoListBean : mZhekouList) {
                if (id.equals(String.valueOf(infoListBean.getId()))) {
                    mZhekouList.remove(infoListBean);
                    break;
                }
            }
        }
        meZKSCAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the selected guide articles from the list in the same way as removeZKSC.
     */
    private void removeGonglue() {
        deleteList = meGonglueAdapter.selectIds();
        for (String id : deleteList) {
            for (MyGongLueBean.ArticleListBean articleListBean : mGonglueList) {
                if (id.equals(String.valueOf(articleListBean.getId()))) {
                    mGonglueList.remove(articleListBean);
                    break;
                }
            }
        }
        meGonglueAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown, so cancelTag is the last thing done here.
        mMeNewNewPresenter.cancelTag();
    }
}
