/*
 * Presenter for paged article search. getDataList sends the search use case either to a subscriber
 * that replaces the results or to one that appends them. An empty first page starts a hot-article
 * request, and that request's result replaces both lists. Every result is pushed to the adapter as
 * the pair (search results, hot articles). The adapter must be set through
 * setSearchArticleListAdapter before start or any subscriber callback runs, because neither checks
 * it for null.
 */
package com.torrolix.weidou.genuine.feature.search.article;

import android.util.Log;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.ArticleModel;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.usecase.search.SearchArticleHotUseCase;
import com.peldezo.domain.usecase.search.SearchArticleUseCase;
import com.peldezo.pagination.DefaultSubscriber;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

@PerActivity
public class SearchArticleListPaginationPresenter extends PaginationRecyclerViewPresenter {
    SearchArticleUseCase mSearchArticleUseCase;
    SearchArticleHotUseCase mSearchArticleHotUseCase;
    SearchArticleListAdapter mSearchArticleListAdapter;
    /**
     * Stays null until a first page or a restore fills it. DataListSubscriber2 appends into it in
     * place, so appending depends on it already being set.
     */
    ArrayList<ArticleModel> mSearchArticleModels;
    ArrayList<ArticleModel> mSearchHotArticleModels;
    @Inject
    public SearchArticleListPaginationPresenter(SearchArticleUseCase searchArticleUseCase, SearchArticleHotUseCase searchArticleHotUseCase){
        // The parent gets the same search use case object, so the keyword set through setKeyword
        // applies to loads the parent starts as well.
        super(searchArticleUseCase);
        mSearchArticleUseCase = searchArticleUseCase;
        mSearchArticleHotUseCase = searchArticleHotUseCase;
    }

    @Override
    public void start() {
        // Either list being non-empty is enough to push cached data, for example after an Icepick
        // restore. The other list may still be null when it is handed over.
        if(CollectionUtils.isNotEmpty(mSearchHotArticleModels) || CollectionUtils.isNotEmpty(mSearchArticleModels)){
            mSearchArticleListAdapter.setSearchArticleModel(mSearchArticleModels,mSearchHotArticleModels);
        }
        super.start();
    }

    public void setKeyword(String keyword){
        // Only stored on the use case; it takes effect on its next execute.
        mSearchArticleUseCase.setKeyword(keyword);
    }

    public void setSearchArticleListAdapter(SearchArticleListAdapter searchArticleListAdapter){
        mSearchArticleListAdapter = searchArticleListAdapter;
    }


    @Override
    protected void getDataList() {
        // Each subscriber's onError sets this back to false so a later request can start.
        mIsLoading = true;

        // First page replaces the results, later pages are appended
        if (mSearchArticleUseCase.getFromId() == -1) {
            mSearchArticleUseCase.execute(new DataListSubscriber1());
        } else {
            mSearchArticleUseCase.execute(new DataListSubscriber2());
        }
    }

    public class DataListSubscriber1 extends DefaultSubscriber<DataListBean<ArticleModel>> {

        @Override
        public void onNext(DataListBean<ArticleModel> dataListBean) {
            super.onNext(dataListBean);
            // The cast requires getData to return an ArrayList. mHasMoreData is only updated on
            // this non-empty first-page path.
            if(CollectionUtils.isNotEmpty(dataListBean.getData())){
                mSearchArticleModels = (ArrayList<ArticleModel>) dataListBean.getData();
                mSearchArticleListAdapter.setSearchArticleModel(mSearchArticleModels,mSearchHotArticleModels);
                mHasMoreData = CollectionUtils.hasMoreData(dataListBean.getData());
            }else{
                // With no search hits, hot articles are fetched instead, and mHasMoreData keeps
                // its previous value.
                mSearchArticleHotUseCase.execute(new DataListSubscriberHot());
            }
        }

        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        /**
         * Same handling in all three subscribers: the loading indicator hides, retry is offered,
         * and the loading flag clears.
         */
        @Override
        public void onError(Throwable e) {
            Log.e("peldezo", "PaginationRecyclerViewPresenter", e);
            mView.hideLoading();
            mView.showRetry();
            mIsLoading = false;
        }
    }

    public class DataListSubscriber2 extends DefaultSubscriber<DataListBean<ArticleModel>> {

        @Override
        public void onNext(DataListBean<ArticleModel> dataListBean) {
            super.onNext(dataListBean);
            if(CollectionUtils.isNotEmpty(dataListBean.getData())){
                // Mutates the existing list, so the adapter gets the same list object back with
                // the new page added.
                mSearchArticleModels.addAll(dataListBean.getData());
                mSearchArticleListAdapter.setSearchArticleModel(mSearchArticleModels,mSearchHotArticleModels);

            }

        }

        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.e("peldezo", "PaginationRecyclerViewPresenter", e);
            mView.hideLoading();
            mView.showRetry();
            mIsLoading = false;
        }
    }
    /**
     * Runs only after an empty first search page. Its data replaces mSearchHotArticleModels with no
     * emptiness check, and the search results are cleared.
     */
    public class DataListSubscriberHot extends DefaultSubscriber<DataListBean<ArticleModel>> {

        @Override
        public void onNext(DataListBean<ArticleModel> dataListBean) {
            super.onNext(dataListBean);
            // A fresh empty list rather than null, so the adapter receives an empty search list
            // next to the hot list.
            mSearchArticleModels = new ArrayList<>();
            mSearchHotArticleModels = (ArrayList<ArticleModel>) dataListBean.getData();
            mSearchArticleListAdapter.setSearchArticleModel(mSearchArticleModels,mSearchHotArticleModels);
        }



        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.e("peldezo", "PaginationRecyclerViewPresenter", e);
            mView.hideLoading();
            mView.showRetry();
            mIsLoading = false;
        }
    }

}
