package com.torrolix.weidou.genuine.feature.search.treasure;

import com.torrolix.weidou.fragment.SearchTreasureListTabFragment1;

/**
 * The post results tab of the search screen; its body is {@link SearchTreasureListTabFragment1}.
 */
public class SearchTreasureListTabFragment extends SearchTreasureListTabFragment1 {

    public SearchTreasureListTabFragment(String searchText) {
        super(searchText);
    }
}
