/*
 * Builds the launch Intent for the shop comment screen and, when the screen is created, turns that
 * Intent's extras into a ShopCommentListFragment, taking all other behaviour from the article
 * comment activity.
 */
package com.torrolix.weidou.genuine.feature.comment.shop;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListActivity;

public class ShopCommentListActivity extends ArticleCommentListActivity {
    /**
     * The extras use the keys picture_url and extra_show_header, and getCommentFragment reads them
     * back under the same keys, so renaming a key means changing it in both places; for example
     * title "Tea" with showHeader true gives a fragment titled "Tea" with its header shown.
     */
    public static Intent getCallingIntent(Context context,
                                          int id,
                                          boolean showHeader,
                                          String pictureUrl,
                                          String title) {
        Intent intent = new Intent(context, ShopCommentListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("picture_url", pictureUrl);
        intent.putExtra("title", title);
        intent.putExtra("extra_show_header", showHeader);
        return intent;
    }

    @Override
    protected Fragment getCommentFragment() {
        return new ShopCommentListFragmentBuilder(getIntent().getStringExtra("title"))
                .showHeader(getIntent().getBooleanExtra("extra_show_header", false))
                .pictureUrl(getIntent().getStringExtra("picture_url"))
                .build();
    }
}
