/*
 * Shows one category's stores as a list grouped by initial letter, with a letter sidebar for
 * jumping between groups. onCreate reads the category id from the launching intent, wires the
 * views, builds the adapter and calls request. request fetches the list over Retrofit and hands
 * the raw JSON to parseStoreItems, which appends entries to list_store_title. The adapter is then
 * refilled from that list, the sidebar takes the adapter's sections, and the list scrolls to the
 * section index given in the "iterator" extra. Tapping a row opens BrandDetailActivity; a failed
 * or empty response shows an error view whose tap retries the request.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camnter.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.StoreTitleListAdapter;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.StoreTitleBody;
import com.torrolix.weidou.util.ExceptionUtil;
import com.torrolix.weidou.util.GlobalApplication;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.MyPreferences;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Implementing OnTouchSectionListener routes sidebar touches back to onTouchLetterSection and
 * onTouchImageSection.
 */
public class StoreTitleListActivity extends BaseActivity implements EasyRecyclerViewSidebar.OnTouchSectionListener {

    private final String TAG = StoreTitleListActivity.class.getSimpleName();
    public StoreTitleListAdapter mAdapter;
    private RecyclerView.LayoutManager mStoreLayoutManager;
    /**
     * Category id from the "id" extra, sent with every request.
     */
    private String cat_id;
    /**
     * The order '#' then A to Z fixes the order in which groups are appended during parsing.
     */
    private char[] list_store_section;
    /**
     * Holds every parsed entry; request passes it to the adapter with addAll after a successful
     * parse.
     */
    private ArrayList<StoreTitleBody> list_store_title = new ArrayList<>();

    private RecyclerView imageSectionRv;
    private EasyRecyclerViewSidebar imageSidebar;
    private TextView imageFloatingTv;
    private EasyFloatingImageView imageFloatingIv;

    /**
     * Kept as a field because onResponse reads the "iterator" extra long after onCreate returns.
     */
    private Bundle datas;
    private LinearLayout layout_info;
    private View view_404;
    private LinearLayout layout_search;

    //Google Analytics
    private Tracker mTracker;
    /**
     * Screen name attached to each analytics screen-view hit.
     */
    private String name = "AStore_Title_List";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_title_list);

        // Obtain the shared Tracker instance.
        GlobalApplication application = (GlobalApplication) getApplication();
        // Without privacy consent mTracker is left null here and only assigned in onResume.
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker = application.getDefaultTracker();
            mTracker.setScreenName(name);
        }

        // getExtras returns null if the launching intent has no extras, so callers must supply
        // "id" here and "iterator" for onResponse.
        datas = getIntent().getExtras();
        cat_id = datas.getString("id");
        initView();

        // Must be set before request runs, since parseStoreItems looks up one JSON key per
        // character.
        list_store_section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        mAdapter = new StoreTitleListAdapter(this, new StoreTitleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StoreTitleBody item) {
                Log.d(TAG, "onItemClick: " + item.id + item.title);

                Bundle bundle = new Bundle();
                // The id is passed on as a string together with the title as the two extras
                // BrandDetailActivity receives.
                bundle.putString("id", item.id.toString());
                bundle.putString("title", item.title);
                Intent intent = new Intent(StoreTitleListActivity.this, BrandDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Runs after initView, which assigned imageSectionRv and its layout manager.
        imageSectionRv.setAdapter(mAdapter);

        // true shows a non-cancelable loading dialog until the response or failure arrives.
        request(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "Setting screen name: " + name);

        // The tracker is fetched every time, but a screen-view hit is only sent with consent.
        mTracker = ((GlobalApplication) getApplication()).getDefaultTracker();
        if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
            mTracker.setScreenName(name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    @Override
    public void initView() {
        imageSectionRv = (RecyclerView) findViewById(R.id.section_rv);
        imageSidebar = (EasyRecyclerViewSidebar) findViewById(R.id.section_sidebar);
        imageFloatingTv = (TextView) findViewById(R.id.section_floating_tv);
        imageFloatingIv = (EasyFloatingImageView) findViewById(R.id.section_floating_iv);
        layout_info = (LinearLayout) findViewById(R.id.layout_error_info);
        findViewById(R.id.actionbar_with_share_favorite).setVisibility(View.GONE);


        // Floating View
        RelativeLayout imageFloatingLayout = (RelativeLayout) findViewById(R.id.section_floating_rl);

        if (imageSectionRv != null) {
            // scrollToPosition later casts the layout manager to LinearLayoutManager, so it relies
            // on the one set here.
            mStoreLayoutManager = new LinearLayoutManager(this);
            imageSectionRv.setLayoutManager(mStoreLayoutManager);
            imageSectionRv.setHasFixedSize(true);
        }
        // The floating layout holds the letter text and image that onTouchLetterSection fills in
        // while the sidebar is touched.
        imageSidebar.setFloatView(imageFloatingLayout);
        imageSidebar.setOnTouchSectionListener(this);
    }

    /**
     * Opens SearchDetailActivity with a "content" extra of "0".
     */
    private class OnListHeadClick implements android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(StoreTitleListActivity.this, SearchDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("content", "0");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Expects {"posts": {"A": [...], "#": [...]}} and walks the section characters in order,
     * turning each array element into a StoreTitleBody tagged with its letter. For posts
     * {"B":[x,y], "#":[z]} the list gains z under "#", then x and y under "B". Any JSONException
     * returns false, but entries appended before it stay in list_store_title.
     */
    private boolean parseStoreItems(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            //Store Items
            obj = obj.getJSONObject("posts");
            for (char iterator : list_store_section) {
                String sectorTxt = Character.toString(iterator);
                // Letters with no key in posts are skipped, so empty groups simply produce no
                // entries.
                if (obj.has(sectorTxt)) {
                    JSONArray temp_arr = obj.getJSONArray(sectorTxt);
                    for (int i = 0; i < temp_arr.length(); i++) {
                        JSONObject item_station = temp_arr.getJSONObject(i);
                        StoreTitleBody storeTitleBody = new StoreTitleBody(item_station, sectorTxt);
                        list_store_title.add(storeTitleBody);
                    }
                }
            }
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            return false;
        }
        return true;
    }

    @Override
    public void onTouchImageSection(int position, EasyImageSection imageSection) {
        // Image sections get no behavior beyond logging.
        Log.d(TAG, "onTouchImageSection: " + position);
    }

    @Override
    public void onTouchLetterSection(int position, EasySection letterSection) {
        // Letter touches show the text float and hide the image float, which is only meaningful
        // for image sections.
        imageFloatingTv.setVisibility(View.VISIBLE);
        imageFloatingIv.setVisibility(View.INVISIBLE);
        imageFloatingTv.setText(letterSection.letter);

        // The sidebar position is a section index, and the adapter maps it to the row where that
        // group starts.
        scrollToPosition(mAdapter.getPositionForSection(position));
    }

    private void scrollToPosition(int index) {
        // scrollToPositionWithOffset with offset 0 pins the row to the top, whereas plain
        // scrollToPosition only scrolls until it is visible.
        Log.d(TAG, "scrollToPosition: " + index);
        ((LinearLayoutManager) imageSectionRv.getLayoutManager()).scrollToPositionWithOffset(index, 0);
    }

    public void request(boolean isvisual) {
        // With no converter factory registered, the call returns a raw ResponseBody that is parsed
        // by hand.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.news-portal.example/rs1/")
                .build();
        WeidouAPI.GetBrandListRequest_Interface wS =
                retrofit.create(WeidouAPI.GetBrandListRequest_Interface.class);
        // Parameters are the current language type and the category id.
        Call<ResponseBody> call = wS.getCall(LanguageUtil.getLanguageType(), cat_id);
        String msg = "";
        if (isvisual) {
            msg = getResources().getString(R.string.loading);
            showProgressDialogNoCancelable("", msg);
        }

        //网络请求
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //处理结果
                if (response.body() != null) {
                    try {
                        // string() reads the whole body stream and can be consumed only once,
                        // which is why the result is kept in a local.
                        String res_string = response.body().string();
                        if (parseStoreItems(res_string)) {
                            // Clearing first makes the adapter's contents replace, rather than
                            // extend, what it showed before.
                            mAdapter.clear();
                            mAdapter.addAll(list_store_title);
                            // Sections come from the adapter after it is filled, so the sidebar
                            // lists only groups that have entries.
                            imageSidebar.setSections(mAdapter.getSections());
                            // The "iterator" extra must hold an integer string; for "2" the list
                            // scrolls to the start of the section at index 2.
                            scrollToPosition(mAdapter.getPositionForSection(Integer.valueOf(datas.getString("iterator"))));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Reached after a successful parse, a failed parse or an IOException alike, so
                    // the dialog never stays up once a body arrives.
                    hideProgressDialog();
                } else {
                    // Retrofit leaves body() null for unsuccessful HTTP responses, which are shown
                    // as a network error.
                    failureView();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures such as no connection or timeout end up here.
                failureView();
            }
        });
    }

    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        // Because attachToRoot is true, inflate returns layout_info itself, so view_404 and its
        // click listener refer to the container.
        view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, layout_info,
                true);
        TextView txt = (TextView) view_404.findViewById(R.id.txt_404);
        txt.setText(getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the inflated error view first keeps repeated failures from stacking
                // several error layouts in the container.
                layout_info.removeAllViews();
                request(true);
                layout_info.setVisibility(View.GONE);
            }
        });
        // Closes the dialog that request opened, since no body arrived to close it.
        hideProgressDialog();
    }
}
