/*
 * Runs a post search screen: text submitted from the search field is sent to a paged search
 * endpoint, the JSON reply is parsed into post items and shown in a list, and tapping a post opens
 * its detail screen. submitSearch always starts from page one and replaces the list, while the
 * scroll listener asks for further pages that are appended. The isLoading and isLastPage flags,
 * together with the static page counter, keep paging from overlapping or running past the end. A
 * failed or empty reply shows an error view; tapping it repeats the first-page request.
 */
package com.torrolix.weidou.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.torrolix.weidou.adapter.PostListAdapter;
import com.torrolix.weidou.customwidget.ClearEditText;
import com.torrolix.weidou.network.WeidouAPI;
import com.torrolix.weidou.pojo.PostListBody;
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

public class SearchPostActivity extends BaseActivity
    implements View.OnTouchListener {

  private final String TAG = SearchPostActivity.class.getSimpleName();
  private static final int PAGE_SIZE = 10;
  /**
   * Static, so the page counter is shared by every instance of this activity; it is reset to 1 for
   * a fresh search and incremented before each next-page request.
   */
  private static Integer CURRENT_PAGE = 1;
  /**
   * Touch positions used by onTouch to detect a vertical drag.
   */
  private float lastY = 0;
  private float currentY = 0;
  private String searchString = "";
  /**
   * Screen name used for analytics screen views and as the suffix of the post-click event
   * category.
   */
  private String name = "Search_List";

  // google analytics
  private Tracker mTracker;
  private RecyclerView mRecyclerView;
  private PostListAdapter mAdapter;
  private LinearLayoutManager mLayoutManager;
  private ArrayList<PostListBody> list_posts;
  /**
   * Holds the items from the latest successful parse; request reads it right after parsePostItems
   * returns true.
   */
  private ArrayList<PostListBody> bodys;
  private ClearEditText search_content;
  private LinearLayout layout_info;
  private View view_404;
  private Bundle datas;
  /**
   * isLoading blocks scroll-triggered requests while one is in flight; isLastPage is set once a
   * page returns fewer than PAGE_SIZE items.
   */
  private boolean isLoading = false;
  private boolean isLastPage = false;
  private String screen_name;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_detail);

    GlobalApplication application = (GlobalApplication) getApplication();
    // The tracker is only fetched here when the privacy preference has been accepted; onResume
    // fetches it whatever the preference.
    if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
      mTracker = application.getDefaultTracker();
      // [START screen_view_hit]
      mTracker.setScreenName(name);
      // [END screen_view_hit]
    }

    // Keeps the keyboard hidden when the screen opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    // initView reads the "tracker" string from these extras and uses it as the category for search
    // events.
    this.datas = getIntent().getExtras();
    this.initView();
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.i(TAG, "Setting screen name: " + name);

    mTracker = ((GlobalApplication) getApplication()).getDefaultTracker();
    if (MyPreferences.getAppPerenceBoolean("accept_privacy")) {
      mTracker.setScreenName(name);
      mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    this.setScreen(this, name);
  }

  @Override
  public void initView() {
    this.search_content = findViewById(R.id.edit_search_detail);
    this.layout_info = (LinearLayout) findViewById(R.id.layout_search_detail_info);

    // The custom action id is KEYCODE_ENTER, which is why OnSearchSubmitListener also accepts that
    // value as an actionId.
    this.search_content.setImeActionLabel("Search", KeyEvent.KEYCODE_ENTER);
    this.search_content.setOnEditorActionListener(new OnSearchSubmitListener());
    screen_name = this.datas.getString("tracker");
    this.search_content.setHint(getString(R.string.search_suggestions));

    mRecyclerView = findViewById(R.id.list_posts);
    mLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLayoutManager);
    mRecyclerView.setBackgroundResource(R.color.white);
    mRecyclerView.setHasFixedSize(true);
    // Tapping a post sends analytics events and opens the detail screen with the post id passed as
    // a string extra.
    mAdapter = new PostListAdapter(this, new PostListAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(PostListBody item) {
        mTracker.send(new HitBuilders.EventBuilder().setCategory("A" + name)
            .setAction("PostClick").setLabel(item.title).build());
        logEvent("select_item", "SearchList", "post_click",
            item.title);
        Intent intent = new Intent(SearchPostActivity.this,
            PostDetailActivity.class);
        intent.putExtra("id", item.id.toString());
        startActivity(intent);
      }
    });
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.addOnScrollListener(recyclerViewOnScrollListener);
  }

  private class OnSearchSubmitListener implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent e) {
      // Accepts the search and go actions, the custom Enter id and a value equal to ACTION_DOWN;
      // whitespace-only input is ignored, so an empty search is never sent.
      if (actionId == EditorInfo.IME_ACTION_SEARCH
          || actionId == EditorInfo.IME_ACTION_GO
          || actionId == KeyEvent.KEYCODE_ENTER
          || actionId == KeyEvent.ACTION_DOWN) {
        String string = String.valueOf(search_content.getText().toString().trim());
        if (!string.equals("")) {
          searchString = string;
          submitSearch();
        }
      }
      // Returning false lets the field's default editor-action handling run as well.
      return false;
    }
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastY = event.getY();
        currentY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float y = event.getY();
        // A move only counts once the finger has travelled more than 63 units vertically from the
        // last recorded point; then the keyboard is hidden and the reference point moves, so small
        // jitters do not close it.
        if (Math.abs(y - lastY) > 63) {
          currentY = y;
          if ((int) (currentY - lastY) != 0)
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(search_content.getWindowToken(), 0);
          lastY = currentY;
        }
        break;
    }
    return false;
  }

  private boolean submitSearch() {
    String string = this.searchString;
    // Hiding the keyboard is best effort: any exception, for example when no view has focus, is
    // swallowed so the search still runs.
    try {
      // hide input keyboard
      ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
          .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    } catch (Exception e) {
    }

    mTracker.send(new HitBuilders.EventBuilder().setCategory(this.screen_name)
        .setAction("Search").setLabel(string).build());
    logEvent("select_item", this.screen_name,
        "search", string);

    // Shows the blocking progress dialog and restarts at page one, then scrolls the list back to
    // the top for the new results.
    request(true, false);
    mLayoutManager.scrollToPositionWithOffset(0, 0);
    return true;
  }

  public void request(boolean showDialog, boolean loadMore) {
    // Nothing is sent while searchString is empty, which also covers an error-view retry before
    // any search.
    if (!searchString.isEmpty() && searchString != null) {
      isLoading = true;
      // A fresh search resets paging; a load-more call keeps the page already incremented by the
      // scroll listener.
      if (!loadMore) {
        CURRENT_PAGE = 1;
      }
      final WeidouAPI.GetSearchRequest_Interface request = new Retrofit.Builder()
          .baseUrl("https://www.news-site.example/rs1/")
          .build().create(WeidouAPI.GetSearchRequest_Interface.class);
      // Passes the language, the type "post", the query, the page number as a string and
      // PAGE_SIZE.
      Call<ResponseBody> call = request.getCall(LanguageUtil.getLanguageType(),
          "post", searchString, "1", CURRENT_PAGE.toString(), PAGE_SIZE);
      if (showDialog) {
        showProgressDialogNoCancelable("", getResources().getString(R.string.loading));
      }
      call.enqueue(new Callback<ResponseBody>() {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
          if (response.body() != null) {
            try {
              String jsonString = response.body().string();
              // A parse failure leaves the list untouched but still closes the dialog below.
              if (parsePostItems(jsonString)) {
                if (!loadMore) {
                  mAdapter.clear();
                }
                mAdapter.addItems(bodys);
                // A short page marks the end: with PAGE_SIZE 10, a reply of 7 items sets
                // isLastPage and stops further scroll loads, while exactly 10 leaves it false.
                isLastPage = bodys.size() < PAGE_SIZE;
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
            hideProgressDialog();
          } else {
            // A reply without a body is handled like a network failure.
            failureView();
          }
          isLoading = false;
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
          failureView();
        }
      });
    }
  }

  private boolean parsePostItems(String string) {
    try {
      // Items are collected in a local list and only stored in the field after the whole array
      // parses, so a bad reply keeps the previous items.
      ArrayList<PostListBody> bodys = new ArrayList<>();
      JSONObject jsonObject = new JSONObject(string);
      JSONArray jsonArray = jsonObject.getJSONArray("posts");
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
        PostListBody body = new PostListBody(jsonObject2);
        bodys.add(body);
      }
      this.bodys = bodys;
      return true;
    } catch (JSONException e) {
      ExceptionUtil.printAndRecord(TAG, e);
      return false;
    }
  }

  private void failureView() {
    System.out.println("连接失败");
    this.layout_info.setVisibility(View.VISIBLE);
    // With attachToRoot true, inflate returns layout_info itself, so the text lookup and click
    // listener apply to the whole info area.
    this.view_404 = LayoutInflater.from(this).inflate(R.layout.view_404, this.layout_info, true);
    ((TextView) this.view_404.findViewById(R.id.txt_404)).setText(getString(R.string.network_error_str));
    this.view_404.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A tap clears the error view and repeats the first-page request with a progress dialog.
        layout_info.removeAllViews();
        request(true, false);
        layout_info.setVisibility(View.GONE);
      }
    });
    hideProgressDialog();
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
      int pastVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
      // Loads the next page when twice the visible count plus the first visible position reaches
      // the total; for example 4 visible, first at 3, total 10 gives 11, which is at least 10. The
      // list must hold at least one full page and no load may be running.
      if (!isLoading && !isLastPage
          && (visibleItemCount * 2 + pastVisibleItem) >= totalItemCount
          && pastVisibleItem >= 0
          && totalItemCount >= PAGE_SIZE) {
        CURRENT_PAGE++;
        request(false, true);
      }
    }
  };
}
