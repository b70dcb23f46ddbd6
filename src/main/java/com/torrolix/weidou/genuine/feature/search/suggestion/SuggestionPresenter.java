/*
 * Turns history requests into use-case runs. addHistory and removeHistory set the keyword on their
 * use case and execute it with a plain DefaultSubscriber, so nothing here handles their results.
 * getHistories passes each emitted list to the view's showHistories. subscribe must come before
 * getHistories because onNext reads mView, and unsubscribe stops all three use cases and drops the
 * view.
 */
package com.torrolix.weidou.genuine.feature.search.suggestion;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.peldezo.domain.usecase.search.AddHistoryUseCase;
import com.peldezo.domain.usecase.search.GetHistoryUseCase;
import com.peldezo.domain.usecase.search.RemoveHistoryUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import java.util.ArrayList;

import javax.inject.Inject;

public class SuggestionPresenter extends BasePresenter implements SearchSuggestionContract.Presenter {
    SearchSuggestionContract.View mView;
    GetHistoryUseCase mGetHistoryUseCase;
    AddHistoryUseCase mAddHistoryUseCase;
    RemoveHistoryUseCase mRemoveHistoryUseCase;

    @Inject
    public SuggestionPresenter(GetHistoryUseCase getHistoryUseCase,
                               AddHistoryUseCase addHistoryUseCase,
                               RemoveHistoryUseCase removeHistoryUseCase) {
        mGetHistoryUseCase = getHistoryUseCase;
        mAddHistoryUseCase = addHistoryUseCase;
        mRemoveHistoryUseCase = removeHistoryUseCase;
    }

    @Override
    public void addHistory(String keyword) {
        // The keyword is set on the use case before execute is called.
        mAddHistoryUseCase.setKeyword(keyword);
        mAddHistoryUseCase.execute(new DefaultSubscriber<>());
    }

    @Override
    public void removeHistory(String keyword) {
        mRemoveHistoryUseCase.setKeyword(keyword);
        mRemoveHistoryUseCase.execute(new DefaultSubscriber<>());
    }

    @Override
    public void getHistories() {
        mGetHistoryUseCase.execute(new DefaultSubscriber<ArrayList<String>>() {
            @Override
            public void onNext(ArrayList<String> suggestions) {
                mView.showHistories(suggestions);
            }
        });
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // The cast is unchecked, so a view that does not implement SearchSuggestionContract.View
        // throws ClassCastException here.
        mView = (SearchSuggestionContract.View) view;
    }

    @Override
    public void unsubscribe() {
        mGetHistoryUseCase.unsubscribe();
        mAddHistoryUseCase.unsubscribe();
        mRemoveHistoryUseCase.unsubscribe();
        mView = null;
    }
}
