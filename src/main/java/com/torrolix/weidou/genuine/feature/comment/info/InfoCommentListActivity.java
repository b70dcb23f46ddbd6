/*
 * Opens the comment list for an info item. getCallingIntent packs the item id, picture URL, title
 * and header flag into intent extras, and getCommentFragment reads the title, header flag and
 * picture URL back to build the comment fragment. All other screen behavior is inherited from the
 * article comment list activity.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListActivity;

public class InfoCommentListActivity extends ArticleCommentListActivity {
    public static Intent getCallingIntent(Context context, int id, boolean showHeader,
                                          String pictureUrl, String title) {
        Intent intent = new Intent(context, InfoCommentListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("picture_url", pictureUrl);
        intent.putExtra("title", title);
        intent.putExtra("extra_show_header", showHeader);
        return intent;
    }

    @Override
    protected Fragment getCommentFragment() {
        // Extra keys change names on the way into the fragment arguments: picture_url becomes
        // pictureUrl and extra_show_header becomes showHeader. A missing header extra falls back
        // to false.
        return new InfoCommentListFragmentBuilder(getIntent().getStringExtra("title"))
                .showHeader(getIntent().getBooleanExtra("extra_show_header", false))
                .pictureUrl(getIntent().getStringExtra("picture_url"))
                .build();
    }
}
