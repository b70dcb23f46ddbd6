package com.peldezo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the pages of a {@link com.peldezo.convenientbanner.ConvenientBanner}: the layout of a
 * page and the holder over an inflated page.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
