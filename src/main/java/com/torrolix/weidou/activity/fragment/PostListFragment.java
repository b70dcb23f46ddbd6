/*
 * Shows the signed-in user's favorite posts in a paged list fetched with OkGo. onCreateView builds
 * the list and adapter and calls request for page one. The scroll listener calls request again
 * with loadMore set once the user nears the end. Each reply is parsed into bodys by parsePostItems
 * and either replaces or extends the adapter's items. A failed or unparsable reply swaps the list
 * for a tappable error view that reloads from page one. isLoading and isLastPage gate the scroll
 * listener, so it starts no page while one is loading or after a short page.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.adapter.PostListAdapter;
import com.torrolix.weidou.pojo.PostListBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.MyPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListFragment extends BaseFragment {
    private String mTitle;
    private RecyclerView mRecyclerView;
    private PostListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private View view_404;
    private LinearLayout layout_info;

    /**
     * Number of posts asked for per page; also the size below which a reply is taken as the last
     * page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page number sent with the next request. It is static, so every instance of this fragment
     * shares it; request resets it to 1 for a fresh load and the scroll listener increments it
     * before loading more.
     */
    private static Integer CURRENT_PAGE = 1;
    /**
     * Set when a request starts and cleared only after a reply that parsed; while it is true the
     * scroll listener starts no further page.
     */
    private boolean isLoading = false;
    /**
     * Becomes true once a reply held fewer than PAGE_SIZE posts, e.g. 7 of 10, and then stops the
     * scroll listener from asking for more.
     */
    private boolean isLastPage = false;

    private String screen_name = "Post_List_Page";
    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Posts from the latest reply that parsed, replaced as a whole by parsePostItems and read by
     * request's success callback.
     */
    private ArrayList<PostListBody> bodys;

    public static PostListFragment getInstance(String mTitle) {
        PostListFragment sf = new PostListFragment();
        sf.mTitle = mTitle;
        return sf;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both trackers are fetched here so the item click listener can report events; the cast
        // assumes the application object is a GlobalApplication.
        mTracker = ((GlobalApplication) getActivity().getApplication()).getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_list, null);

        mRecyclerView = view.findViewById(R.id.list_posts);

        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setBackgroundResource(R.color.white);
        mRecyclerView.setHasFixedSize(true);

        // Tapping a post reports the click to both analytics services, then opens
        // PostDetailActivity with the post id as a string extra named "id".
        mAdapter = new PostListAdapter(getContext(), new PostListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PostListBody post) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("ASearch_List")
                        .setAction("PostClick")
                        .setLabel(post.title)
                        .build());
                logEvent("select_item", "SearchList", "post_click", post.title);

                Intent intent = new Intent(getContext(), PostDetailActivity.class);
                intent.putExtra("id", post.id.toString());
                startActivity(intent);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Loads page one behind the non-cancelable progress dialog.
        request(true, false);

        layout_info = view.findViewById(R.id.layout_info);

        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);

        return view;
    }

    /**
     * 获取收藏列表
     */
    public void request(boolean showDialog, final boolean loadMore){

        // A load is marked in progress first, so scroll events during the request start no other.
        // A fresh load (loadMore false) restarts from page 1, while loadMore keeps the page the
        // scroll listener already advanced.
        isLoading = true;
        if (!loadMore) {
            CURRENT_PAGE = 1;
        }

        if (showDialog){
            showProgressDialogNoCancelable("", requireContext().getResources().getString(R.string.loading));
        }

        // Sends the stored user cookie, the page number and PAGE_SIZE as count; the tag is what
        // onDestroy cancels by.
        OkGo.<String>post("https://www.newsapp.example/rs1/post/get_favorites/?os=Android")
                .tag("post_get_favorites")
                .params("cookie", MyPreferences.getAppPerenceAttribute("user_cookie"))
                .params("page",CURRENT_PAGE.toString())
                .params("count",String.valueOf(PAGE_SIZE))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        String json = response.body();

                        // Items are only touched after the whole response has parsed. A reply
                        // that fails to parse shows the error view, as a failed request does.
                        if (parsePostItems(json)){

                            // A fresh load replaces the list; a load-more appends to it.
                            if (!loadMore) {
                                mAdapter.clear();
                            }
                            mAdapter.addItems(bodys);

                            // With PAGE_SIZE 10, a reply of 7 posts sets isLastPage, while exactly
                            // 10 leaves paging open, so a following empty page can still be asked
                            // for.
                            isLastPage = bodys.size() < PAGE_SIZE;

                            hideProgressDialog();
                            isLoading = false;
                        } else {
                            failureView();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        failureView();
                    }
                });

    }

    /**
     * 解析收藏列表
     */
    private boolean parsePostItems(String json) {

        // The new list is built locally and assigned to bodys only after every entry has parsed,
        // so a JSONException part way through leaves bodys as it was and returns false after
        // logging under this screen's name.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);

            ArrayList<PostListBody> posts = new ArrayList<>();
            JSONArray postsJson = jsonObject.getJSONArray("posts");

            for (int i = 0; i < postsJson.length(); i++) {
                JSONObject postJson = postsJson.getJSONObject(i);
                PostListBody postItem = new PostListBody(postJson);
                posts.add(postItem);
            }

            bodys = posts;

            return true;

        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(screen_name, e);
        }

        return false;
    }


    /**
     * Hides the list, shows layout_info with the error layout and a network error message, and
     * dismisses the progress dialog for both failure paths; tapping the error reloads from page
     * one.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        //填充错误的布局
        view_404 = LayoutInflater.from(getContext()).inflate(R.layout.view_404, layout_info, true);
        TextView textView = view_404.findViewById(R.id.txt_404);
        textView.setText(requireContext().getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the container first keeps repeated failures from stacking several error
                // layouts inside it.
                layout_info.removeAllViews();
                request(true, false);
                //重新加载布局
                layout_info.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag set in request, dropping any favorites request still pending
        // when the fragment is destroyed.
        OkGo.getInstance().cancelTag("post_get_favorites");
    }

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                // Loads more when the visible count doubled plus the first visible position
                // reaches the total, e.g. 5 visible, first at 10, 20 total gives 5*2+10 = 20 >=
                // 20. The position is -1 when nothing is laid out, and the list must already hold
                // at least one full page.
                if (visibleItemCount * 2 + firstVisibleItemPosition >= totalItemCount
                        && firstVisibleItemPosition >= 0
                        && totalItemCount >= PAGE_SIZE) {
                    // The page is advanced before request sends it, since loadMore keeps request
                    // from resetting it.
                    CURRENT_PAGE += 1;
                    request(false, true);
                }
            }
        }
    };

}
