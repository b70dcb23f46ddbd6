package com.torrolix.weidou.genuine.feature.search.info;

import com.torrolix.weidou.fragment.SearchInfoListTabFragment1;

/**
 * The deal results tab of the search screen; its body is {@link SearchInfoListTabFragment1}.
 */
public class SearchInfoListTabFragment extends SearchInfoListTabFragment1 {

    public SearchInfoListTabFragment(String searchText) {
        super(searchText);
    }
}
