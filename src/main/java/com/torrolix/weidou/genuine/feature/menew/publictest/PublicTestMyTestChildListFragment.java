/*
 * Loads the signed-in user's own public tests of one type into a pull-to-refresh list, one page at
 * a time. initView reads the host and token once and builds the adapter. initData and onRefresh
 * ask for the first page, and onLoadMore asks for the page after mLastId. Each reply either
 * replaces mList (first page) or extends it, moves mLastId to the last id received, and hands the
 * whole list to the adapter. getData builds its URL and headers from mHost and mToken, so initView
 * has to have set them first.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.databinding.FragmentPublictextListBinding;
import com.torrolix.weidou.fragment.NetWorkLazyFragment;
import com.torrolix.weidou.genuine.dagger.module.TestListMyTestModule;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One page of the user's own public tests, of one test type. Pages are keyed by the id of the last
 * item received: the first page is api/testin/mylist/type/{type}, the next ones add /from/{lastId}.
 */
public class PublicTestMyTestChildListFragment extends NetWorkLazyFragment<FragmentPublictextListBinding> implements XRecyclerView.LoadingListener {

    /**
     * Test type as a string, placed directly into the request path.
     */
    private final String mType;
    private PublicTestMyTestChildListAdapter mAdapter;
    private List<TestListMyTestModule> mList = new ArrayList<>();
    /**
     * Id of the last item of the latest non-empty page, used as the cursor by onLoadMore. An empty
     * page leaves it as it was, so the next load-more repeats the same request.
     */
    private int mLastId;
    private String mHost;
    private String mToken;

    /**
     * Falls back to type "1"; Android needs a public no-argument constructor to re-create a
     * fragment.
     */
    public PublicTestMyTestChildListFragment() {
        this("1");
    }

    public PublicTestMyTestChildListFragment(String type) {
        super(FragmentPublictextListBinding.class);
        mType = type;
    }

    @Override
    protected void initView() {
        SharedPreferences sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        mHost = sps.getString("host", "");
        mToken = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        binding.tvEmpty.setText(getString(R.string.fragment_me_new_text_301));
        mAdapter = new PublicTestMyTestChildListAdapter((AppCompatActivity) requireActivity(), new Navigator(), 0, mHost, mToken, mType);
        binding.rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rv.setAdapter(mAdapter);
        // Registering this fragment as the loading listener sends pull-to-refresh to onRefresh and
        // reaching the end of the list to onLoadMore.
        binding.rv.setLoadingListener(this);
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    protected void initData() {
        getData(0);
    }

    @Override
    public void onRefresh() {
        getData(0);
    }

    @Override
    public void onLoadMore() {
        getData(mLastId);
    }

    private void getData(int lastId) {
        // Example: with mType "2" and lastId 57 the URL is host +
        // api/testin/mylist/type/2/from/57, and lastId 0 drops the /from part. The host is joined
        // as is, so it must end with a slash.
        String url = mHost + "api/testin/mylist/type/" + mType + (lastId == 0 ? "" : "/from/" + lastId);
        OkGo.<String>get(url)
                .tag(lastId == 0 ? "public_test_testin_mylist_type" : "public_test_testin_mylist_type_from_lastId")
                .headers("Authorization", mToken)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The reply can arrive after the view is gone; with a null binding there
                        // is nothing to update.
                        if (binding == null) {
                            return;
                        }
                        // Stops only the indicator that belongs to this request: refresh for the
                        // first page, load-more for later pages.
                        if (lastId == 0) {
                            binding.rv.refreshComplete();
                        } else {
                            binding.rv.loadMoreComplete();
                        }
                        List<TestListMyTestModule> page = null;
                        // A parse failure, a missing "data" key or a null result all become an
                        // empty page, so the code below always works on a list.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.has("data")) {
                                page = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<List<TestListMyTestModule>>() {
                                }.getType());
                            }
                        } catch (Exception e) {
                            page = null;
                        }
                        if (page == null) {
                            page = new ArrayList<>();
                        }
                        // A first-page reply starts a new list and does not clear the old one; the
                        // page is then appended to it.
                        if (lastId == 0) {
                            mList = new ArrayList<>();
                        }
                        mList.addAll(page);
                        if (!page.isEmpty()) {
                            mLastId = page.get(page.size() - 1).getId();
                        }
                        // The empty text depends on the whole list, so an empty later page does
                        // not show it while earlier items are loaded.
                        binding.tvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                        mAdapter.setData(mList);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (binding == null) {
                            return;
                        }
                        // Both indicators are stopped because either kind of request may be the
                        // one that failed.
                        binding.rv.refreshComplete();
                        binding.rv.loadMoreComplete();
                    }
                });
    }
}
