/*
 * Drives PaginationRecyclerViewPresenter with a use case that builds its pages itself and records
 * the fromId of every run, so paging is checked without a repository. start loads the first page,
 * each onLastItem asks for the page after the last row's id, a page shorter than 10 rows ends the
 * paging, and refresh goes back to fromId -1 and replaces the rows. Screen records only whether
 * the empty state is shown.
 */
package com.peldezo.pagination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.usecase.UseCase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/** Lists load page by page: the first page replaces the rows, the next continues from the last row's id. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PaginationRecyclerViewPresenterTest {

    /**
     * The last row's id becomes the next fromId, as the recorded 91 and 81 below show.
     */
    public static class Row {
        private final int mId;

        Row(int id) {
            mId = id;
        }

        public int getId() {
            return mId;
        }
    }

    /** Pages of 10 rows with ids counting down from 100; the third page holds 3 rows. */
    static class PagedUseCase extends UseCase {
        final List<Integer> fromIds = new ArrayList<>();

        PagedUseCase() {
            super(Schedulers.immediate());
        }

        /**
         * Traced: fromId -1 gives ids 100 to 91; fromId 91 gives 90 to 81; fromId 81 gives first =
         * 80, which is at most 80, so only 80, 79 and 78.
         */
        @Override
        protected Observable buildObservable() {
            int first = mFromId == -1 ? 100 : mFromId - 1;
            int size = first <= 80 ? 3 : 10;
            List<Row> rows = new ArrayList<>();
            for (int i = 0; i < size; i++) rows.add(new Row(first - i));
            return Observable.just(new DataListBean<>(rows));
        }

        @Override
        public void execute(Subscriber subscriber) {
            fromIds.add(mFromId);
            buildObservable().subscribe(subscriber);
        }
    }

    /**
     * Only the empty state is recorded; both footer getters return null.
     */
    static class Screen implements PaginationView {
        boolean empty;
        public void showLoading() {}
        public void hideLoading() {}
        public void showRetry() {}
        public void hideRetry() {}
        public void showEmpty() { empty = true; }
        public void hideEmpty() { empty = false; }
        public void showSwipeRefresh() {}
        public void enableSwipeRefresh(boolean enabled) {}
        public View getFooterLoadingView(LayoutInflater inflater) { return null; }
        public View getFooterRetryView(LayoutInflater inflater) { return null; }
    }

    @Test
    public void pagesContinueFromTheLastRowAndRefreshStartsOver() {
        PagedUseCase useCase = new PagedUseCase();
        PaginationRecyclerViewPresenter presenter = new PaginationRecyclerViewPresenter(useCase) {};
        Screen screen = new Screen();
        presenter.setView(screen);

        // start runs with fromId -1 and gets ids 100 to 91, so the empty state stays hidden.
        presenter.start();
        assertEquals(10, presenter.mDataSet.size());
        assertFalse(screen.empty);

        // Two more pages: 10 rows from fromId 91 and 3 rows from fromId 81, 23 rows in all ending
        // at id 78.
        presenter.onLastItem();
        presenter.onLastItem();
        assertEquals(23, presenter.mDataSet.size());
        assertEquals(78, ((Row) presenter.mDataSet.get(22)).getId());

        // a short page means there is no more data: the bottom no longer loads
        presenter.onLastItem();
        // Only three runs were logged, so the third onLastItem did not call the use case.
        assertEquals(3, useCase.fromIds.size());
        assertEquals(Integer.valueOf(91), useCase.fromIds.get(1));
        assertEquals(Integer.valueOf(81), useCase.fromIds.get(2));

        // refresh runs with fromId -1 again, sets mHasMoreData back to true, and its 10 rows
        // replace the 23 instead of being added to them.
        presenter.refresh();
        assertEquals(Integer.valueOf(-1), useCase.fromIds.get(3));
        assertEquals(10, presenter.mDataSet.size());
        assertTrue(presenter.mHasMoreData);
    }
}
