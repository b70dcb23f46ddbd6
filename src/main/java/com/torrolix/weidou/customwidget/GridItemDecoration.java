package com.torrolix.weidou.customwidget;

import com.torrolix.weidou.genuine.feature.weight.GridSpacingItemDecoration;

/** The deal grid's name for the grid spacing; the work is GridSpacingItemDecoration. */
public class GridItemDecoration extends GridSpacingItemDecoration {

    public GridItemDecoration(int space) {
        super(space);
    }
}
