package com.torrolix.weidou.genuine.core;

import android.os.Bundle;
import android.util.Log;

import com.torrolix.weidou.genuine.core.BaseContract.Presenter;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * 将多个{@link Presenter}组合在一起统一管理.
 */

public class CompositePresenter {

    private static final String TAG = "CompositePresenter";
    /**
     * Null until the first add, and null again after clear or unsubscribe. Being a HashSet, it
     * keeps one entry per presenter, and iteration order is unspecified.
     */
    private Set<Presenter> mPresenters;
    /**
     * volatile, so the unlocked fast-path checks see a value written under the lock by another
     * thread.
     */
    private volatile boolean mUnsubscribed;

    public CompositePresenter() {
    }

    /**
     * Duplicate arguments collapse to one entry.
     */
    public CompositePresenter(final Presenter... presenters) {
        this.mPresenters = new HashSet<>(Arrays.asList(presenters));
    }

    private static void unsubscribeFromAll(Collection<Presenter> mPresenters) {
        if (mPresenters == null) {
            return;
        }
        for (Presenter subscription : mPresenters) {
            Log.w(TAG, "unsubscribe " + subscription.getClass().getSimpleName());
            // A failing presenter is logged and skipped, so the rest are still unsubscribed.
            try {
                subscription.unsubscribe();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static void onSaveForAll(Collection<Presenter> automicReference, Bundle outState) {
        if (automicReference == null) {
            return;
        }
        for (Presenter subscription : automicReference) {
            // An exception from one presenter is dropped, so the others still run.
            try {
                subscription.onSaved(outState);
            } catch (Throwable e) {

            }
        }
    }

    private static void onRestoreFromAll(Collection<Presenter> automicReference, Bundle savedInstanceState) {
        if (automicReference == null) {
            return;
        }
        for (Presenter subscription : automicReference) {
            try {
                subscription.onRestore(savedInstanceState);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Indicates if this {@code CompositePresenter} has been unsubscribed.
     *
     * @return {@code true} if this {@code CompositePresenter} has been unsubscribed
     */
    public boolean isUnsubscribed() {
        return mUnsubscribed;
    }

    /**
     * Adds the specified {@code presenter} to this {@code CompositePresenter}, or
     * {@link Presenter#unsubscribe() unsubscribes it} immediately if this
     * {@code CompositePresenter} is already unsubscribed.
     *
     * @param presenter the {@link Presenter} to add
     */
    public void add(final Presenter presenter) {
        // Checked once without the lock and again under it before the set is touched.
        if (mUnsubscribed) {
            // the calling thread will unsubscribe the specified presenter
            presenter.unsubscribe();
            return;
        } else {
            synchronized (this) {
                if (mUnsubscribed) {
                    // the calling thread will unsubscribe the specified presenter
                    presenter.unsubscribe();
                    return;
                }
                if (mPresenters == null) {
                    // Created lazily, so a host that binds nothing never allocates a set.
                    mPresenters = new HashSet<Presenter>(10);
                }
                mPresenters.add(presenter);
            }
        }
    }

    /**
     * Removes a {@link Presenter} from this {@code CompositePresenter} and
     * unsubscribes the {@link Presenter}.
     *
     * @param presenter the {@link Presenter} to remove
     */
    public void remove(final Presenter presenter) {
        if (mUnsubscribed) {
            return;
        }
        boolean unsubscribe = false;
        synchronized (this) {
            if (mUnsubscribed || mPresenters == null) {
                return;
            }
            unsubscribe = mPresenters.remove(presenter);
        }
        // Runs outside the lock, so no lock is held while presenter code executes.
        if (unsubscribe) {
            // if we removed the Presenter preempt the unsubscribe
            presenter.unsubscribe();
        }
    }

    /**
     * Removes all {@link Presenter Presenters} from this {@code CompositePresenter} and
     * unsubscribes them.
     * This method can always be called again after previous calls.
     */
    public void clear() {
        // Unlike unsubscribe(), this leaves mUnsubscribed false, so later add() calls still
        // collect presenters.
        if (mUnsubscribed) {
            return;
        }
        Set<Presenter> onClear;
        synchronized (this) {
            if (mUnsubscribed || mPresenters == null) {
                return;
            }
            // The set is detached under the lock and iterated outside it, so presenters added
            // during the loop land in a new set.
            onClear = this.mPresenters;
            this.mPresenters = null;
        }
        unsubscribeFromAll(onClear);
    }

    /**
     * Unsubscribes any subscriptions that have been added to this {@code CompositePresenter}.
     */
    public void unsubscribe() {
        // After this, the object is final: add() unsubscribes new presenters immediately, and save
        // and restore do nothing.
        if (mUnsubscribed) {
            return;
        }
        Set<Presenter> onUnsubscribe;
        synchronized (this) {
            if (mUnsubscribed) {
                return;
            }
            // mark as unsubscribed to short-circuit future checks
            mUnsubscribed = true;
            onUnsubscribe = this.mPresenters;
            this.mPresenters = null;
        }
        unsubscribeFromAll(onUnsubscribe);
    }

    /**
     * notify onSave to all the {@link Presenter Presenter}s.
     */
    public void onSave(Bundle outState) {
        if (mUnsubscribed) {
            return;
        }
        Set<Presenter> onClear;
        synchronized (this) {
            if (mUnsubscribed) {
                return;
            }
            // After clear(), this is null and nothing is saved.
            onClear = this.mPresenters;
        }
        onSaveForAll(onClear, outState);
    }

    public void onRestore(Bundle saveInstanceState) {
        if (mUnsubscribed) {
            return;
        }
        Set<Presenter> onClear;
        synchronized (this) {
            if (mUnsubscribed) {
                return;
            }
            onClear = this.mPresenters;
        }
        onRestoreFromAll(onClear, saveInstanceState);
    }

    /**
     * Indicates if this {@code CompositePresenter} holds presenters that have not yet been unsubscribed.
     *
     * @return {@code true} if it holds presenters that have not been unsubscribed
     */
    public boolean hasSubscriptions() {
        if (mUnsubscribed) {
            return false;
        } else {
            synchronized (this) {
                // An empty set, as left after removing every presenter, counts as no
                // subscriptions.
                return !mUnsubscribed && mPresenters != null && !mPresenters.isEmpty();
            }
        }
    }
}
