package com.torrolix.weidou.common.mvp.view;

/**
 * The view side of a BasePresenterCml: every screen can be told that a request failed.
 */
public interface BaseUI {
    void fail(String message);
}
