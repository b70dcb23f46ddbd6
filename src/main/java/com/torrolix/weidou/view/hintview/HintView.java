package com.torrolix.weidou.view.hintview;

/** The page indicator of a {@link com.torrolix.weidou.view.RollPagerView}. */
public interface HintView {

    /** Builds one mark per page; {@code gravity} is where the marks sit in the bar. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
