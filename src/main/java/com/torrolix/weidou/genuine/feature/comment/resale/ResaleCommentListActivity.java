/*
 * Opens the resale comment screen: getCallingIntent packs the extras, and getCommentFragment,
 * which the article comment activity calls, turns them into a ResaleCommentListFragment. The
 * intent keys ("picture_url", "extra_show_header") differ from the fragment's argument keys, and
 * the builder calls in getCommentFragment are where one set maps to the other.
 */
package com.torrolix.weidou.genuine.feature.comment.resale;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListActivity;

public class ResaleCommentListActivity extends ArticleCommentListActivity {

    public static Intent getCallingIntent(Context context, int id, boolean showHeader, String pictureUrl, String title) {
        Intent intent = new Intent(context, ResaleCommentListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("picture_url", pictureUrl);
        intent.putExtra("title", title);
        intent.putExtra("extra_show_header", showHeader);
        return intent;
    }

    @Override
    protected Fragment getCommentFragment() {
        // A missing "extra_show_header" extra defaults to false, so the header stays hidden unless
        // the caller asked for it.
        return new ResaleCommentListFragmentBuilder(getIntent().getStringExtra("title"))
                .showHeader(getIntent().getBooleanExtra("extra_show_header", false))
                .pictureUrl(getIntent().getStringExtra("picture_url"))
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After the base teardown, cancels any OkGo requests tagged "new_user_task_type"; requests
        // with other tags keep running.
        OkGo.getInstance().cancelTag("new_user_task_type");
    }

}
