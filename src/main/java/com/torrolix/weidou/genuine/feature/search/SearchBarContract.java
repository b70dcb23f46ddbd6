package com.torrolix.weidou.genuine.feature.search;

import com.torrolix.weidou.genuine.core.BaseContract;

/**
 * The search bar of the search screen: the suggestion views pick a keyword through the presenter,
 * which puts it in the bar and opens the result tabs.
 */
public interface SearchBarContract {
    interface View extends BaseContract.View {
        void setKeyword(String keyword);

        void closeSearch();

        void showTabLayout();
    }

    interface Presenter {
        void subscribeSearchBarView(View view);

        void setKeyword(String keyword);

        void showTabLayout();
    }
}
