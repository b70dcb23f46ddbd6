/*
 * Shows a two-column grid of brands loaded page by page from a favorites endpoint, and opens a
 * brand detail screen when a brand is tapped. request posts the page number and page size.
 * parsePostItems turns the reply's "brands" array into bodys. onSuccess then either replaces or
 * appends the adapter's data, depending on loadmore. The scroll listener fetches later pages:
 * while neither isLoading nor isLastPage is set, it bumps CURRENT_PAGE and calls request. On a
 * parse or network failure, failureView swaps the list for an error view, and tapping that view
 * reloads page 1.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.activity.BrandDetailNewActivity;
import com.torrolix.weidou.activity.R;
import com.torrolix.weidou.adapter.BrandsListNewAdapter;
import com.torrolix.weidou.pojo.BrandsListBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.MyPreferences;
import com.torrolix.weidou.util.RecyclerViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandsListFragment extends BaseFragment {

    /**
     * Sent as "count" and also used to spot the end of the list: a reply with fewer than 10 brands
     * marks the last page.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Each instance of this fragment keeps its own page counter. A fresh load resets it to 1, and
     * each scroll-triggered load increments it before requesting.
     */
    private Integer CURRENT_PAGE = 1;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private BrandsListNewAdapter mAdapter;
    private View view_404;
    private LinearLayout layout_info;
    private String mTitle;
    /**
     * Handed to the adapter through setNewInstance. onSuccess clears this same list before showing
     * a fresh first page.
     */
    private List<BrandsListBody> mAdapterData = new ArrayList<>();
    /**
     * Holds the result of the latest successful parse. It is read only in onSuccess, right after
     * parsePostItems returns true.
     */
    private ArrayList<BrandsListBody> bodys;
    /**
     * Set at the start of every request and cleared only after a successful reply. While it is
     * true, the scroll listener starts no new page.
     */
    private boolean isLoading = false;
    /**
     * Recomputed from each successful reply. Once true, the scroll listener stops asking for pages
     * until a later reply holds a full page again.
     */
    private boolean isLastPage = false;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private String screen_name = "Brand_List_Page";

    public static BrandsListFragment getInstance(String title) {
        BrandsListFragment sf = new BrandsListFragment();
        sf.mTitle = title;
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Analytics tracker and the Firebase instance are fetched here, before the view
        // exists, because the item click handler built in onCreateView sends events through the
        // tracker.
        GlobalApplication application = (GlobalApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, null);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.list_posts);

        // GridLayoutManager extends LinearLayoutManager, so the field's type still provides
        // findFirstVisibleItemPosition to the scroll listener. The 2 sets two columns.
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        int gridSpace = 12;
        mRecyclerView.addItemDecoration(RecyclerViewUtil.INSTANCE.buildGridItemDecoration(requireActivity(), gridSpace));
        mRecyclerView.setBackgroundResource(R.color.white);


        mAdapter = new BrandsListNewAdapter();
        // Each tap sends one Analytics event and one logEvent, both labelled with the brand title,
        // then starts the detail screen with the id, the title and a fixed type label.
        mAdapter.setOnItemClickListener((adapter, p1, position) -> {

            BrandsListBody item = (BrandsListBody) adapter.getItem(position);
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("ASearch_List")
                    .setAction("BrandClick")
                    .setLabel(item.title)
                    .build());
            logEvent("select_item","SearchList", "brand_click", item.title);
            Bundle data = new Bundle();
            // The numeric id travels as a string extra.
            data.putString("id", String.valueOf(item.id));
            data.putString("title", item.title);
            data.putString("type", "全部品牌");
            Intent intent = new Intent(getContext(), BrandDetailNewActivity.class);
            intent.putExtras(data);
            startActivity(intent);
        });
        mRecyclerView.setAdapter(mAdapter);
        // The adapter is bound to mAdapterData before the first request, so the reply fills a list
        // the adapter already shows.
        mAdapter.setNewInstance(mAdapterData);
        // First load: page is reset to 1, the blocking dialog is shown, and the reply replaces any
        // existing items.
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
     * With loadmore false, the page is reset to 1 and the reply replaces the list. With loadmore
     * true, the page the scroll listener has already incremented is kept and the reply is
     * appended. For example, a third scroll-triggered load sends page=3. showLoadingdlg only
     * controls the non-cancelable dialog.
     */
    public void request(final boolean showLoadingdlg, final boolean loadmore) {
        isLoading = true;
        if (!loadmore) {
            CURRENT_PAGE = 1;
        }
        if (showLoadingdlg) {
            showProgressDialogNoCancelable("", requireContext().getResources().getString(R.string.loading));
        }
        // The tag lets onDestroy cancel this call. The cookie comes from stored preferences, page
        // and count drive paging, and name/value are sent as fixed strings.
        OkGo.<String>post("https://api.example/rs1/brand/get_favorites/?os=Android")
                .tag("brand_get_favorites")
                .params("cookie", MyPreferences.getAppPerenceAttribute("user_cookie"))
                .params("page", CURRENT_PAGE.toString())
                .params("count", PAGE_SIZE+"")
                .params("name", "v")
                .params("value", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String msg = response.body();
                        // A reply that is not JSON, or has no "brands" array, takes the same path
                        // as a network error.
                        if (parsePostItems(msg)) {
                            if (!loadmore) {
                                mAdapterData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            mAdapter.addData(bodys);
                            // For example, 10 brands leaves more pages possible, while 7 or 0
                            // marks this as the last page.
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
     * Items are collected in a local list and assigned to bodys only after every element has
     * parsed. A JSONException partway through therefore leaves bodys as it was and returns false.
     * An empty array parses to an empty list and returns true.
     */
    private boolean parsePostItems(String response) {
        try {
            JSONObject objResp = new JSONObject(response);
            ArrayList<BrandsListBody> dinfos = new ArrayList<>();
            JSONArray objs = objResp.getJSONArray("brands");
            for (int i = 0; i < objs.length(); i++) {
                JSONObject obj = objs.getJSONObject(i);
                BrandsListBody info = new BrandsListBody(obj);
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
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstVisibleItems = mLayoutManager.findFirstVisibleItemPosition();

            if (!isLoading && !isLastPage) {
                // Loads early, at about two screens from the end. For example, with 6 children
                // laid out, the first visible at 5 and 20 items in total, 6*2+5=17 is below 20, so
                // nothing happens. Once the first visible item reaches 8, 12+8=20 triggers a load.
                // The -1 returned when no item is visible is excluded, and a first list shorter
                // than PAGE_SIZE never triggers.
                if ((visibleItemCount * 2 + firstVisibleItems) >= totalItemCount
                        && firstVisibleItems >= 0
                        && totalItemCount >= PAGE_SIZE) {
                    // Incremented here because request leaves the page number alone when loadmore
                    // is true.
                    CURRENT_PAGE++;
                    request(false, true);
                }
            }
        }
    };

    /**
     * Prints a message, hides the list, shows the error container with the network-error text, and
     * dismisses the dialog. Tapping the error view clears it, restores the list and reloads page 1
     * with the dialog.
     */
    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        // With attachToRoot true, inflate returns layout_info itself. view_404 is therefore the
        // container, so the text lookup searches it and the tap listener covers the whole error
        // area.
        view_404 = LayoutInflater.from(getContext()).inflate(R.layout.view_404, layout_info, true);
        TextView txt_404 = view_404.findViewById(R.id.txt_404);
        txt_404.setText(requireActivity().getString(R.string.network_error_str));
        view_404.setOnClickListener(v -> {
            layout_info.removeAllViews();
            request(true, false);
            layout_info.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        });
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight under this tag when the fragment is destroyed.
        OkGo.getInstance().cancelTag("brand_get_favorites");
    }
}
