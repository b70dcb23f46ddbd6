/*
 * Shows the signed-in user's favourite deals and topics as a paged list that loads more as the
 * user scrolls. onCreate sets up analytics, then initView builds the adapter and its click
 * routing, sends the first request and attaches the scroll listener. Each request posts the stored
 * user cookie with a page number, and the parsed page either replaces or extends the adapter
 * contents. The isLoading and isLastPage flags gate the scroll listener so no page request starts
 * while one is pending or after a short page. A failure shows a tappable error view that reloads
 * from page 1.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.torrolix.weidou.adapter.DealListAdapter;
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.util.ActionBarType;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.MyPreferences;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealListActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    private final String TAG = "DealListActivity";
    /**
     * Used both as the expected page length for the last-page test and as the minimum list size
     * before scrolling may load more; the request sends the same count as a literal "10".
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Static, so the page number is shared by every instance of this activity; request resets it
     * to 1 on a fresh load and the scroll listener increments it before loading more.
     */
    private static Integer CURRENT_PAGE = 1;
    private RecyclerView mRecyclerView;
    private DealListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private ArrayList<GeneralListBody> bodys;
    private LinearLayout layout_info;
    private View view_404;

    private Tracker mTracker;
    private FirebaseAnalytics mFirebaseAnalytics;
    private String screen_name = "AFavorite_List";

    private boolean isLoading = false;
    private boolean isLastPage = false;



    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_list);

        GlobalApplication application = (GlobalApplication) getApplication();
        // The tracker is only created after privacy has been accepted, so it may be null when
        // passed to the adapter below.
        if(MyPreferences.getAppPerenceBoolean("accept_privacy")){
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(screen_name);
        }
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        initView();
    }

    @Override
    public void initView() {
        setActionBarLayout(getResources().getString(R.string.txt_mine_my_favourite), ActionBarType.WITHBACK);

        mRecyclerView = (RecyclerView) findViewById(R.id.list_posts);
        mLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setBackgroundResource(R.color.white);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new DealListAdapter(DealListActivity.this, new DealListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GeneralListBody primaryListBody) {
                // Routing by type: deals open the discount detail screen, topics without a url
                // open the topic detail screen, topics with a url open that url in a viewer, and
                // any other type does nothing.
                if(primaryListBody.type.equals("deal")) {
                    // the tracker only exists once privacy has been accepted
                    if (mTracker != null) {
                        mTracker.send(new HitBuilders.EventBuilder().setCategory(screen_name).setAction("DiscountClick").setLabel(primaryListBody.title).build());
                    }
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM,screen_name,"deal_click",primaryListBody.title);
                    Intent intent = new Intent(DealListActivity.this, DiscountDetailActivity.class);
                    intent.putExtra("id", primaryListBody.id.toString());
                    startActivity(intent);
                }
                else if(primaryListBody.type.equals("topic") && primaryListBody.url.isEmpty() ){
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM,screen_name,"topic_click",primaryListBody.title);
                    Intent intent = new Intent(DealListActivity.this, TopicDetailActivity.class);
                    intent.putExtra("id", primaryListBody.id.toString());
                    startActivity(intent);
                }
                else if(primaryListBody.type.equals("topic") && !primaryListBody.url.isEmpty() ){
                    logEvent(FirebaseAnalytics.Event.SELECT_ITEM,screen_name,"topic_click",primaryListBody.title);
                    Uri uri = Uri.parse(primaryListBody.url);
                    Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }
            }
        }, new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Log.i(TAG, "OnBannerClick: " + position);
            }
        },mFirebaseAnalytics,mTracker);

        mRecyclerView.setAdapter(mAdapter);

        // The first page loads with a blocking progress dialog before the scroll listener is
        // added.
        request(true,false);
        mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
        layout_info = (LinearLayout) findViewById(R.id.layout_info);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // bodys holds only the most recently parsed page, so position indexes into that page.
        GeneralListBody singlePost = bodys.get(position);
        Bundle params = new Bundle();
        params.putString("id",singlePost.id.toString());
        params.putString("title",singlePost.title);
        Intent intent = new Intent(DealListActivity.this, DiscountDetailActivity.class);
        intent.putExtras(params);
        startActivity(intent);
    }

    public void request(boolean loading, final boolean loadMore) {
        // Set before sending so the scroll listener cannot start a second request while this one
        // is pending.
        isLoading = true;
        if (!loadMore) {
            // A fresh load restarts at page 1; a load-more keeps the page the scroll listener
            // already advanced.
            CURRENT_PAGE = 1;
        }
        if (loading) {
            showProgressDialogNoCancelable("", getResources().getString(R.string.loading));
        }
        OkGo.<String>post("https://www.deals-app.example/rs1/deal/get_favorites/?os=Android")
                .tag("deal_list_activity_get_favorites")
                .params("cookie", MyPreferences.getAppPerenceAttribute("user_cookie"))
                .params("page", CURRENT_PAGE.toString())
                .params("count", "10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        // A body that fails to parse leaves the list unchanged and shows the
                        // error view, as a failed request does.
                        if (parseDealItems(result)) {
                            // Only a fresh load clears the adapter; a load-more appends the new
                            // page after the existing items.
                            if (!loadMore) {
                                mAdapter.clear();
                            }
                            mAdapter.addAll(bodys, 0);
                            // Example: a page of 7 items is under 10, so isLastPage becomes true
                            // and scrolling requests nothing further.
                            isLastPage = bodys.size() < PAGE_SIZE ? true : false;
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

    private RecyclerView.OnScrollListener recyclerViewOnScrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }


                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();
                    if (!isLoading && !isLastPage) {
                        // Loads early, when the remaining items are within two screens. Example: 5
                        // visible items, first visible at 6, 10 total gives 5*2+6=16>=10, so page
                        // 2 is requested.
                        if ((visibleItemCount * 2 + pastVisiblesItems) >= totalItemCount
                                && pastVisiblesItems >= 0
                                && totalItemCount >= PAGE_SIZE) {
                            CURRENT_PAGE++;
                            request(false, true);
                        }
                    }
                }
            };


    private boolean parseDealItems(String result) {
        try {
            // Entries go into a local list and bodys is replaced only after every entry parses, so
            // a JSON error midway leaves bodys holding the previous page.
            ArrayList<GeneralListBody> deal_list = new ArrayList<>();
            JSONObject jsonObj = new JSONObject(result);
            JSONArray datas = jsonObj.getJSONArray("posts");
            for (int i = 0; i < datas.length(); ++i) {
                JSONObject singleBodyObject = datas.getJSONObject(i);
                GeneralListBody singleBody = new GeneralListBody(singleBodyObject);
                deal_list.add(singleBody);
            }
            bodys = deal_list;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            return false;
        }

        return true;
    }

    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        // With attachToRoot true, inflate returns layout_info itself, so the text lookup and click
        // listener below act on that container.
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, layout_info,true);
        TextView textView = view_404.findViewById(R.id.txt_404);
        textView.setText(getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping clears the error view, reloads page 1 with the progress dialog and hides
                // the container again.
                layout_info.removeAllViews();
                request(true,false);
                layout_info.setVisibility(View.GONE);
            }
        });

        hideProgressDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels by the same tag set in request, so a pending favourites call does not deliver
        // callbacks after the activity is gone.
        OkGo.getInstance().cancelTag("deal_list_activity_get_favorites");
    }
}
