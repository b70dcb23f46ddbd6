/*
 * Shows a single-column list of deals and topics loaded page by page from a favorites endpoint,
 * and sends each tap to a screen chosen by the item's type. request posts the page and page size,
 * parseDealItems turns the reply's "posts" array into bodys, and onSuccess clears or appends
 * adapter data depending on loadmore. The scroll listener bumps CURRENT_PAGE and requests the next
 * page while isLoading and isLastPage are both false. failureView replaces the list with an error
 * view that reloads page 1 when tapped. Unlike the brand list, it builds that view only while a
 * context is available.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.activity.DiscountDetailNewActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.adapter.DealListAdapter;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.MyPreferences;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealListFragment extends BaseFragment {
    /**
     * Sent as "count". A reply with fewer items than this sets isLastPage.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Each instance of this fragment keeps its own counter, separate from the brand list's.
     */
    private Integer CURRENT_PAGE = 1;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private DealListAdapter mAdapter;
    private LinearLayout layout_info;
    private View view_404;
    /**
     * Holds the last successfully parsed page. onSuccess reads it only after parseDealItems
     * returns true.
     */
    private ArrayList<GeneralListBody> bodys;
    private String mTitle;
    /**
     * Raised by every request and cleared only on a successful reply. While set, scrolling starts
     * no further page.
     */
    private boolean isLoading = false;
    /**
     * Taken from each successful reply's size, and checked by the scroll listener before it
     * requests more.
     */
    private boolean isLastPage = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private String screen_name = "Deal_List_Page";

    public static DealListFragment getInstance(String title) {
        DealListFragment sf = new DealListFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GlobalApplication application = (GlobalApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        // onCreate runs before onCreateView, so both analytics objects are already set when they
        // are passed into the adapter below.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, null);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.list_posts);

        // A plain vertical list, unlike the two-column brand grid.
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setBackgroundResource(R.color.white);
        mRecyclerView.setHasFixedSize(true);
        // The adapter receives the item click handler, a banner click handler and both analytics
        // objects.
        mAdapter = new DealListAdapter(getContext(), new DealListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GeneralListBody item) {

                // Routing by type: "deal" goes to a discount screen, "topic" with an empty url
                // goes to the topic screen, and "topic" with a url is opened by an outside app.
                // Any other type does nothing.
                if (item.type.equals("deal")) {
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory(screen_name)
                            .setAction("DiscountClick")
                            .setLabel(item.title)
                            .build());
                    logEvent("select_item",screen_name,"deal_click",item.title);
                    Intent intent;
                    // A fromType of 0 opens DiscountDetailActivity. Every other value opens
                    // DiscountDetailNewActivity.
                    if (item.fromType == 0) {
                        intent = new Intent(DealListFragment.this.getContext(), DiscountDetailActivity.class);
                    } else {
                        intent = new Intent(DealListFragment.this.getContext(), DiscountDetailNewActivity.class);
                    }
                    // The id is passed as a string extra, from its toString.
                    intent.putExtra("id", item.id.toString());
                    DealListFragment.this.startActivity(intent);
                } else if (item.type.equals("topic") && item.url.isEmpty()) {
                    logEvent("select_item",screen_name,"topic_click",item.title);
                    Intent intent = new Intent(DealListFragment.this.getContext(), TopicDetailActivity.class);
                    intent.putExtra("id", item.id.toString());
                    DealListFragment.this.startActivity(intent);
                } else if (item.type.equals("topic") && !item.url.isEmpty()) {
                    logEvent("select_item",screen_name,"topic_click",item.title);
                    // ACTION_VIEW hands the url to whatever app handles it. If no app can,
                    // startActivity throws ActivityNotFoundException, which is logged.
                    Uri uri = Uri.parse(item.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        DealListFragment.this.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ExceptionUtil.printAndRecord(screen_name, e);
                    }
                }
            }
        }, new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Banner taps are only logged with their position.
                Log.i(screen_name, "OnBannerClick: " + position);
            }
        }, mFirebaseAnalytics, mTracker);
        mRecyclerView.setAdapter(mAdapter);
        // First load: resets to page 1 and shows the blocking dialog. The reply replaces the list.
        request(true, false);
        //==========================Error Layout=========================================
        layout_info = view.findViewById(R.id.layout_info);
        //==========================OnScrollListener=========================================
        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        return view;
    }

    @Override
    public void initView() {

    }

    /**
     * loadmore false resets to page 1 and makes the reply replace the adapter's items. loadmore
     * true keeps the page the scroll listener already incremented and appends. showLoadingdlg only
     * decides whether the non-cancelable dialog appears.
     */
    public void request(final boolean showLoadingdlg, final boolean loadmore) {
        isLoading = true;
        if (!loadmore) {
            CURRENT_PAGE = 1;
        }
        if (showLoadingdlg) {
            showProgressDialogNoCancelable("", requireContext().getResources().getString(R.string.loading));
        }
        // The tag lets onDestroy cancel this call. The cookie comes from stored preferences, and
        // page/count select the slice.
        OkGo.<String>post("https://api.example/rs1/deal/get_favorites/?os=Android")
                .tag("deal_fragment_get_favorites")
                .params("cookie", MyPreferences.getAppPerenceAttribute("user_cookie"))
                .params("page", CURRENT_PAGE.toString())
                .params("count", PAGE_SIZE + "")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = response.body();
                        // Malformed JSON, or a reply with no "posts" array, is handled the same as
                        // a network error.
                        if (parseDealItems(msg)) {
                            if (!loadmore) {
                                // Only a fresh first page clears the adapter. Scroll-triggered
                                // pages are appended to what is already shown.
                                mAdapter.clear();
                            }
                            // The second argument is 0 for both first and later pages.
                            mAdapter.addAll(bodys, 0);
                            // For example, 10 posts means more may follow, while 4 or 0 ends
                            // paging.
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
     * Builds a local list and assigns bodys only after every entry has parsed. A JSONException
     * leaves bodys unchanged and returns false. An empty "posts" array returns true with an empty
     * list.
     */
    private boolean parseDealItems(String response) {
        try {
            JSONObject objResp = new JSONObject(response);
            ArrayList<GeneralListBody> dinfos = new ArrayList<>();
            JSONArray objs = objResp.getJSONArray("posts");
            for (int i = 0; i < objs.length(); i++) {
                JSONObject obj = objs.getJSONObject(i);
                GeneralListBody info = new GeneralListBody(obj);
                dinfos.add(info);
            }
            bodys = dinfos;
            return true;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(screen_name, e);
            return false;
        }
    }


    private RecyclerView.OnScrollListener recyclerViewOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Example for this one-column list: with 5 rows laid out, the first visible at 10 and
            // 20 loaded, 5*2+10=20 reaches the total and loads the next page. With the first
            // visible at 9, 19 is below 20 and nothing happens. A first visible of -1 (nothing
            // laid out) and a first list shorter than PAGE_SIZE never trigger.
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                if ((visibleItemCount * 2 + firstVisibleItems) >= totalItemCount
                        && firstVisibleItems >= 0
                        && totalItemCount >= PAGE_SIZE) {
                    // Advanced here because request leaves the page unchanged when loadmore is
                    // true.
                    CURRENT_PAGE++;
                    request(false, true);
                }
            }
        }
    };

    /**
     * Always hides the list, shows the error container and dismisses the dialog. The error text
     * and the retry tap are set up only when getContext is non-null, so a detached fragment gets
     * an empty container.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        if(getContext()!= null){
            // With attachToRoot true, inflate returns layout_info, so view_404 is the container
            // itself and a tap anywhere on it retries.
            view_404 = LayoutInflater.from(getContext()).inflate(R.layout.view_404, layout_info, true);
            TextView txt_404 = view_404.findViewById(R.id.txt_404);
            txt_404.setText(requireActivity().getString(R.string.network_error_str));
            view_404.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layout_info.removeAllViews();
                    // The retry starts again at page 1 with the dialog, then puts the list back in
                    // place of the error container.
                    request(true, false);
                    layout_info.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            });
        }
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending under this fragment's tag.
        OkGo.getInstance().cancelTag("deal_fragment_get_favorites");
    }
}
