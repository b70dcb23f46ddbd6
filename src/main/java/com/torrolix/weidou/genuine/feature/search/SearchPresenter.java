package com.torrolix.weidou.genuine.feature.search;

/**
 * Shared by the search bar and the suggestion views of one search screen: a keyword picked in a
 * suggestion list is written into the bar, and the result tabs are opened for it.
 */
public class SearchPresenter implements SearchBarContract.Presenter {

    private SearchBarContract.View mSearchBarView;

    @javax.inject.Inject
    public SearchPresenter() {
    }

    @Override
    public void subscribeSearchBarView(SearchBarContract.View view) {
        mSearchBarView = view;
    }

    @Override
    public void setKeyword(String keyword) {
        if (mSearchBarView != null) {
            mSearchBarView.setKeyword(keyword);
        }
    }

    @Override
    public void showTabLayout() {
        if (mSearchBarView != null) {
            mSearchBarView.closeSearch();
            mSearchBarView.showTabLayout();
        }
    }
}
