/*
 * Shows the finished public tests (list type 2) in a pull-to-refresh list, paged by the id of the
 * last item, and marks the ones the logged-in user joined. load sends two independent requests:
 * the first page of the list and, only when a token is stored, the user's joined ids. Both replies
 * hand the current list and joinIds to the adapter, so whichever reply arrives second brings the
 * rows and their marks together. hasRefresh records that a pull started the load. onDestroy
 * cancels all three request tags.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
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
import com.torrolix.weidou.genuine.dagger.module.TestListModule;
import com.torrolix.weidou.genuine.utils.UIUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.domain.bean.SpTestListBean;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The "assessment report" tab of the public-test base: the finished tests (list type 2), paged by
 * the last item's id. A logged-in user's joined tests are marked.
 */
public class PublicTestTestedListFragment extends NetWorkLazyFragment<FragmentPublictextListBinding>
        implements XRecyclerView.LoadingListener {

    /** List type of the finished tests in api/testin/list/type (1 is the free-try list). */
    private static final int TYPE = 2;

    private PublicTestedListAdapter adapter;
    private List<TestListModule> list = new ArrayList<>();
    /**
     * Ids of the tests the user joined, as longs. This same list object goes to the adapter on
     * every update and is cleared and refilled in place.
     */
    private final List<Long> joinIds = new ArrayList<>();
    /**
     * Cursor for onLoadMore: the id of the last item of the latest non-empty page.
     */
    private int lastId;
    /**
     * True only between a pull-to-refresh and the reply to its first-page request. The first load
     * from initData leaves it false, so refreshComplete is not called for an indicator that never
     * started.
     */
    private boolean hasRefresh;
    /**
     * Preferences file "save", read for the host and country code on every request. initView sets
     * it, so load and getData depend on initView having run.
     */
    private SharedPreferences sps;

    public PublicTestTestedListFragment() {
        super(FragmentPublictextListBinding.class);
    }

    @Override
    protected void initView() {
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        // This loading text stays until a first page is parsed; a successful reply blanks it.
        binding.itemEmpty.errorText.setText("载入中…");
        binding.tvEmpty.setText(getString(R.string.fragment_me_new_text_301));
        Constants.initXrecycleView(requireActivity(), true, true, binding.rv);
        adapter = new PublicTestedListAdapter((AppCompatActivity) requireActivity(), UIUtils.getScreenWidth(requireActivity()));
        binding.rv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.rv.setAdapter(adapter);
        binding.rv.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        load();
    }

    @Override
    public void onRefresh() {
        // Set before load so the first-page reply knows it has to close the refresh indicator.
        hasRefresh = true;
        load();
    }

    @Override
    public void onLoadMore() {
        // Load-more only fetches the next page; the joined ids are not requested again.
        getData(lastId);
    }

    /**
     * Always asks for the first page. The joined-ids request is sent only with a non-empty token,
     * so for a guest joinIds keeps whatever it held.
     */
    private void load() {
        getData(0);
        String token = new SharedPreferencesImpl(requireActivity()).getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            OkGo.<String>get(sps.getString("host", "") + "api/testin/userlist")
                    .tag("public_test_tested_testin_userlist")
                    .headers("Authorization", token)
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject object = new JSONObject(response.body());
                                if (object.has("data")) {
                                    SpTestListBean bean = new Gson().fromJson(object.optString("data"), SpTestListBean.class);
                                    // Cleared before refilling so ids from an earlier reply do not
                                    // linger. A null bean or a null id list leaves it empty.
                                    joinIds.clear();
                                    if (bean != null && bean.getJoinIds() != null) {
                                        // Each id is converted with longValue, whatever Number
                                        // type the bean holds; a fractional value would be
                                        // truncated.
                                        for (Number id : bean.getJoinIds()) {
                                            joinIds.add(id.longValue());
                                        }
                                    }
                                    // Sends the current list again with the new marks, so rows
                                    // already on screen update.
                                    adapter.setData(list, joinIds);
                                }
                            } catch (Exception ignored) {
                                // The marks are optional; the list stays as it is.
                            }
                        }
                    });
        }
    }

    private void getData(int fromId) {
        String host = sps.getString("host", "");
        String countryCode = sps.getString("countryCode", "5");
        // Example: fromId 0 gives host + api/testin/list/type/2, and fromId 81 gives host +
        // api/testin/list/type/2/from/81.
        String url = host + "api/testin/list/type/" + TYPE + (fromId == 0 ? "" : "/from/" + fromId);
        // This list request has no Authorization header; it sends only the country code, the isHlj
        // flag and the language.
        OkGo.<String>get(url)
                .tag(fromId == 0 ? "public_test_testin_list_type_2" : "public_test_testin_list_type_2_from_lastId")
                .headers("countryCode", countryCode)
                .headers("isHlj", "1")
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (binding == null) {
                            return;
                        }
                        // The first-page reply stops the refresh indicator only if a pull started
                        // it, and resets the flag. Later pages always stop load-more.
                        if (fromId == 0) {
                            if (hasRefresh) {
                                hasRefresh = false;
                                binding.rv.refreshComplete();
                            }
                        } else {
                            binding.rv.loadMoreComplete();
                        }
                        // A missing "data" key or a null parse gives an empty page; only an
                        // exception during parsing reaches the catch.
                        try {
                            JSONObject object = new JSONObject(response.body());
                            List<TestListModule> page = object.has("data")
                                    ? new Gson().fromJson(object.optString("data"), new TypeToken<List<TestListModule>>() {
                                    }.getType())
                                    : null;
                            if (page == null) {
                                page = new ArrayList<>();
                            }
                            if (fromId == 0) {
                                // First page: the page is copied into a new list and earlier items
                                // are dropped.
                                list = new ArrayList<>(page);
                            } else {
                                list.addAll(page);
                            }
                            // An empty page keeps the old cursor.
                            if (!page.isEmpty()) {
                                lastId = page.get(page.size() - 1).getId();
                            }
                            // The loading text view and the empty text both follow whether the
                            // whole list is empty. The loading view is blanked, so an empty result
                            // shows only the empty message.
                            boolean empty = list.isEmpty();
                            binding.itemEmpty.errorText.setVisibility(empty ? View.VISIBLE : View.GONE);
                            binding.itemEmpty.errorText.setText("");
                            binding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
                            adapter.setData(list, joinIds);
                        } catch (Exception e) {
                            // A parse failure shows the general error only for the first page. A
                            // broken later page leaves the items already shown untouched, and
                            // load-more has already been closed above.
                            if (fromId == 0) {
                                binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                                binding.itemEmpty.errorText.setText(getString(R.string.error_general));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (binding == null) {
                            return;
                        }
                        // Same rule as in onSuccess: the refresh indicator stops only if a pull is
                        // pending, and load-more stops only for later pages.
                        if (hasRefresh) {
                            hasRefresh = false;
                            binding.rv.refreshComplete();
                        }
                        if (fromId != 0) {
                            binding.rv.loadMoreComplete();
                        }
                        // The error text shows only when the first page failed and nothing is
                        // loaded yet. A failed refresh keeps the old items on screen.
                        if (fromId == 0 && list.isEmpty()) {
                            binding.itemEmpty.errorText.setVisibility(View.VISIBLE);
                            binding.itemEmpty.errorText.setText(getString(R.string.error_general));
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under the three tags used above.
        OkGo.getInstance().cancelTag("public_test_tested_testin_userlist");
        OkGo.getInstance().cancelTag("public_test_testin_list_type_2");
        OkGo.getInstance().cancelTag("public_test_testin_list_type_2_from_lastId");
    }
}
