/*
 * Turns a click into a getResaleStatus call on the activity with the presenter's item id and the
 * code "4". With no item held, the click does nothing.
 */
package com.torrolix.weidou.genuine.feature.resale;

import android.view.View;

import com.torrolix.weidou.view.NoDoubleClickListener;

class ResaleDetailFavoClickListener extends NoDoubleClickListener {
    private final ResaleDetailActivity resaleDetailActivity;

    ResaleDetailFavoClickListener(ResaleDetailActivity resaleDetailActivity) {
        this.resaleDetailActivity = resaleDetailActivity;
    }

    @Override
    protected void onNoDoubleClick(View v) {
        // The model is read through mPresenter, so the presenter must already be injected when the
        // click arrives.
        if (resaleDetailActivity.mPresenter.mSecondhandModel != null) {
            resaleDetailActivity.getResaleStatus(resaleDetailActivity.mPresenter.mSecondhandModel.getId(), "4");
        }
    }
}
