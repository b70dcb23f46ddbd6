/*
 * Search tab that shows info results for text fixed at construction. init builds a vertical list
 * with SearchInfoListAdapter1, copies the text into the inherited sText and calls
 * initSearchApi(0). The base class then reports through callbacks: info results reach the adapter
 * with their category, and failure or no results set an empty list with an empty category. Article
 * and treasure callbacks are ignored here.
 */
package com.torrolix.weidou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.torrolix.weidou.adapter.search.SearchInfoListAdapter1;
import com.torrolix.weidou.bean.SearchArticleBean;
import com.torrolix.weidou.bean.SearchInfoBean;
import com.torrolix.weidou.bean.SearchTreasureBean;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SearchInfoListTabFragment1 extends BaseSearchFragment {
    private SearchInfoListAdapter1 adapter;
    /**
     * Kept only in the instance; it is copied to sText when init runs.
     */
    private final String searchText;

    public SearchInfoListTabFragment1( String searchText) {
        this.searchText = searchText;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void init() {
        Timber.tag("ceshi").e("init");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SearchInfoListAdapter1(requireActivity(),mNavigator);
        binding.recyclerView.setAdapter(adapter);
        // sText must be set before initSearchApi, which reads the inherited field.
        sText = searchText;
        // The treasure tab calls the same method with 2 for its kind of search.
        initSearchApi(0);
    }

    @Override
    public void onSuccessInfoSearch(List<SearchInfoBean> list,String category) {
        // The adapter is null until init has run, so callbacks that arrive earlier are dropped.
        if (adapter != null)
            adapter.setData(list,category);
    }

    @Override
    public void onSuccessArticleSearch(List<SearchArticleBean> list) {

    }

    @Override
    public void onSuccessTreauseSearch(List<SearchTreasureBean> list) {

    }

    @Override
    public void onFail() {
        // A failure looks the same as an empty result: a fresh empty list and an empty category.
        List<SearchInfoBean> beans = new ArrayList<>();
        if (adapter != null)
            adapter.setData(beans,"");
    }

    @Override
    public void onEmpty() {
        Timber.tag("ceshi").e("onEmpty");
        List<SearchInfoBean> beans = new ArrayList<>();
        if (adapter != null)
            adapter.setData(beans,"");
    }

    public void setFrance() {

    }
}
