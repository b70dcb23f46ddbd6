package com.torrolix.weidou.genuine.feature.search.info;

import com.torrolix.weidou.fragment.SearchInfoListTabFragment1;

/**
 * The deal results list of the search screen; its body is {@link SearchInfoListTabFragment1}.
 */
public class SearchInfoListFragment extends SearchInfoListTabFragment1 {

    public SearchInfoListFragment(String searchText) {
        super(searchText);
    }
}
