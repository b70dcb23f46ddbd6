/*
 * Shows the brand index: all brands fetched from the server, grouped under # and A to Z, with a
 * letter sidebar for jumping and a search box whose suggestions are the brand titles. onCreate
 * gets the analytics trackers and asks for an options menu, onCreateView builds the views through
 * initView, and onActivityCreated creates the adapter and starts request(true);
 * onCreateOptionsMenu attaches the search view found in initView. A reply is parsed by
 * parseStoreItems into list_store_title and list_brand_title, then copied into the adapter,
 * sidebar and suggestions. Tapping a brand or searching its exact title opens BrandDetailActivity
 * with its id and title.
 */
package com.torrolix.weidou.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camnter.easyrecyclerviewsidebar.EasyFloatingImageView;
import com.camnter.easyrecyclerviewsidebar.EasyRecyclerViewSidebar;
import com.camnter.easyrecyclerviewsidebar.sections.EasyImageSection;
import com.camnter.easyrecyclerviewsidebar.sections.EasySection;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.torrolix.weidou.activity.BrandDetailActivity;
import com.torrolix.weidou.activity.R;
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
 * 品牌页面
 */
public class BrandFragment extends BaseFragment implements EasyRecyclerViewSidebar.OnTouchSectionListener {
    private final String TAG = "BrandFragment";
    /**
     * All brands in section order, rebuilt by parseStoreItems; the search listeners look titles up
     * here.
     */
    private ArrayList<StoreTitleBody> list_store_title;
    /**
     * Titles in the same order as list_store_title, turned into the search suggestions array after
     * each successful load.
     */
    private ArrayList<String> list_brand_title = new ArrayList<>();
    /**
     * Section keys read from the reply, in this order; it fixes the list order, and a brand under
     * a key outside # and A to Z is never read.
     */
    private char[] list_store_section;
    private StoreTitleListAdapter mAdapter;
    private MaterialSearchView searchView;
    private RecyclerView imageSectionRv;
    private EasyRecyclerViewSidebar imageSidebar;
    private TextView imageFloatingTv;
    private EasyFloatingImageView imageFloatingIv;
    private RecyclerView.LayoutManager mBrandLayoutManager;
    private LinearLayout layout_search;
    private LinearLayout layout_info;
    private View view_404;

    /**
     * Name reported to both analytics services in onResume and passed along with brand click
     * events.
     */
    private String screen_name = "BrandList";
    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private ImageButton mSearchSelector;


    public BrandFragment() {
        list_store_title = new ArrayList<>();
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_brand, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is made here, after onCreateView has found imageSectionRv, and before
        // request(true), whose reply handler fills it.
        mAdapter = new StoreTitleListAdapter(getContext(), new StoreTitleListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(StoreTitleBody storeTitleBody) {
                itemClick(storeTitleBody.id.toString(), storeTitleBody.title);
            }
        });
        imageSectionRv.setAdapter(mAdapter);
        request(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //在这个位置，为变量赋值分析
        mTracker = ((GlobalApplication) getActivity().getApplication()).getDefaultTracker();
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Without this, the fragment's onCreateOptionsMenu is not called and the search view never
        // gets its menu item.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        searchView.setMenuItem(item);
    }
    @Override
    public void onResume() {
        super.onResume();

        Log.i(TAG, "Setting screen name: " + screen_name);

        // The Google Analytics screen hit is sent only once the user has accepted the privacy
        // terms.
        if(MyPreferences.getAppPerenceBoolean("accept_privacy")){
            mTracker.setScreenName(screen_name);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }

        mFirebaseAnalytics.setCurrentScreen(getActivity(), screen_name, null /* class override */);
    }

    //初始化各种控件
    @Override
    public void initView() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        //titlebar
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        appCompatActivity.setSupportActionBar(toolbar);
        // The toolbar becomes the activity's action bar, which holds the search menu item; its
        // title is hidden.
        appCompatActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);


        //品牌列表
        list_store_section = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
        imageSectionRv = rootView.findViewById(R.id.section_rv);
        imageSidebar = rootView.findViewById(R.id.section_sidebar);
        //侧边栏浮动的 textView 部件 需要自行控制展示与隐藏
        imageFloatingTv = rootView.findViewById(R.id.section_floating_tv);
        //侧边栏浮动的 ImageView 部件 需要自行控制展示与隐藏
        imageFloatingIv = rootView.findViewById(R.id.section_floating_iv);
        layout_info = rootView.findViewById(R.id.layout_error_info);

        RelativeLayout floatHead = rootView.findViewById(R.id.section_floating_rl);

        if (imageSectionRv != null) {
            mBrandLayoutManager = new LinearLayoutManager(getActivity());
            imageSectionRv.setLayoutManager(mBrandLayoutManager);
            imageSectionRv.setHasFixedSize(true);
        }

        //设置侧边栏滚动以及字母部件
        imageSidebar.setFloatView(floatHead);
        imageSidebar.setOnTouchSectionListener(this);

        //Search
        searchView = (MaterialSearchView) rootView.findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);

        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit matches a brand title exactly but ignoring case, so "nike" opens "Nike";
                // every matching brand is opened, so duplicate titles start several detail
                // screens.
                String lowerQuery = query.toLowerCase();
                for (StoreTitleBody storeTitleBody : list_store_title) {
                    if ((storeTitleBody.title != null) && (storeTitleBody.title.toLowerCase().equals(lowerQuery))) {
                        itemClick(storeTitleBody.id.toString(), storeTitleBody.title);
                        searchView.closeSearch();
                    }
                }
                Log.i(TAG, "onQueryTextSubmit: " + query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing text equal to a title in the same case opens it at once, without submit;
                // here "nike" would not match "Nike".
                for (StoreTitleBody storeTitleBody : list_store_title) {
                    if ((storeTitleBody.title != null) && (storeTitleBody.title.equals(newText))) {
                        itemClick(storeTitleBody.id.toString(), storeTitleBody.title);
                        searchView.closeSearch();
                    }
                }
                Log.i(TAG, "onQueryTextChange: " + newText);
                return false;
            }
        });

        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }
        });
    }

    /**
     * Logs a select-item event for this screen, then opens the brand detail with the "id" and
     * "title" extras.
     */
    private void itemClick(String id, String brand_title) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", brand_title);

        logEvent(FirebaseAnalytics.Event.SELECT_ITEM, this.screen_name,"brand_click", brand_title);

        Intent intent = new Intent(getContext(), BrandDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Refills list_store_title and list_brand_title from the reply. Brands parsed before a JSON
     * error stay in both lists.
     */
    private boolean parseStoreItems(String response) {
        try {
            // Expects "posts" to be an object keyed by section letter, each key holding an array
            // of brands, such as {"posts": {"B": [...], "A": [...]}}; keys are read in
            // list_store_section order, so A's brands come before B's whatever the reply's order.
            JSONObject jsonObject = new JSONObject(response).getJSONObject("posts");
            JSONArray jsonArray;
            // Both lists are emptied before filling, so a reload does not duplicate brands.
            list_store_title.clear();
            list_brand_title.clear();

            for (char section : list_store_section) {
                String sec_str = Character.toString(section);
                if (jsonObject.has(sec_str)) {
                    jsonArray = jsonObject.getJSONArray(sec_str);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject categoryObject = jsonArray.getJSONObject(i);
                        // Each brand keeps the section key it came from.
                        StoreTitleBody emp = new StoreTitleBody(categoryObject, sec_str);
                        list_store_title.add(emp);
                        list_brand_title.add(emp.title);
                    }
                }
            }
            return true;
        } catch (JSONException e) {
            ExceptionUtil.printAndRecord(TAG, e);
            return false;
        }
    }


    //===============easy_recyclerview_sidebar===============
    @Override
    public void onTouchImageSection(int position, EasyImageSection easyImageSection) {
        Log.d(TAG, "onTouchImageSection: " + position);
    }

    @Override
    public void onTouchLetterSection(int position, EasySection easySection) {
        // The letter preview replaces the image preview, and the list jumps to the first position
        // the adapter gives for the touched section.
        this.imageFloatingTv.setVisibility(View.VISIBLE);
        this.imageFloatingIv.setVisibility(View.INVISIBLE);
        this.imageFloatingTv.setText(easySection.letter);
        this.scrollToPosition(this.mAdapter.getPositionForSection(position));
    }

    private void scrollToPosition(int position) {
        Log.d(TAG, "scrollToPosition: " + position);
        ((LinearLayoutManager) this.imageSectionRv.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }

    public void request(boolean loads) {
        // A new Retrofit is built on each call; only a raw ResponseBody is requested, so no
        // converter is added and the JSON is parsed by hand in parseStoreItems.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://www.app-host.example/rs1/")
                .build();

        WeidouAPI.GetBrandListRequest_Interface request_postItem = retrofit.create(WeidouAPI.GetBrandListRequest_Interface.class);

        // The brand list is requested for the app's current language type, with a fixed second
        // argument "0".
        Call<ResponseBody> call = request_postItem.getCall(LanguageUtil.getLanguageType(), "0");

        // Both callers pass true, so the non-cancelable loading dialog is shown for each load;
        // hideProgressDialog in onResponse or failureView closes it.
        if (loads) {
            showProgressDialogNoCancelable("", requireContext().getResources().getString(R.string.loading));
        }
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A reply that comes after the user has left the screen is dropped.
                if (!isAdded()) {
                    return;
                }
                // Retrofit gives a null body for non-2xx replies, so an HTTP error reaches the
                // failure view just like a network failure.
                if (response.body() != null) {
                    try {
                        // string() reads the body stream once; an IOException while reading is
                        // only printed, and the dialog is still hidden below.
                        String strbody = response.body().string();
                        // On a parse failure the adapter, sidebar and suggestions keep what they
                        // showed before.
                        if (parseStoreItems(strbody)) {
                            mAdapter.clear();
                            mAdapter.addAll(list_store_title);
                            imageSidebar.setSections(mAdapter.getSections());
                            // Each successful load jumps back to the first section.
                            scrollToPosition(mAdapter.getPositionForSection(0));

                            String[] str = new String[list_brand_title.size()];
                            str = list_brand_title.toArray(str);
                            searchView.setSuggestions(str);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    hideProgressDialog();
                } else {
                    failureView();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // As in onResponse, a failure after the fragment is detached is ignored, since
                // failureView needs the context and activity.
                if (!isAdded()) {
                    return;
                }
                failureView();
            }
        });

    }

    private void failureView() {
        System.out.println("连接失败");
        layout_info.setVisibility(View.VISIBLE);
        // With attachToRoot true, inflate returns layout_info itself, so view_404 is the whole
        // error container and the click listener covers all of it.
        view_404 = LayoutInflater.from(getContext()).inflate(R.layout.view_404, layout_info, true);
        TextView txt_404 = view_404.findViewById(R.id.txt_404);
        txt_404.setText(requireActivity().getString(R.string.network_error_str));
        view_404.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap removes the inflated error view, reloads with the dialog and hides the
                // container; another failure inflates it again.
                layout_info.removeAllViews();
                request(true);
                layout_info.setVisibility(View.GONE);
            }
        });
        hideProgressDialog();
    }
}
