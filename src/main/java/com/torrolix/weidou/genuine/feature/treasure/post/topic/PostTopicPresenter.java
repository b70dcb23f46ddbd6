/*
 * Fetches the topic list through the use case and hands it to the attached view. subscribe stores
 * the view, loadTopics runs the use case, and unsubscribe cancels it and clears the view. Results
 * and errors reach the view only while one is attached.
 */
package com.torrolix.weidou.genuine.feature.treasure.post.topic;

import com.peldezo.domain.usecase.treasure.GetTopicsUseCase;
import com.peldezo.pagination.DefaultSubscriber;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.model.TopicModel;

import java.util.List;

import javax.inject.Inject;

/**
 * Loads the topics a new haul can be filed under (GET api/topic) and hands them to the topic
 * picker.
 */
public class PostTopicPresenter extends BasePresenter {

    public interface View extends BaseContract.View {
        void showTopics(List<TopicModel> topics);

        void showTopicsError();
    }

    private final GetTopicsUseCase mGetTopicsUseCase;
    private View mView;

    @Inject
    public PostTopicPresenter(GetTopicsUseCase getTopicsUseCase) {
        mGetTopicsUseCase = getTopicsUseCase;
    }

    public void loadTopics() {
        mGetTopicsUseCase.execute(new DefaultSubscriber<List<TopicModel>>() {
            @Override
            public void onNext(List<TopicModel> topics) {
                // The view is null after unsubscribe, so a result that arrives late is dropped.
                if (mView != null) {
                    mView.showTopics(topics);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base subscriber handles the error first; the view only learns that loading
                // failed.
                super.onError(e);
                if (mView != null) {
                    mView.showTopicsError();
                }
            }
        });
    }

    @Override
    public void subscribe(BaseContract.View view) {
        // A view that does not implement this View throws ClassCastException here.
        mView = (View) view;
    }

    @Override
    public void unsubscribe() {
        mGetTopicsUseCase.unsubscribe();
        mView = null;
    }
}
