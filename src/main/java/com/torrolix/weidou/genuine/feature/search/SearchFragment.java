package com.torrolix.weidou.genuine.feature.search;

import com.torrolix.weidou.fragment.SearchFragment1;

/**
 * The search screen's tab host. Its body is {@link SearchFragment1}; this name also carries the
 * argument key that tells a result tab to load at once.
 */
public class SearchFragment extends SearchFragment1 {

    /**
     * Argument key: true makes a result tab search its keyword as soon as it is first shown.
     */
    public static String extraLoadData = "extraLoadData";
}
