/*
 * initView reads host and country code from the "save" preferences and builds the recycler and its
 * adapter. initData, onRefresh and onLoadMore all go through getData: a from id of 0 asks for the
 * first page, and any other id asks for the page after that id. Each reply is handled by a Result
 * that knows whether it was a first page. First pages replace list, later pages are appended, and
 * lastId moves to the id of the newest page's last item. onDestroy cancels both request tags.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.AmazonListMainBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 最佳销售专区：the Amazon zone's best-selling list (type 1 of the Amazon deal list), paged by the
 * last item's id, with pull-to-refresh.
 */
public class AmazonBestSellingZoneFragment extends NetWorkLazyFragment<AmazonListMainBinding> implements XRecyclerView.LoadingListener {
    private static final String TAG = AmazonBestSellingZoneFragment.class.getSimpleName();
    /** Type of the best-selling list in api/v3/info/queryAmzInfo (0 is today's special offers). */
    private static final int TYPE = 1;

    TextView tvText;
    XRecyclerView rv;

    private boolean hasRefresh;
    private String mHost, mCountryCode;
    private List<AmazonListEntity> list = new ArrayList<>();
    private int lastId;
    private BestSellingZoneListAdapter mAdapter;

    public AmazonBestSellingZoneFragment() {
        super(AmazonListMainBinding.class);
    }

    @Override
    protected void initView() {
        binding.itemEmpty.errorText.setText("载入中…");
        SharedPreferences save = requireActivity().getSharedPreferences("save", Activity.MODE_PRIVATE);
        mHost = save.getString("host", "");
        // With nothing saved, host is empty and the country code falls back to "5", which is sent
        // as the countryCode header.
        mCountryCode = save.getString("countryCode", "5");
        Constants.initXrecycleView(requireActivity(), true, true, binding.rv);
        binding.rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        mAdapter = new BestSellingZoneListAdapter((AppCompatActivity) requireActivity(), mNavigator, mCountryCode);
        binding.rv.setAdapter(mAdapter);
        binding.rv.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getData(0);
    }

    @Override
    public void onRefresh() {
        // hasRefresh records that the pull header is showing, so the reply knows to call
        // refreshComplete; the initial load leaves it false.
        hasRefresh = true;
        getData(0);
    }

    @Override
    public void onLoadMore() {
        // lastId stays 0 until a page with items arrives. A load-more before that refetches the
        // first page, and the reply replaces list.
        getData(lastId);
    }

    private void getData(int fromId) {
        // Example: fromId 87 gives host + "api/v3/info/queryAmzInfo/from/87/type/1".
        String url = fromId == 0
                ? mHost + "api/v3/info/queryAmzInfo/" + TYPE
                : mHost + "api/v3/info/queryAmzInfo/from/" + fromId + "/type/" + TYPE;
        OkGo.<String>get(url)
                .tag(fromId == 0 ? "amz_v3_info_queryAmzInfo_1" : "amz_v3_info_queryAmzInfo_from_id_type_1")
                .headers("countryCode", mCountryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new Result(fromId == 0));
    }

    private class Result extends StringCallback {
        private final boolean firstPage;

        Result(boolean firstPage) {
            this.firstPage = firstPage;
        }

        @Override
        public void onSuccess(Response<String> response) {
            // A reply that arrives while binding is null is dropped without touching list.
            if (binding == null) {
                return;
            }
            if (firstPage) {
                // Only a first-page reply that follows a pull ends the refresh header.
                if (hasRefresh) {
                    hasRefresh = false;
                    binding.rv.refreshComplete();
                }
            } else {
                binding.rv.loadMoreComplete();
            }
            try {
                JSONObject object = new JSONObject(response.body());
                // A reply without infoList gives an empty page instead of an error.
                List<AmazonListEntity> page = object.has("infoList")
                        ? new Gson().fromJson(object.optString("infoList"), new TypeToken<List<AmazonListEntity>>() {
                        }.getType())
                        : null;
                if (page == null) {
                    page = new ArrayList<>();
                }
                if (firstPage) {
                    // A first page replaces list with a fresh copy, so items from before the
                    // refresh are dropped.
                    list = new ArrayList<>(page);
                } else {
                    list.addAll(page);
                }
                // An empty page leaves lastId as it was, so the next load-more asks for the same
                // page again.
                if (!page.isEmpty()) {
                    lastId = page.get(page.size() - 1).getId();
                }
                // The loading text is cleared on success, so an empty list shows the empty view
                // with no text.
                binding.itemEmpty.errorText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                binding.itemEmpty.errorText.setText("");
                mAdapter.setData(list);
            } catch (Exception e) {
                // A parse failure on a later page is silent and keeps what is shown; on a first
                // page it shows the general error text.
                if (firstPage) {
                    binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                    binding.itemEmpty.errorText.setText(R.string.error_general);
                }
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            Log.e(TAG, "onError:" + (response == null ? "null" : response.message()));
            if (binding == null) {
                return;
            }
            // Unlike onSuccess, this ends a pending refresh whichever page failed.
            if (hasRefresh) {
                hasRefresh = false;
                binding.rv.refreshComplete();
            }
            if (!firstPage) {
                binding.rv.loadMoreComplete();
            }
            // A failed first page shows the error only when nothing is listed, so items already
            // shown stay visible.
            if (firstPage && list.isEmpty()) {
                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                binding.itemEmpty.errorText.setText(R.string.error_general);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tags are constant strings shared by every instance of this fragment, so destroying
        // one instance also cancels another's pending requests.
        OkGo.getInstance().cancelTag("amz_v3_info_queryAmzInfo_1");
        OkGo.getInstance().cancelTag("amz_v3_info_queryAmzInfo_from_id_type_1");
    }
}
