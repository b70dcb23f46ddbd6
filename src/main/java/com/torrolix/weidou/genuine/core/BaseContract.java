package com.torrolix.weidou.genuine.core;

import android.os.Bundle;

/**
 * BaseContract for every mMvpPresenter.
 */

public interface BaseContract {

    /**
     * Hosts group presenters in CompositePresenter. It forwards onSaved and onRestore with the
     * host's Bundle, and calls unsubscribe on clear.
     */
    interface Presenter {
        /**
         * 将{@link Presenter}绑定到{@link View}
         *
         * @param view 与该{@link Presenter}绑定的{@link View}
         */
        void subscribe(final View view);

        /**
         * 将{@link Presenter}从{@link View}的绑定中移除
         */
        void unsubscribe();

        void onRestore(Bundle savedInstanceState);

        void onSaved(Bundle outState);
    }

    /**
     * A marker type with no methods.
     */
    interface View {

    }

    interface AdapterView {
        void updateAdapterView();
    }
}
