/*
 * Extends the info comment header with a subject banner. After the base header is set up, it reads
 * the subject name and colour from the fragment arguments and shows or hides the banner. It then
 * makes the whole header open the theme deal page.
 */
package com.torrolix.weidou.genuine.feature.comment.baicai;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListFragment;

/**
 * Comment list of a theme deal: the info comment list whose header names the theme subject and
 * opens the theme deal page.
 */
public class InfoBaicaiCommentListFragment extends InfoCommentListFragment {

    /**
     * Banner that shows the subject name; it must be non-null by the time showHeader runs, since
     * it is used without a check.
     */
    TextView mHeaderView;

    @Override
    public int getLayout() {
        return R.layout.fragment_info_baicai_comment_list;
    }

    @Override
    public void showHeader() {
        super.showHeader();
        Bundle args = getArguments();
        String subjectName = args == null ? null : args.getString(InfoBaicaiCommentListActivity.EXTRA_SUBJECT_NAME);
        String subjectColor = args == null ? null : args.getString(InfoBaicaiCommentListActivity.EXTRA_SUBJECT_COLOR);
        // A missing or empty name hides the banner, and the colour is then never looked at.
        if (TextUtils.isEmpty(subjectName)) {
            mHeaderView.setVisibility(View.GONE);
        } else {
            mHeaderView.setVisibility(View.VISIBLE);
            mHeaderView.setText(subjectName);
            if (!TextUtils.isEmpty(subjectColor)) {
                try {
                    // Color.parseColor needs a leading '#', so "FF8800" is turned into "#FF8800".
                    // A format it cannot read throws IllegalArgumentException, which is caught
                    // below.
                    mHeaderView.setBackgroundColor(Color.parseColor(subjectColor.startsWith("#") ? subjectColor : "#" + subjectColor));
                } catch (IllegalArgumentException ignored) {
                    // an unreadable colour keeps the layout's background
                }
            }
        }
        // The listener goes on the whole header, whether or not the banner is visible. The id and
        // index are read from the comment presenter at click time, not when the header is shown.
        mHeader.setOnClickListener(view -> mNavigator.infoBaicai(mActivity,
                getCommentPresenter().getId(), "Notification Menu", getCommentPresenter().getIndex(), null));
    }
}
