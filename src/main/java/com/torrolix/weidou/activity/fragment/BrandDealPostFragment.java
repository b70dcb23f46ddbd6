/*
 * Shows a paged list of posts related to one brand, fetched by searching the server for the
 * brand's title. getInstance stores the brand in the arguments, onCreateView reads it and caches
 * the inflated view, and initView wires the list and calls request(false) for the first page,
 * while the load-more listener calls request(true) for later ones. Each reply goes through
 * parsePostItems, which replaces bodys with the new page before onSuccess adds it to the adapter
 * and advances page. A report row opens a mail app to report a problem with the brand's page.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.adapter.PostListAdapter;
import com.torrolix.weidou.pojo.BrandDetailBody;
import com.torrolix.weidou.pojo.PostListBody;
import com.torrolix.weidou.smartrefreshlayout.SmartRefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.listener.OnLoadMoreListener;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandDealPostFragment extends Fragment {
    private static final String TAG = "BrandDealPostFragment";
    /**
     * Each instance of this fragment keeps its own page counter.
     * request(false) resets it to 1.
     */
    private int page = 1;
    /**
     * Page size sent as count, shared by all instances; it is also the last-page test: a reply
     * with fewer posts than this turns load-more off and shows the report row.
     */
    private static int size = 10;
    /**
     * Holds only the most recently parsed page, not the whole list; parsePostItems replaces it on
     * each successful parse and onSuccess hands it to the adapter, which accumulates the pages.
     */
    private ArrayList<PostListBody> bodys = new ArrayList<>();
    /**
     * Search term sent to the server, set from the brand title in onCreateView; request does
     * nothing while it is null or empty.
     */
    private String searchString = "";

    private View view;
    private PostListAdapter mAdapter;
    /**
     * Brand passed through getInstance; its title drives the search, and its title and id fill the
     * report mail subject.
     */
    private BrandDetailBody body;


    private Context context;
    //下拉刷新
    private SmartRefreshLayout smartRefreshLayout;
    //列表
    private RecyclerView rvDynamic;
    //无内容
    private LinearLayout llNothing;
    private FrameLayout vLoadingView;
    private LinearLayoutManager mLayoutManager;

    //滑动控件
    private NestedScrollView sv;
    private TextView report;

    private LinearLayout layout_post_report;

    /**
     * 获取实例的方法。
     *
     * @return 返回一个BrandDealPostFragment的实例。
     */
    public static BrandDealPostFragment getInstance(BrandDetailBody body) {
        // The brand travels in the arguments Bundle, so it is still there when the framework
        // recreates the fragment; onCreateView reads it back under the same "body" key.
        BrandDealPostFragment fragment = new BrandDealPostFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("body", body);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier onCreateView is reused, so the list and its loaded pages
        // survive; it is first detached from its old parent because a view can have only one
        // parent, and initView and the first request are not run again.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.info_fragment, container, false);
        context = getActivity();
        // Expects the arguments set by getInstance; the brand's title becomes the search term for
        // every request.
        body = (BrandDetailBody) getArguments().getSerializable("body");
        searchString = body.title;
        initView();



        return view;
    }

    public void initView() {
        llNothing = view.findViewById(R.id.ll_nothing);
        rvDynamic = view.findViewById(R.id.rv_dynamic);
        layout_post_report = view.findViewById(R.id.layout_post_report);

        smartRefreshLayout = view.findViewById(R.id.srl_refresh);

        sv = view.findViewById(R.id.scroll_brand_detail);
        report = view.findViewById(R.id.txt_post_report);
        // Pull-to-refresh stays off throughout, and every reply branch sets it off again, so only
        // load-more at the bottom fetches more data.
        smartRefreshLayout.setEnableRefresh(false);
        sv.setNestedScrollingEnabled(true);

        vLoadingView = view.findViewById(R.id.vLoadingView);
        // The scroll view stays hidden behind the loading overlay until the first reply, success
        // or error, swaps the two.
        sv.setVisibility(View.GONE);
        vLoadingView.setVisibility(View.VISIBLE);
        request(false);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                request(true);
            }
        });


        //列表布局
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvDynamic.setLayoutManager(mLayoutManager);
        mAdapter = new PostListAdapter(requireContext(), new PostListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PostListBody postListBody) {
                Intent intent = new Intent(requireContext(), PostDetailActivity.class);
                intent.putExtra("id", postListBody.id.toString());
                startActivity(intent);
            }
        });
        rvDynamic.setAdapter(mAdapter);
        layout_post_report.setOnClickListener(new OnSendEmailClick());
    }

    //获取品牌相关文章Request
    public void request(boolean loadMore) {
        // Without a search term no call is made and no callback fires, so the loading overlay set
        // in initView stays as it is.
        if (searchString == null || searchString.isEmpty()) return;
        // A fresh load restarts at page 1; load-more keeps the page that the previous success
        // advanced to.
        if (!loadMore)
            page = 1;
        OkGo.<String>get("https://www.app-host.example/rs1/post/get_search_posts/?os=Android")
                .tag("post_get_search_posts").params("search", searchString).params("type", "1").params("page", String.valueOf(page))
                .params("count", String.valueOf(size))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        sv.setVisibility(View.VISIBLE);
                        vLoadingView.setVisibility(View.GONE);

                        if (response.body() != null) {
                            String strbody = response.body();

                            // parsePostItems returns false on malformed JSON after showing the
                            // empty state itself, so nothing below runs and the adapter keeps its
                            // items.
                            if (parsePostItems(strbody)) {
                                if (!loadMore) {
                                    mAdapter.clear();
                                }
                                // Worked example with size 10: page 1 returns 7 posts, so
                                // load-more is disabled (7 < 10), the report row shows, the 7
                                // posts are added and page becomes 2; an empty page 1 instead
                                // shows the nothing layout and leaves page at 1.
                                if (page == 1) {
                                    if (bodys.isEmpty()) {
                                        smartRefreshLayout.setEnableRefresh(false);
                                        llNothing.setVisibility(View.VISIBLE);
                                        rvDynamic.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                        smartRefreshLayout.setEnableLoadMore(false);
                                        layout_post_report.setVisibility(View.GONE);
                                    } else {
                                        smartRefreshLayout.setEnableRefresh(false);
                                        llNothing.setVisibility(View.GONE);
                                        rvDynamic.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setEnableLoadMore(bodys.size() >= size);
                                        layout_post_report.setVisibility(bodys.size() < size ? View.VISIBLE : View.GONE);

                                        mAdapter.addItems(bodys);
                                        page++;
                                    }
                                } else {
                                    // Later pages follow the same rules: a full page of 10 keeps
                                    // load-more on and hides the report row, while a shorter one
                                    // ends paging.
                                    smartRefreshLayout.setEnableRefresh(false);
                                    llNothing.setVisibility(View.GONE);
                                    rvDynamic.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setEnableLoadMore(bodys.size() >= size);
                                    layout_post_report.setVisibility(bodys.size() < size ? View.VISIBLE : View.GONE);

                                    mAdapter.addItems(bodys);
                                    page++;
                                }
                            }
                        } else {
                            llNothing.setVisibility(View.VISIBLE);
                            rvDynamic.setVisibility(View.GONE);
                            smartRefreshLayout.finishLoadMore();
                        }
                        smartRefreshLayout.finishLoadMore(0);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        sv.setVisibility(View.VISIBLE);
                        vLoadingView.setVisibility(View.GONE);

                        // Only a failed first load replaces the list with the empty state; a
                        // failed load-more leaves the shown pages alone, and page is not advanced,
                        // so the next load-more asks for the same page.
                        if (!loadMore) {
                            llNothing.setVisibility(View.VISIBLE);
                            rvDynamic.setVisibility(View.GONE);
                        }
                        smartRefreshLayout.finishLoadMore();

                    }

                });
    }

    private boolean parsePostItems(String response) {
        try {
            ArrayList<PostListBody> new_psts = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("posts");
            // A page shorter than size is taken as the last one: load-more is finished with no
            // more data and disabled, and the report row is shown, before the posts themselves are
            // read.
            if (jsonObject.getJSONArray("posts").length() < size) {
                smartRefreshLayout.finishLoadMore(0);
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                smartRefreshLayout.setEnableLoadMore(false);
                layout_post_report.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject dealObject = jsonArray.getJSONObject(i);
                PostListBody emp = new PostListBody(dealObject);
                new_psts.add(emp);
            }
            // bodys is replaced only after every post has parsed; a JSONException midway leaves
            // the previous page in bodys.
            bodys = new_psts;
            return true;
        } catch (JSONException e) {
            // A missing "posts" array or a bad entry ends here: the empty state replaces the list,
            // and false tells onSuccess to skip its list updates.
            ExceptionUtil.printAndRecord(TAG, e);
            llNothing.setVisibility(View.VISIBLE);
            rvDynamic.setVisibility(View.GONE);
            smartRefreshLayout.finishLoadMore();
            return false;
        }
    }

    /**
     * Opens a mail app to report the brand's page: the subject is the brand title with its id in
     * parentheses, and the text is the page-error string plus "Android" and the app version when
     * one is known.
     */
    private class OnSendEmailClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String version = GlobalApplication.getVersion();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_SUBJECT, body.title + "(" + body.id + ")");
            String textStr = context.getString(R.string.page_error_str) + "\n\nAndroid ";
            intent.putExtra(Intent.EXTRA_TEXT, version == null || version.isEmpty() ? textStr : textStr + version);
            intent.setData(Uri.parse("mailto:apps@app-host.example"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "No activity to handle mail intent", e);
            }
        }
    }
}
