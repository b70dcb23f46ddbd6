package com.torrolix.weidou.customwidget;

import android.graphics.Color;

import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;

/**
 * A row of the category drawer: its own normal and selected icon (so the icons are not tinted),
 * grey text that turns dark on a pale yellow background when selected.
 */
public class CategoryPrimaryDrawerItem extends PrimaryDrawerItem {

    public CategoryPrimaryDrawerItem() {
        withIconTintingEnabled(false);
        withTextColor(Color.parseColor("#666666"));
        withSelectedTextColor(Color.parseColor("#333333"));
        withSelectedColor(Color.parseColor("#FFF3B9"));
    }
}
