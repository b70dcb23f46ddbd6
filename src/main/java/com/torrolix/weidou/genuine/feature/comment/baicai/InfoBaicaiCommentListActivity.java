/*
 * Builds the launch intent for a theme-deal comment screen and, when the base screen asks for its
 * fragment, turns those extras into fragment arguments. The base-class builder fills in the title,
 * the header flag and the picture URL. The subject name and colour are then added to the same
 * arguments bundle, and the fragment reads them back in showHeader.
 */
package com.torrolix.weidou.genuine.feature.comment.baicai;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListActivity;
import com.torrolix.weidou.genuine.feature.comment.info.InfoCommentListFragmentBuilder;

/**
 * Comment screen of a theme deal; it is the info comment screen with a header that also shows the
 * theme's subject name in the theme colour.
 */
public class InfoBaicaiCommentListActivity extends InfoCommentListActivity {
    /**
     * These keys are package-private so the fragment reads back the exact names the activity
     * writes.
     */
    static final String EXTRA_SUBJECT_NAME = "subject_name";
    static final String EXTRA_SUBJECT_COLOR = "subject_color";

    public static Intent getCallingIntent(Context context, int id, boolean showHeader, String pictureUrl,
                                          String title, String subjectName, String subjectColor) {
        Intent intent = new Intent(context, InfoBaicaiCommentListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("picture_url", pictureUrl);
        intent.putExtra("title", title);
        intent.putExtra("extra_show_header", showHeader);
        intent.putExtra(EXTRA_SUBJECT_NAME, subjectName);
        intent.putExtra(EXTRA_SUBJECT_COLOR, subjectColor);
        return intent;
    }

    @Override
    protected Fragment getCommentFragment() {
        // The builder takes the fragment instance and hands the same instance back, so its
        // subclass type survives and the subject extras can be attached below.
        InfoBaicaiCommentListFragment fragment = new InfoCommentListFragmentBuilder(getIntent().getStringExtra("title"))
                .showHeader(getIntent().getBooleanExtra("extra_show_header", false))
                .pictureUrl(getIntent().getStringExtra("picture_url"))
                .build(new InfoBaicaiCommentListFragment());
        // The subject extras are added to the bundle that build set, so they sit beside the
        // builder's arguments. If build set no arguments, these calls would throw
        // NullPointerException.
        fragment.getArguments().putString(EXTRA_SUBJECT_NAME, getIntent().getStringExtra(EXTRA_SUBJECT_NAME));
        fragment.getArguments().putString(EXTRA_SUBJECT_COLOR, getIntent().getStringExtra(EXTRA_SUBJECT_COLOR));
        return fragment;
    }
}
