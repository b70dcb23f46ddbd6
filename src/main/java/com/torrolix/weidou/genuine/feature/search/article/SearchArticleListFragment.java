package com.torrolix.weidou.genuine.feature.search.article;

/**
 * The article results list of the search screen; its body is {@link SearchArticleListTabFragment}.
 */
public class SearchArticleListFragment extends SearchArticleListTabFragment {
}
