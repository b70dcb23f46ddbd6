/*
 * Search results tab that lists articles in a RecyclerView and handles only the article-search
 * callback. init sets up the list and its adapter, copies the query into sText and starts the
 * search with initSearchApi(1). Article results replace the adapter's data, failure and empty
 * results clear it, and the info and treasure callbacks are ignored.
 */
package com.torrolix.weidou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrolix.weidou.adapter.search.SearchArticleListAdapter1;
import com.torrolix.weidou.bean.SearchArticleBean;
import com.torrolix.weidou.bean.SearchInfoBean;
import com.torrolix.weidou.bean.SearchTreasureBean;

import java.util.ArrayList;
import java.util.List;

public class SearchArticleListTabFragment1 extends BaseSearchFragment {
    private SearchArticleListAdapter1 adapter;
    private String searchText;

    /**
     * The search text is held in a field until init copies it into sText.
     */
    public SearchArticleListTabFragment1(String searchText) {
        this.searchText = searchText;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSuccessInfoSearch(List<SearchInfoBean> searchItemBeans, String moreUrl) {

    }

    @Override
    public void onSuccessArticleSearch(List<SearchArticleBean> searchItemBeans) {
        // Results that arrive before init has created the adapter are dropped.
        if (adapter != null) {
            adapter.setData(searchItemBeans);
        }
    }

    @Override
    public void onSuccessTreauseSearch(List<SearchTreasureBean> searchItemBeans) {

    }

    @Override
    public void onFail() {
        // On failure the list is cleared by giving the adapter an empty list.
        List<SearchArticleBean> searchItemBeans = new ArrayList<>();
        if (adapter != null) {
            adapter.setData(searchItemBeans);
        }
    }

    @Override
    public void onEmpty() {
        // An empty result also clears the list.
        List<SearchArticleBean> searchItemBeans = new ArrayList<>();
        if (adapter != null) {
            adapter.setData(searchItemBeans);
        }
    }

    @Override
    public void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        // Uses the binding's recyclerView, so init must run after that binding has been inflated.
        binding.recyclerView.setLayoutManager(layoutManager);
        adapter = new SearchArticleListAdapter1(requireActivity());
        binding.recyclerView.setAdapter(adapter);
        // The query is stored in sText before initSearchApi(1) starts the search.
        sText = searchText;
        initSearchApi(1);
    }
}
