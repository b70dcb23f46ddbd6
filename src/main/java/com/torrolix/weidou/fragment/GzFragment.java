/*
 * Shows a followed-content feed in one of two modes, picked by whether a saved token exists.
 * Without a token, four horizontal RecyclerViews show brand, user, product and discount lists from
 * getAttentionList. With a token, a paged XRecyclerView shows "infos" from getAttentionInfoListV4,
 * with brand and user carousel rows spliced in. Every request goes through getPostCode, and its
 * Callback branches on a where code (1, 100, 101, 102) to update the shared lists, the page
 * counter pn and the visibility of ll, rv and tvLoad. A login broadcast, registered in createView
 * and removed in onDestroy, calls isLogin to switch modes or send a follow that clickItem stored
 * earlier.
 */
package com.torrolix.weidou.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.guanzhu.GzSettingActivity;
import com.torrolix.weidou.adapter.guanzhu.GzFragmentAdapter;
import com.torrolix.weidou.adapter.guanzhu.RvHorienAdapter;
import com.torrolix.weidou.bean.CommentGzBean;
import com.torrolix.weidou.bean.GzFragmentBean;
import com.torrolix.weidou.util.CacheUtils;
import com.torrolix.weidou.util.Constants;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.Utils;
import com.peldezo.data.content.SharedPreferencesImpl;
import com.peldezo.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * des:关注
 */
public class GzFragment extends NetWorkFragment implements XRecyclerView.LoadingListener, RvHorienAdapter.DoClick {
    private View view;
    private XRecyclerView rv;
    private GzFragmentAdapter adapter;
    /**
     * Rows of the main feed adapter; a where=100 response replaces it and a where=101 response
     * appends to it, so load-more depends on it being set first.
     */
    private List<GzFragmentBean> zkHwBeanList;
    private LinearLayout ll;
    private RvHorienAdapter ppAdapter, yhAdapter, cpAdapter, zkAdapter;
    /**
     * Lists for the four tokenless carousels, in the order brand, user, product, discount,
     * matching adapter types 0 to 3.
     */
    private List<CommentGzBean> list1, list2, list3, list4;
    /**
     * Carousel data from the token response, handed to the feed adapter; onStart also flips
     * favourite flags in userList.
     */
    private List<CommentGzBean> brandList, userList;
    /**
     * Zero-based page index sent as "pn"; refresh and every full reload reset it to 0, and
     * load-more increments it before requesting.
     */
    private int pn = 0;
    /**
     * Set only by pull-to-refresh so that the matching where=100 success or error calls
     * refreshComplete exactly once.
     */
    private boolean isRefresh;
    /**
     * sps is the "save" file that holds host and countryCode; user is the default preferences
     * file, where the feed's first id is written under "net_gz".
     */
    private SharedPreferences sps, user;
    private String host;
    /**
     * When true, isLogin opens GzSettingActivity after reloading; onStart and the hasGzChange
     * branch clear it.
     */
    private boolean goSetting;
    private int cType;//0:品牌 1：用户 2：产品 3：折扣
    /**
     * A non-empty value marks a follow still waiting to be sent by isLogin, which clears it after
     * sending so the follow goes out only once.
     */
    private String cId;
    private TextView tvLoad;
    private LoginBraoCast braoCast;
    /**
     * Kept in step with onHiddenChanged so the follow toast is not shown while the fragment is
     * hidden.
     */
    private boolean isHidden;

    @Override
    protected View createView(LayoutInflater inflater) {
        setHasOptionsMenu(true);
        view = inflater.inflate(R.layout.fragment_gz, null);
        sps = requireActivity().getSharedPreferences("save", Context.MODE_PRIVATE);
        host = sps.getString("host", "");
        user = PreferenceManager.getDefaultSharedPreferences(requireActivity());
        rv = view.findViewById(R.id.rv);
        tvLoad = view.findViewById(R.id.load);
        Constants.initXrecycleView(requireActivity(), true, true, rv);
        rv.setLoadingListener(this);
        adapter = new GzFragmentAdapter(requireActivity(), mEventLogger);
        rv.setAdapter(adapter);
        init();
        initBrodCast();
        return view;
    }

    private void init() {
        ll = view.findViewById(R.id.ll);
        RecyclerView rv1 = view.findViewById(R.id.rv1);
        RecyclerView rv2 = view.findViewById(R.id.rv2);
        RecyclerView rv3 = view.findViewById(R.id.rv3);
        RecyclerView rv4 = view.findViewById(R.id.rv4);
        setHori(rv1);
        setHori(rv2);
        setHori(rv3);
        setHori(rv4);
        // The int passed to each adapter is the type later reported back through clickItem, and
        // matches the cType legend above.
        ppAdapter = new RvHorienAdapter(requireActivity(), 0);
        yhAdapter = new RvHorienAdapter(requireActivity(), 1);
        cpAdapter = new RvHorienAdapter(requireActivity(), 2);
        zkAdapter = new RvHorienAdapter(requireActivity(), 3);
        rv1.setAdapter(ppAdapter);
        rv2.setAdapter(yhAdapter);
        rv3.setAdapter(cpAdapter);
        rv4.setAdapter(zkAdapter);
        ppAdapter.setDoClick(this);
        yhAdapter.setDoClick(this);
        cpAdapter.setDoClick(this);
        zkAdapter.setDoClick(this);
        //网络请求
        if (TextUtils.isEmpty(getToken())) {
            getPostCode("api/attention/getAttentionList", new String[]{"uuid"}, new String[]{1 + ""}, 1);
            ll.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            getPostCode("/api/attention/getAttentionInfoListV4", new String[]{"uuid", "pn"}, new String[]{getUuid(), pn + ""}, 100);
            ll.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same endpoint as the first-page request, but code 101 makes the callback append the rows
     * instead of replacing them.
     */
    private void getMySave() {
        getPostCode("/api/attention/getAttentionInfoListV4", new String[]{"uuid", "pn"}, new String[]{getUuid(), pn + ""}, 101);
    }

    private void setHori(RecyclerView rv) {
        LinearLayoutManager manager = new LinearLayoutManager(requireActivity());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        rv.setLayoutManager(manager);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onRefresh() {
        // Resetting pn to 0 and flagging isRefresh lets the where=100 branch rebuild the list and
        // end the refresh animation.
        pn = 0;
        isRefresh = true;
        getPostCode("/api/attention/getAttentionInfoListV4", new String[]{"uuid", "pn"}, new String[]{getUuid(), pn + ""}, 100);
    }

    @Override
    public void onLoadMore() {
        // pn moves forward before the request, so the server receives the next page number, e.g. 0
        // becomes 1 on the first load-more.
        pn++;
        getMySave();
    }

    /**
     * The token is read again on every call, so a login or logout takes effect without any cached
     * copy.
     */
    public String getToken() {
        SharedPreferencesImpl spi = new SharedPreferencesImpl(requireActivity());
        String token = spi.getString("token", "");
        return token;
    }

    public String getUuid() {
        SharedPreferencesImpl spi = new SharedPreferencesImpl(requireActivity());
        String token = spi.getString("user_id", "");
        return token;
    }

    //post
    public void getPostCode(String url, String[] s, String[] str, int where) {
        Timber.tag("zying").e("url:" + host + url);
        // The country code comes from the saved "save" file, with the literal default "5" when
        // none is stored.
        String countryCode = sps.getString("countryCode", "5");
        Timber.tag("zying").e("countryCode:%s", countryCode);
        HttpParams params = new HttpParams();
        for (int i = 0; i < s.length; i++) {
            params.put(s[i], str[i]);
        }
        Callback callback = new Callback(where);
        // Every request uses the "post_code" tag and the same three headers; the url is appended
        // to host as given.
        OkGo.<String>post(host + url)
                .tag("post_code")
                .headers("countryCode", countryCode)
                .headers("Accept-Language", LanguageUtil.getLanguageType())
                .headers("isHlj","1")
                .params(params)
                .execute(callback);
    }

    @Override
    public void clickItem(int type, String id, boolean b) {
        cType = type;
        cId = id;
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.tag("zying").e("onStart");
        // The static flag is consumed here, so each change set elsewhere triggers a single reload
        // of page 0 in feed mode.
        if (Constants.hasGzChange) {
            Constants.hasGzChange = false;
            goSetting = false;
            pn = 0;
            getPostCode("/api/attention/getAttentionInfoListV4", new String[]{"uuid", "pn"}, new String[]{getUuid(), pn + ""}, 100);
            ll.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
        }
        if (goSetting) {
            goSetting = false;
        }
        // Flips isfavorit between 0 and 1 for the entry at Constants.headPosition; the size check
        // skips the flip when userList is null or too short for that index.
        if (Constants.hasChange) {
            Constants.hasChange = false;
            if (userList != null && userList.size() > Constants.headPosition) {
                if (userList.get(Constants.headPosition).isfavorit == 0) {
                    userList.get(Constants.headPosition).isfavorit = 1;
                } else {
                    userList.get(Constants.headPosition).isfavorit = 0;
                }
                (adapter.userAdapter != null ? adapter.userAdapter : adapter).notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns early before createView has run, since ll and rv do not exist yet.
     */
    public void isLogin() {
        if (view == null) return;
        if (TextUtils.isEmpty(getToken())) {//去登录
            getPostCode("api/attention/getAttentionList", new String[]{"uuid"}, new String[]{getUuid()}, 1);
            ll.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {//有token
            if (goSetting) {//进入设置页面
                pn = 0;
                getPostCode("/api/attention/getAttentionInfoListV4", new String[]{"uuid", "pn"}, new String[]{getUuid(), pn + ""}, 100);
                ll.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                startActivity(new Intent(requireActivity(), GzSettingActivity.class));
            } else {
                // The type sent is cType + 1, so adapter type 0 becomes "1" and type 3 becomes
                // "4"; after sending, the 102 success handler reloads page 0.
                if (!TextUtils.isEmpty(cId)) {//点击关注
                    getPostCode("api/attention/addAttention", new String[]{"uuid", "bizId", "type"}, new String[]{getUuid(), cId, cType + 1 + ""}, 102);
                    cId = "";
                } else {
                    pn = 0;
                    getPostCode("/api/attention/getAttentionInfoListV4", new String[]{"uuid", "pn"}, new String[]{getUuid(), pn + ""}, 100);
                    ll.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuilds the current mode from the response cached under its request path as key, the same
     * keys the callback saves with.
     */
    private void getCache() {
        String url;
        if (TextUtils.isEmpty(getToken())) {
            url = "api/attention/getAttentionList";
        } else {
            url = "/api/attention/getAttentionInfoListV4";
        }
        try {
            String cache = CacheUtils.readCache(requireActivity(), url);
            if (!TextUtils.isEmpty(cache)) {
                tvLoad.setVisibility(View.GONE);
                JSONObject jsonObject = new JSONObject(cache);
                if (TextUtils.isEmpty(getToken())) {
                    list1 = new Gson().fromJson(jsonObject.optString("brandDTOList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());
                    list2 = new Gson().fromJson(jsonObject.optString("userDTOList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());
                    list3 = new Gson().fromJson(jsonObject.optString("productDTOList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());
                    list4 = new Gson().fromJson(jsonObject.optString("discountDTOList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());
                    if (list1 == null) list1 = new ArrayList<>();
                    if (list2 == null) list2 = new ArrayList<>();
                    if (list3 == null) list3 = new ArrayList<>();
                    if (list4 == null) list4 = new ArrayList<>();
                    ppAdapter.setData(list1);
                    yhAdapter.setData(list2);
                    cpAdapter.setData(list3);
                    zkAdapter.setData(list4);
                } else {
                    zkHwBeanList = new Gson().fromJson(jsonObject.optString("infos"), new TypeToken<List<GzFragmentBean>>() {
                    }.getType());
                    if (zkHwBeanList == null) zkHwBeanList = new ArrayList<>();
                    // size is taken before any insert, so the user-row threshold below counts only
                    // the original infos.
                    int size = zkHwBeanList.size();
                    brandList = new Gson().fromJson(jsonObject.optString("brandList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());
                    userList = new Gson().fromJson(jsonObject.optString("userList"), new TypeToken<List<CommentGzBean>>() {
                    }.getType());
                    GzFragmentBean bean;
                    if (brandList != null && brandList.size() > 0) {
                        bean = new GzFragmentBean();
                        bean.isRv = true;
                        bean.isPp = true;
                        // The brand carousel row goes at index 3, or at the end when there are
                        // three or fewer infos.
                        if (size <= 3) {
                            zkHwBeanList.add(bean);
                        } else {
                            zkHwBeanList.add(3, bean);
                        }
                    }
                    if (userList != null && userList.size() > 0) {
                        bean = new GzFragmentBean();
                        bean.isRv = true;
                        bean.isPp = false;
                        // Because size excludes the brand row, 15 infos become 16 after the brand
                        // insert and the user row lands at index 14; with 14 infos the user row is
                        // appended at the end.
                        if (size <= 14) {
                            zkHwBeanList.add(bean);
                        } else {
                            zkHwBeanList.add(14, bean);
                        }
                    }
                    adapter.setBrandList(brandList);
                    adapter.setUserList(userList);
                    adapter.setData(zkHwBeanList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One instance per request; the final where field ties the response to the call site that
     * issued it.
     */
    private class Callback extends StringCallback {
        private final int where;

        public Callback(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String result = response.body();
            Timber.tag("zying").e("onSuccess: where=" + where + "    result: " + result);
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Lists are reset first, so a reply without "data" still leaves four empty lists,
                // and the empty-state text appears.
                if (where == 1) {//无token获取关注分类
                    list1 = new ArrayList<>();
                    list2 = new ArrayList<>();
                    list3 = new ArrayList<>();
                    list4 = new ArrayList<>();
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            // Caches the raw "data" object under the request path so getCache can
                            // parse it again with the same field names.
                            CacheUtils.saveCache(requireActivity(), "api/attention/getAttentionList", data.toString());
                            list1 = new Gson().fromJson(data.optString("brandDTOList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                            list2 = new Gson().fromJson(data.optString("userDTOList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                            list3 = new Gson().fromJson(data.optString("productDTOList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                            list4 = new Gson().fromJson(data.optString("discountDTOList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                        }
                        if (list1 == null) list1 = new ArrayList<>();
                        if (list2 == null) list2 = new ArrayList<>();
                        if (list3 == null) list3 = new ArrayList<>();
                        if (list4 == null) list4 = new ArrayList<>();
                    }
                    if (list1.size() == 0 && list2.size() == 0 && list3.size() == 0 && list4.size() == 0) {
                        tvLoad.setVisibility(View.VISIBLE);
                        tvLoad.setText("暂无数据");
                    } else {
                        tvLoad.setVisibility(View.GONE);
                    }
                    ppAdapter.setData(list1);
                    yhAdapter.setData(list2);
                    cpAdapter.setData(list3);
                    zkAdapter.setData(list4);
                } else if (where == 102) {
                    // The toast is shown for every where=102 success before the body is checked.
                    if (!isHidden) {
                        Utils.showGzToast(requireActivity());
                    }
                    // Reloads page 0 whenever the body has a "code" key, whatever its value, and
                    // switches to feed mode.
                    if (jsonObject.has("code")) {
                        ll.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        pn = 0;
                        getPostCode("/api/attention/getAttentionInfoListV4", new String[]{"uuid", "pn"}, new String[]{getUuid(), pn + ""}, 100);
                    }
                } else if (where == 100) {//获取数据
                    if (isRefresh) {
                        isRefresh = false;
                        rv.refreshComplete();
                    }
                    // Starts empty, so a reply with no "data" shows the empty text instead of
                    // stale rows.
                    zkHwBeanList = new ArrayList<>();
                    if (jsonObject.has("data")) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (data != null) {
                            CacheUtils.saveCache(requireActivity(), "/api/attention/getAttentionInfoListV4", data.toString());
                            zkHwBeanList = new Gson().fromJson(data.optString("infos"), new TypeToken<List<GzFragmentBean>>() {
                            }.getType());
                            if (zkHwBeanList == null) zkHwBeanList = new ArrayList<>();
                            int size = zkHwBeanList.size();
                            if (size > 0) {
                                // Stores the id of the first info, or 0 when the page is empty.
                                user.edit().putInt("net_gz", zkHwBeanList.get(0).id).apply();
                            } else {
                                user.edit().putInt("net_gz", 0).apply();
                            }
                            brandList = new Gson().fromJson(data.optString("brandList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                            userList = new Gson().fromJson(data.optString("userList"), new TypeToken<List<CommentGzBean>>() {
                            }.getType());
                            // A bean is always inserted here; its isRv and isPp flags are set only
                            // when brandList is non-empty, otherwise they keep their defaults.
                            GzFragmentBean bean = new GzFragmentBean();
                            if (brandList != null && brandList.size() > 0) {
                                bean.isRv = true;
                                bean.isPp = true;
                            }
                            // With 10 infos the brand bean goes at index 3, giving 11 rows.
                            if (size <= 3) {
                                zkHwBeanList.add(bean);
                            } else {
                                zkHwBeanList.add(3, bean);
                            }
                            // size1 counts the brand bean, so 11 rows stay at or under 14 and the
                            // user bean is appended at index 11; 20 infos become 21 rows and the
                            // user bean goes at index 14.
                            int size1 = zkHwBeanList.size();
                            bean = new GzFragmentBean();
                            if (userList != null && userList.size() > 0) {
                                bean.isRv = true;
                                bean.isPp = false;
                            }
                            if (size1 <= 14) {
                                zkHwBeanList.add(bean);
                            } else {
                                zkHwBeanList.add(14, bean);
                            }
                            adapter.setBrandList(brandList);
                            adapter.setUserList(userList);
                        }
                    }
                    adapter.setUuid(getUuid());
                    if (zkHwBeanList.size() == 0) {
                        tvLoad.setText("暂无数据");
                        tvLoad.setVisibility(View.VISIBLE);
                    } else {
                        tvLoad.setVisibility(View.GONE);
                    }
                    adapter.setData(zkHwBeanList);
                } else if (where == 101) {
                    // Stops the footer loader first, so a parse failure below still ends the
                    // load-more state.
                    rv.loadMoreComplete();
                    List<GzFragmentBean> data = new ArrayList<>();
                    if (jsonObject.has("data")) {
                        JSONObject obj = jsonObject.optJSONObject("data");
                        if (obj != null) {
                            data = new Gson().fromJson(obj.optString("infos"), new TypeToken<List<GzFragmentBean>>() {
                            }.getType());
                            if (data == null) data = new ArrayList<>();
                        }
                    }
                    // Load-more pages are appended as they come, without carousel rows; only page
                    // 0 gets those.
                    zkHwBeanList.addAll(data);
                    adapter.setUuid(getUuid());
                    if (zkHwBeanList.size() == 0) {
                        tvLoad.setText("暂无数据");
                        tvLoad.setVisibility(View.VISIBLE);
                    } else {
                        tvLoad.setVisibility(View.GONE);
                    }
                    adapter.setData(zkHwBeanList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            if (where == 101) {
                rv.loadMoreComplete();
            } else if (where == 100) {
                if (isRefresh) {
                    isRefresh = false;
                    rv.refreshComplete();
                }
                zkHwBeanList = new ArrayList<>();
                tvLoad.setText("一点小问题...");
                tvLoad.setVisibility(View.VISIBLE);
                adapter.setData(zkHwBeanList);
            }
            Timber.tag("zying").e("onError: where=" + where + "    Exception: " + response.message().toString());
        }
    }

    //==================================================================登录监听======================================================================>
    private class LoginBraoCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (!intent.getBooleanExtra("code", false)) {
                    boolean login = intent.getBooleanExtra("login", false);
                    if (login) {
                        isLogin();
                    } else {
                        boolean lout = intent.getBooleanExtra("lout", false);
                        if (lout) {
                            isLogin();
                        }
                    }
                }
            }
        }
    }

    private void initBrodCast() {
        braoCast = new LoginBraoCast();
        IntentFilter filter = new IntentFilter();
        filter.addAction("login");
        // From Android 13, registration must state whether the receiver is exported;
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(braoCast, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(braoCast, filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initBrodCast on the same activity; the two must stay
        // paired, or the receiver outlives the fragment.
        requireActivity().unregisterReceiver(braoCast);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
    }
}
