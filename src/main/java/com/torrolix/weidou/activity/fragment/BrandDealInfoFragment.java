/*
 * Shows the list of info entries for one brand post and pages in more of them from a web API when
 * the user scrolls to the bottom. getInstance packs the post, its first entries and an id into the
 * arguments, and onCreateView reads them and builds the view once. initView picks the empty, short
 * or pageable layout from the starting list. Each load-more calls getBrandListCateData with
 * lastId, and a Result callback then replaces or extends the shared list and moves lastId forward.
 * A report row opens a mail app about the post.
 */
package com.torrolix.weidou.activity.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.adapter.BrandDealListAdapter;
import com.torrolix.weidou.customwidget.ToastUtils;
import com.torrolix.weidou.entity.InfoListBean;
import com.torrolix.weidou.pojo.BrandDetailBody;
import com.torrolix.weidou.smartrefreshlayout.SmartRefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;
import com.torrolix.weidou.smartrefreshlayout.listener.OnLoadMoreListener;
import com.torrolix.weidou.util.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BrandDealInfoFragment extends Fragment {
    private static final String TAG = "BrandDealInfoFragment";

    private View view;
    private BrandDetailBody body;
    private Context context;
    private LinearLayout llNothing,layout_post_report;
    private RecyclerView rvDynamic;
    private NestedScrollView sv;
    private TextView report;
    private SmartRefreshLayout smartRefreshLayout;
    private BrandDealListAdapter mBranddeallistadapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Entries on screen; this reference is swapped for the argument list in onCreateView and for
     * the parsed list on a first-page response.
     */
    private List<InfoListBean> list = new ArrayList<>();
    /**
     * Id of the last entry shown, used as the paging cursor; while it stays 0 a load-more asks for
     * the first page instead.
     */
    private int lastId;
    /**
     * Path segment for the list requests; it is empty when the "id" argument is absent.
     */
    private String post_id;


    private FrameLayout vLoadingView;


    /**
     * The keys used here must match the ones onCreateView reads; list and body are stored as
     * Serializable so they survive fragment recreation.
     */
    public static BrandDealInfoFragment getInstance(BrandDetailBody body, ArrayList<InfoListBean> list_post_attachments,String id){
        BrandDealInfoFragment info = new BrandDealInfoFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("body", body);
        bundle.putSerializable("list_post_attachments", list_post_attachments);
        bundle.putString("id",id);
        info.setArguments(bundle);
        return info;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept across calls; it is detached from its old parent first, because a view
        // with a parent cannot be added again, and initView is not rerun.
        if(view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if(parent != null) {
                parent.removeView(view);
            }
            return view;
        }
        view = inflater.inflate(R.layout.info_fragment,container,false);
        // Kept for OnSendEmailClick, which needs it for a string resource.
        context = getActivity();
        body = (BrandDetailBody)getArguments().getSerializable("body");
        post_id = getArguments().getString("id","");
        // The arguments must come from getInstance, since initView calls isEmpty on this list.
        list = (ArrayList<InfoListBean>) getArguments().getSerializable("list_post_attachments");

        initView();

        return view;
    }

    public void initView(){
        llNothing = view.findViewById(R.id.ll_nothing);
        rvDynamic = view.findViewById(R.id.rv_dynamic);
        layout_post_report=view.findViewById(R.id.layout_post_report);
        smartRefreshLayout = view.findViewById(R.id.srl_refresh);
        sv = view.findViewById(R.id.scroll_brand_detail);
        report=view.findViewById(R.id.txt_post_report);
        // Only load-more paging is used; pull-to-refresh stays off in every branch below.
        smartRefreshLayout.setEnableRefresh(false);
        sv.setNestedScrollingEnabled(true);

        vLoadingView = view.findViewById(R.id.vLoadingView);
        sv.setVisibility(View.VISIBLE);
        vLoadingView.setVisibility(View.GONE);
        //上拉加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With lastId 0 this requests the first page (Result 100), otherwise the page
                // after lastId (Result 101).
                getBrandListCateData("https://api.example/", lastId,post_id);
            }
        });
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvDynamic.setLayoutManager(mLayoutManager);
        // The adapter starts with no data; setData fills it below or in Result.
        mBranddeallistadapter = new BrandDealListAdapter(requireContext(),null);
        rvDynamic.setAdapter(mBranddeallistadapter);
        layout_post_report.setOnClickListener(new OnSendEmailClick());

        // Fewer than 10 starting entries counts as the whole list, so load-more is turned off and
        // the report row is shown; with 10 or more, lastId becomes the 10th-or-later entry's id
        // and paging stays on. Example: 9 entries take the middle branch, 12 take the last with
        // lastId = id of entry 12.
        if (list.isEmpty()) {
            smartRefreshLayout.setEnableRefresh(false);
            llNothing.setVisibility(View.VISIBLE);
            rvDynamic.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
        } else if (list.size()<10){
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
            llNothing.setVisibility(View.GONE);
            rvDynamic.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);

            mBranddeallistadapter.setData(list);
            layout_post_report.setVisibility(View.VISIBLE);
            // A delay of 0 ends any load-more state at once.
            smartRefreshLayout.finishLoadMore(0);
       } else {
            smartRefreshLayout.setEnableRefresh(false);
            llNothing.setVisibility(View.GONE);
            rvDynamic.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            lastId = list.get(list.size()-1).getId();
            mBranddeallistadapter.setData(list);
            layout_post_report.setVisibility(View.GONE);
       }
    }

    /**
     * Builds a mail intent whose subject is the post title with its id in brackets and whose body
     * is the page-error text plus "Android" and the app version when one is known.
     */
    private class OnSendEmailClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            String str = GlobalApplication.getVersion();
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setType("*/*");

            intent.putExtra(Intent.EXTRA_SUBJECT, body.title+"("+body.id+")");
            String mBody = context.getString(R.string.page_error_str);
            mBody += "\n\nAndroid ";
            if (str != null&&!str.isEmpty()) {
                mBody += str;
            }

            intent.putExtra(Intent.EXTRA_TEXT, mBody);
            // setData clears the type set above, so the intent resolves by its mailto URI, which
            // ACTION_SENDTO needs to match mail apps.
            intent.setData(Uri.parse("mailto:" + "support@mail.example"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }


    /**
     * where = 100 handles a first-page response that replaces the list; where = 101 handles a next
     * page that is appended.
     */
    private class Result extends StringCallback {

        private final int where;

        public Result(int where) {
            this.where = where;
        }

        @Override
        public void onSuccess(Response<String> response) {
            String res = response.body();
            Gson gson = new Gson();
            try {
                // Any failure while parsing or updating the views falls into the catch below.
                JSONObject jsonObject = new JSONObject(res);
                if (where == 100) {
                    if (jsonObject.has("infoList")) {
                        list.clear();
                        list = gson.fromJson(jsonObject.optString("infoList"), new TypeToken<List<InfoListBean>>() {
                        }.getType());

                        // An empty first page ends paging and shows the report row; the early
                        // return skips the final finishLoadMore(0).
                        if (list.isEmpty()){
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishLoadMore(0);
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            smartRefreshLayout.setEnableLoadMore(false);
                            layout_post_report.setVisibility(View.VISIBLE);
                            return;
                        }else {
                            llNothing.setVisibility(View.GONE);
                            rvDynamic.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            // The next load-more continues after the last entry received.
                            lastId = list.get(list.size() - 1).getId();
                            mBranddeallistadapter.setData(list);
                        }
                    }
                }else if (where == 101) {
                    if (jsonObject.has("infoList")) {
                        List<InfoListBean> temp = gson.fromJson(jsonObject.optString("infoList"), new TypeToken<List<InfoListBean>>() {
                        }.getType());
                        // Gson yields null when infoList holds JSON null, so it is treated as an
                        // empty page.
                        if (temp == null) {
                            temp = new ArrayList<>();
                        }
                        // An empty page means the end: loading is disabled for good and the report
                        // row appears.
                        if (temp.isEmpty()){
                            smartRefreshLayout.finishLoadMore();
                            smartRefreshLayout.finishLoadMore(0);
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            smartRefreshLayout.setEnableLoadMore(false);
                            llNothing.setVisibility(View.GONE);
                            rvDynamic.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            layout_post_report.setVisibility(View.VISIBLE);
                            return;
                        }else {
                            llNothing.setVisibility(View.GONE);
                            rvDynamic.setVisibility(View.VISIBLE);
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            // The report row stays hidden while further pages may follow.
                            layout_post_report.setVisibility(View.GONE);
                            mBranddeallistadapter.setData(list);
                            // The cursor moves to the last id of this page, e.g. a page ending at
                            // id 42 makes the next request ".../from/42".
                            lastId = temp.get(temp.size() - 1).getId();
                            list.addAll(temp);
                        }
                    }
                }
            } catch (Exception e) {
                // Only a failed first page replaces the list with the empty placeholder; on later
                // pages the entries already shown stay.
                if (where == 100) {
                    llNothing.setVisibility(View.VISIBLE);
                    rvDynamic.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
                Log.d(TAG, "onError: ======"+e);
            }
            // Reached by every path that did not return, so the load-more indicator is always
            // stopped.
            smartRefreshLayout.finishLoadMore(0);
        }

        @Override
        public void onError(Response<String> response) {
            super.onError(response);
            // Any error, first page or not, hides the list and shows the empty state with a toast;
            // the catch covers requireContext, which throws when the fragment is no longer
            // attached.
            if (response != null) {
                try {
                    smartRefreshLayout.finishLoadMore();
                    llNothing.setVisibility(View.VISIBLE);
                    rvDynamic.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    layout_post_report.setVisibility(View.GONE);
                    ToastUtils.showShort(requireContext(),response.message());
                } catch (Exception e) {
                    Log.d(TAG, "onError: ======"+e);
                }
            }
        }
    }

    /**
     * fromId 0 selects the unpaged path and Result(100); any other value appends "/from/" plus the
     * id and uses Result(101). Example: post_id "7", fromId 42 gives url +
     * "api/info/list/brand/7/from/42". The two tags keep first-page and paging requests apart in
     * OkGo.
     */
    public void getBrandListCateData(String url, int fromId, String post_id) {
        if (fromId == 0) {
            Result result = new Result(100);
            ((GetRequest) OkGo.get(url + "api/info/list/brand/" + post_id).tag("info_list_brand")).execute(result);
        } else {
            Result result = new Result(101);
            ((GetRequest) OkGo.get(url + "api/info/list/brand/" + post_id + "/from/" + fromId).tag("info_list_brand_page")).execute(result);
        }
    }



}
