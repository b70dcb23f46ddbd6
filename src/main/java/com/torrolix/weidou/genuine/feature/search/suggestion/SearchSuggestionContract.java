/*
 * Pairs a view that receives the saved history list with a presenter that adds, removes and
 * fetches history keywords, both built on BaseContract.
 */
package com.torrolix.weidou.genuine.feature.search.suggestion;

import com.torrolix.weidou.genuine.core.BaseContract;

import java.util.ArrayList;

public interface SearchSuggestionContract {
    interface View extends BaseContract.View {
        /**
         * SuggestionPresenter.getHistories calls this with each list its use case emits.
         */
        void showHistories(ArrayList<String> suggestions);
    }

    interface Presenter extends BaseContract.Presenter {
        void addHistory(String keyword);
        void removeHistory(String keyword);
        void getHistories();
    }
}
