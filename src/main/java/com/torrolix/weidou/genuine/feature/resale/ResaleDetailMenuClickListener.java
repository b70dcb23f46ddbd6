/*
 * Turns a click into a getResaleStatus call with the code "6". Unlike the other detail listeners,
 * it reads the item from the activity's own mSecondhandModel rather than from the presenter, and
 * does nothing when that field is null.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.view.View;

import com.torrolix.weidou.view.NoDoubleClickListener;

class ResaleDetailMenuClickListener extends NoDoubleClickListener {
    private final ResaleDetailActivity resaleDetailActivity;

    ResaleDetailMenuClickListener(ResaleDetailActivity resaleDetailActivity) {
        this.resaleDetailActivity = resaleDetailActivity;
    }

    @Override
    protected void onNoDoubleClick(View v) {
        if (resaleDetailActivity.mSecondhandModel != null) {
            resaleDetailActivity.getResaleStatus(resaleDetailActivity.mSecondhandModel.getId(), "6");
        }
    }
}
