/*
 * Shows a paged list of Amazon offers in an XRecyclerView. initView reads the host and country
 * code from the "save" preferences and attaches the adapter and the loading listener. The lazy
 * initData call and pull-to-refresh fetch the first page, and load-more asks for items after
 * lastId. The Result callback's code tells the two replies apart: a first-page reply rebuilds the
 * list with an empty entity at index 0, and a next-page reply appends. lastId is the state shared
 * between the callbacks and onLoadMore.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.databinding.AmazonListMainBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 今日特惠精选
 */
public class AmazonTodaySpecialOfferListFragment extends NetWorkLazyFragment<AmazonListMainBinding> implements XRecyclerView.LoadingListener {
    private static final String TAG = AmazonTodaySpecialOfferListFragment.class.getSimpleName();

    /**
     * Set only by onRefresh, so a first-page reply knows to stop the refresh indicator. The
     * initial load leaves it false.
     */
    private boolean hasRefresh;
    private SharedPreferences mSharedPreferences;
    private String mHost, mCountryCode;
    private List<AmazonListEntity> list = new ArrayList<>();
    /**
     * Id of the last item from the most recent non-empty page. 0 means no page has been read yet,
     * and getData treats it as a request for the first page.
     */
    private int lastId;
    private TodaySpecialOfferListAdapter mTodaySpecialOfferListAdapter;

    public AmazonTodaySpecialOfferListFragment() {
        super(AmazonListMainBinding.class);
    }

    @Override
    protected void initView() {
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            if (language.equals("zh")) {
                binding.itemEmpty.errorText.setText("载入中…");
            } else {
                binding.itemEmpty.errorText.setText("载入中…");
            }
        } else {
            binding.itemEmpty.errorText.setText("载入中…");
        }
        mSharedPreferences = requireActivity().getSharedPreferences("save", Activity.MODE_PRIVATE);
        mHost = mSharedPreferences.getString("host", "");
        mCountryCode = mSharedPreferences.getString("countryCode", "5");
        Constants.initXrecycleView(requireActivity(), true, true, binding.rv);
        LinearLayoutManager linearLayout = new LinearLayoutManager(requireActivity());
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rv.setLayoutManager(linearLayout);
        // The adapter receives the same country code that is sent as a request header.
        mTodaySpecialOfferListAdapter = new TodaySpecialOfferListAdapter(((AppCompatActivity) requireActivity()), mNavigator, mEventLogger, mCountryCode);
        binding.rv.setAdapter(mTodaySpecialOfferListAdapter);
        binding.rv.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getData(0);
    }

    @Override
    public void onRefresh() {
        hasRefresh = true;
        getData(0);
    }

    @Override
    public void onLoadMore() {
        getData(lastId);
    }

    //第一次查询传递lastId=0
    private void getData(int lastId) {
        // The parameter shadows the field. 0 selects the first-page path with code 100; any other
        // value builds a from/type path with code 101. For example, 57 becomes
        // "api/v3/info/queryAmzInfo/from/57/type/0" appended to mHost. mHost is concatenated
        // without a separator, so it must end with a slash.
        if (lastId == 0) {
            GetRequest<String> getRequest = OkGo.<String>get(mHost + "api/v3/info/queryAmzInfo/0").tag("amz_v3_info_queryAmzInfo_0");
            getRequest.headers("countryCode", mCountryCode);
            getRequest.headers("Accept-Language", LanguageUtil.getLanguageType());
            getRequest.execute(new Result(100));
        } else {
            GetRequest<String> getRequest = OkGo.<String>get(mHost + "api/v3/info/queryAmzInfo/from/" + lastId + "/type/0").tag("amz_v3_info_queryAmzInfo_from_id_type_0");
            getRequest.headers("countryCode", mCountryCode);
            getRequest.headers("Accept-Language", LanguageUtil.getLanguageType());
            getRequest.execute(new Result(101));
        }

    }

    private class Result extends StringCallback {
        /**
         * 100 marks a first-page or refresh reply and 101 marks a next-page reply. Other values
         * are ignored in onSuccess and onError.
         */
        private int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded()) {
                return;
            }
            String data = response.body();
            Log.e(TAG, "onSuccess:" + data);
            Gson gson = new Gson();
            try {
                if (where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                    }
                    // A fresh list is created before parsing, so a reply without "infoList" still
                    // ends with just the placeholder entity.
                    list = new ArrayList<>();
                    JSONObject object = new JSONObject(data);
                    if (object.has("infoList")) {
                        list = gson.fromJson(object.optString("infoList"), new TypeToken<List<AmazonListEntity>>() {
                        }.getType());
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        if (list.size() > 0) {
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText("");
                            // lastId is read before the placeholder is inserted, so it is always a
                            // real item's id. An empty page leaves the old lastId in place.
                            lastId = list.get(list.size() - 1).getId();
                        } else {
                            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                            binding.itemEmpty.errorText.setText("");
                        }
                    }
                    // An empty AmazonListEntity is inserted at index 0 on every first-page reply,
                    // even an empty one. The adapter always receives it as its first element.
                    list.add(0, new AmazonListEntity());
                    mTodaySpecialOfferListAdapter.setData(list);
                } else if (where == 101) {
                    // The load-more indicator is stopped before parsing, so it ends even when
                    // parsing throws.
                    binding.rv.loadMoreComplete();
                    JSONObject object = new JSONObject(data);
                    if (object.has("infoList")) {
                        List<AmazonListEntity> temp = gson.fromJson(object.optString("infoList"), new TypeToken<List<AmazonListEntity>>() {
                        }.getType());
                        if (temp == null) {
                            temp = new ArrayList<>();
                        }
                        // An empty page keeps lastId unchanged, so the next load-more sends the
                        // same request again.
                        if (temp.size() > 0) {
                            binding.itemEmpty.errorText.setVisibility(View.GONE);
                            binding.itemEmpty.errorText.setText(requireActivity().getString(R.string.fragment_me_new_text_296));
                            lastId = temp.get(temp.size() - 1).getId();
                        }
                        // Appends to the list that already holds the placeholder at index 0, so
                        // the pages follow it in order.
                        list.addAll(temp);
                    }
                    mTodaySpecialOfferListAdapter.setData(list);

                }
            } catch (Exception e) {
                // Only a failed first-page parse shows the general error. A failed next-page parse
                // only leaves the list as it was.
                if (where == 100) {
                    if (hasRefresh) {
                        hasRefresh = false;
                        binding.rv.refreshComplete();
                    }
                    // The error text is set inside runOnUiThread.
                    requireActivity().runOnUiThread(() -> {
                        binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                        binding.itemEmpty.errorText.setText(requireActivity().getString(R.string.error_general));
                    });
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (!isAdded()) {
                return;
            }
            if (response == null) {
                Log.e(TAG, "onError:null");
            } else {
                Log.e(TAG, "onError:" + response.message() + "response=" + response.code());
            }
            // Mirrors the parse-failure path. A first-page error stops the refresh and shows the
            // general error, while a next-page error only ends the load-more indicator.
            if (where == 100) {
                if (hasRefresh) {
                    hasRefresh = false;
                    binding.rv.refreshComplete();
                }
                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                binding.itemEmpty.errorText.setText(requireActivity().getString(R.string.error_general));
            }
            if (where == 101) {
                binding.rv.loadMoreComplete();
            }
        }
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }
}
