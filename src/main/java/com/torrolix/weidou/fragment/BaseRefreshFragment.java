/*
 * Base list fragment for the search screen. It inflates a layout with a root view, RecyclerView
 * and swipe container, adds centered loading, empty and retry views to the root, then calls the
 * subclass init. initSearchApi builds an Algolia index and query, and getData runs the search; if
 * getData comes first, its text and type are kept and the search is sent once initSearchApi
 * finishes. Results arrive in completionHandler, which resets the state views, parses the hits
 * with Gson and calls onSuccess, onEmpty or onFail on the subclass.
 */
package com.torrolix.weidou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.algolia.search.saas.AlgoliaException;
import com.algolia.search.saas.Client;
import com.algolia.search.saas.CompletionHandler;
import com.algolia.search.saas.Index;
import com.algolia.search.saas.Query;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrolix.weidou.bean.SearchCommentBean;
import com.torrolix.weidou.genuine.feature.search.SearchActivity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.pagination.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

public abstract class BaseRefreshFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Filled by the Dagger members injector; if it is still null at view creation, it is taken
     * from the host SearchActivity.
     */
    @Inject
    public Navigator mNavigator;

    public ViewGroup mRootView;
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in onCreateView and toggled by the show/hide helpers, which assume onCreateView has
     * run.
     */
    public View mLoadingView, mEmptyView, mRetryView;
    public View mFooterLoadingView, mFooterRetryView;
    /**
     * Both stay null until initSearchApi runs; getData uses a null query to decide whether to
     * defer.
     */
    public Index searchIndex;
    public Query query;
    private int searchType;
    private String sText;
    /**
     * True while a getData call waits for initSearchApi; sText and searchType hold that call's
     * arguments.
     */
    private boolean hsData;
    /**
     * Index name passed to initSearchApi, also printed with each result.
     */
    private String tiaojian;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // getLayout must supply views with ids root_view, recycler_view and swipe_container, since
        // the views found below are used directly.
        View view = inflater.inflate(getLayout(), container, false);
        Timber.tag("ceshi").e("onCreateViewonCreateView");
        // The host must be a SearchActivity; any other host makes this cast throw.
        SearchActivity mainActivity = (SearchActivity) requireActivity();
        if ((mNavigator == null) && (mainActivity != null))
        {
            // 注入未生效时改用宿主 Activity 的 Navigator
            Timber.tag("ying").e("Inject  不成功");

            mNavigator = mainActivity.mNavigator;
        }
        mRootView = view.findViewById(R.id.root_view);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_container);

        mLoadingView = getLoadingView(inflater);
        mEmptyView = getEmptyView(inflater);
        mRetryView = getRetryView(inflater);

        // Footer views are built here but not added to the root, so subclasses decide where they
        // go.
        mFooterLoadingView = getFooterLoadingView(inflater);
        mFooterRetryView = getFooterRetryView(inflater);

        // Each state view is added centered in the root and starts hidden.
        addViewToRoot(mLoadingView);
        addViewToRoot(mEmptyView);
        addViewToRoot(mRetryView);
        // init runs after all views exist, and the swipe container is disabled after it, so
        // enabling pull-to-refresh inside init has no effect.
        init();
        mSwipeRefreshLayout.setEnabled(false);
        mRetryView.setOnClickListener(v -> {
        });
        return view;
    }

    /**
     * Inflated against mRootView for its layout params but not attached; addViewToRoot attaches
     * it.
     */
    private View getEmptyView(LayoutInflater inflater)
    {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_empty, this.mRootView, false);
    }

    /**
     * Subclasses may return another layout as long as it keeps the three ids used in onCreateView.
     */
    public int getLayout()
    {
        return com.torrolix.weidou.R.layout.fragment_base_recyclerview;
    }

    public View getLoadingView(LayoutInflater inflater)
    {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_loading, this.mRootView, false);
    }

    public View getRetryView(LayoutInflater inflater)
    {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_error, this.mRootView, false);
    }

    public View getFooterLoadingView(LayoutInflater inflater)
    {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_loading_footer, this.mRootView, false);
    }

    public View getFooterRetryView(LayoutInflater inflater)
    {
        return inflater.inflate(com.torrolix.weidou.R.layout.item_error_footer, this.mRootView, false);
    }

    public void showLoading()
    {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading()
    {
        mLoadingView.setVisibility(View.GONE);
    }

    public void showRetry()
    {
        mRetryView.setVisibility(View.VISIBLE);
    }

    public void hideRetry()
    {
        mRetryView.setVisibility(View.GONE);
    }

    public void showEmpty()
    {
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmpty()
    {
        mEmptyView.setVisibility(View.GONE);
    }

    private void addViewToRoot(View view)
    {
        if (view != null)
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // RelativeLayout params with CENTER_IN_PARENT center the view within the root.
            this.mRootView.addView(view, params);
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Called on each view creation, after mRecyclerView and the state views exist.
     */
    public abstract void init();

    @Override
    public void onRefresh()
    {

    }

    public abstract void onFail();

    public abstract void onEmpty();

    public abstract void onSuccess(List<SearchCommentBean> items);

    /**
     * Shared by every getData call, so overlapping searches all report here in the order their
     * replies arrive.
     */
    CompletionHandler completionHandler = new CompletionHandler()
    {
        @Override
        public void requestCompleted(JSONObject jsonObject, AlgoliaException e)
        {
            // A reply that comes after the user has left the screen is dropped.
            if (!isAdded())
            {
                return;
            }
            Timber.tag("search").e("result==" + tiaojian + ": " + jsonObject);
            // All three state views are hidden first, so only the view chosen below remains
            // visible.
            hideEmpty();
            hideLoading();
            hideRetry();
            Gson gson = new Gson();
            List<SearchCommentBean> mSearchBeanList = new ArrayList<>();
            try
            {
                // A null jsonObject makes has() throw, which is caught below and shows the retry
                // view.
                if (jsonObject.has("hits"))
                {
                    // hits is read back as a string and parsed by Gson into SearchCommentBean
                    // objects; a JSON null gives a null list, which is replaced with an empty one.
                    mSearchBeanList =
                            gson.fromJson(jsonObject.optString("hits"),
                                    new TypeToken<List<SearchCommentBean>>()
                                    {
                                    }.getType());
                    if (mSearchBeanList == null)
                    {
                        mSearchBeanList = new ArrayList<>();
                    }
                }
                // Zero hits, or no hits key at all, shows the empty view. The Algolia error is only
                // logged here.
                if (mSearchBeanList.size() == 0)
                {
                    hideLoading();
                    showEmpty();
                    onEmpty();
                    Timber.e("searchError:%s", e);

                }
                else
                {
                    onSuccess(mSearchBeanList);
                }

            }
            catch (Exception e1)
            {
                Timber.e("Exception:%s", e1.toString());
                // State views and onFail are switched onto the UI thread here, while the success
                // and empty paths above run on whichever thread invoked the callback.
                requireActivity().runOnUiThread(() -> {
                    hideLoading();
                    hideEmpty();
                    showRetry();
                    onFail();
                });
            }
        }
    };

    public void getData(String sText, int searchType)
    {

        // Marks a pending search. If the query exists, the mark is cleared at once and the search
        // sent; otherwise initSearchApi replays it with the stored sText and searchType.
        hsData = true;
        this.searchType = searchType;
        this.sText = sText;
        if (query != null)
        {
            hsData = false;
            // Only the text of the shared Query changes, so the settings from initSearchApi carry
            // over.
            query.setQuery(sText);
            searchIndex.searchAsync(query, completionHandler);
            showLoading();
        }
    }

    /**
     * tiaojian is used as the index name, and attributes sets the fields returned for each hit.
     */
    public void initSearchApi(String tiaojian, List<String> attributes)
    {
        Timber.tag("ceshi").e("initSearchApi");
        this.tiaojian = tiaojian;
        List<String> highLights = new ArrayList<>();
        highLights.add("title");
        searchIndex = new Client("YOUR_ALGOLIA_APP_ID", "YOUR_ALGOLIA_API_KEY").initIndex(tiaojian);
        query = new Query();
        query.setAttributesToRetrieve(attributes);
        query.setAttributesToHighlight(highLights);
        // Up to 1000 hits come back in one page, with only title highlighted.
        query.setHitsPerPage(1000);
        // getData 在初始化前被调用过时，补发那次搜索
        if (hsData)
        {

            // The replay reaches getData with query now set, so hsData is cleared and the search
            // goes out.
            getData(sText, searchType);
        }
    }
}
