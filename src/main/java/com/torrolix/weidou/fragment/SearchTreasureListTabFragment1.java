/*
 * Search tab that shows treasure results in a two-column staggered grid. init builds the grid with
 * spacing, creates SearchTreasureListAdapter1, copies the constructor text into sText and calls
 * initSearchApi(2). Treasure results go to the adapter, failure and empty results show an empty
 * list, and the info and article callbacks do nothing.
 */
package com.torrolix.weidou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.adapter.search.SearchTreasureListAdapter1;
import com.torrolix.weidou.bean.SearchArticleBean;
import com.torrolix.weidou.bean.SearchInfoBean;
import com.torrolix.weidou.bean.SearchTreasureBean;
import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class SearchTreasureListTabFragment1 extends BaseSearchFragment {
    private SearchTreasureListAdapter1 adapter;
    private String searchText;


    /**
     * The text is stored only on the instance and is not put in the arguments bundle.
     */
    public SearchTreasureListTabFragment1(String searchText) {
        this.searchText = searchText;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSuccessTreauseSearch(List<SearchTreasureBean> list) {
        // Unlike the info tab there is no null check, so these callbacks depend on init having
        // created the adapter first.
        adapter.setData(list);
    }

    @Override
    public void onSuccessInfoSearch(List<SearchInfoBean> list, String remindKeyword) {

    }

    @Override
    public void onSuccessArticleSearch(List<SearchArticleBean> list) {

    }

    @Override
    public void onFail() {
        // Failure clears the grid with a new empty list, exactly as onEmpty does.
        List<SearchTreasureBean> beans = new ArrayList<>();
        adapter.setData(beans);
    }

    @Override
    public void onEmpty() {
        List<SearchTreasureBean> beans = new ArrayList<>();
        adapter.setData(beans);
    }

    @Override
    public void init() {
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The adapter gets a fixed Chinese label string along with the navigator.
        adapter = new SearchTreasureListAdapter1(requireActivity(),mNavigator,"话题详情");
        // The dp_5 dimension is converted to whole pixels and used as the gap between grid cells.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.dp_5);
        binding.recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacingInPixels));
        binding.recyclerView.setAdapter(adapter);

        sText = searchText;
        // Sets sText before the search starts, because initSearchApi reads it.
        initSearchApi(2);
    }
}
