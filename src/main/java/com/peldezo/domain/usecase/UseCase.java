package com.peldezo.domain.usecase;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Base of every use case: builds an Observable, runs it on the io scheduler and delivers the
 * results on the scheduler given at construction. A paginated use case loads the page after
 * mFromId, which its presenter sets (the id of the last row shown); -1 means the first page.
 */
public abstract class UseCase {

    private final Scheduler mPostExecutionScheduler;

    private Subscription mSubscription = Subscriptions.empty();

    protected int mFromId = -1;

    protected UseCase(Scheduler postExecutionScheduler) {
        mPostExecutionScheduler = postExecutionScheduler;
    }

    protected abstract Observable buildObservable();

    /**
     * Runs the use case. A call made while an earlier run is still going leaves that run alone.
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber) {
        mSubscription = buildObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(mPostExecutionScheduler)
                .subscribe(subscriber);
    }

    public void unsubscribe() {
        if (!mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public int getFromId() {
        return mFromId;
    }

    /**
     * -1 starts the next run from the first page again.
     */
    public void setFromId(int fromId) {
        mFromId = fromId;
    }

    /**
     * Maps each bean of a page with the mapper; a null page gives an empty list.
     */
    @SuppressWarnings("unchecked")
    protected static DataListBean mapList(List<?> beans, Mapper mapper) {
        ArrayList models = new ArrayList();
        if (beans != null) {
            for (Object bean : beans) {
                models.add(mapper.transform(bean));
            }
        }
        return new DataListBean(models);
    }

    protected static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
