package com.torrolix.weidou.smartrefreshlayout.api;

/** The view shown below the content while more is loaded. */
public interface RefreshFooter extends RefreshInternal {

    /** Shows whether everything has been loaded; returns false if the footer cannot show it. */
    boolean setNoMoreData(boolean noMoreData);
}
