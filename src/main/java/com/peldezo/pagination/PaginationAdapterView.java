package com.peldezo.pagination;

/**
 * The list adapter as its presenter sees it: told which rows of the data set changed.
 */
public interface PaginationAdapterView {

    void notifyAdapterViewDataSetChanged();

    void notifyAdapterViewItemInserted(int position);

    void notifyAdapterViewItemRemoved(int position);

    void notifyAdapterViewItemChanged(int position);
}
