/*
 * Opens a comment list for a treasure item by reusing the article comment screen. getCallingIntent
 * packs the item id, picture URL, title and header flag into intent extras, and getCommentFragment
 * reads the title, picture URL and header flag back to build the treasure fragment. The extra keys
 * written in one method must match the keys read in the other.
 */
package com.torrolix.weidou.genuine.feature.comment.treasure;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.lzy.okgo.OkGo;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListActivity;

public class TreasureCommentListActivity extends ArticleCommentListActivity {
    /**
     * The key strings here must stay in step with getCommentFragment. If the header extra is
     * absent, the flag is read there as false.
     */
    public static Intent getCallingIntent(Context context, int id,boolean showHeader, String pictureUrl, String title) {
        Intent intent = new Intent(context, TreasureCommentListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("picture_url",pictureUrl);
        intent.putExtra("title",title);
        intent.putExtra("extra_show_header",showHeader);
        return intent;
    }


    @Override
    protected Fragment getCommentFragment() {
        // If the title extra is missing, null is stored under the title key. That still passes the
        // fragment's required-argument check, because the key exists.
        return new TreasureCommentListFragmentBuilder(getIntent().getStringExtra("title"))
                .showHeader(getIntent().getBooleanExtra("extra_show_header",false))
                .pictureUrl(getIntent().getStringExtra("picture_url"))
                .build();
    }

    @Override
    public void onDestroy() {
        // The parent teardown runs first. Then any OkGo requests tagged new_user_task_type are
        // cancelled.
        super.onDestroy();
        OkGo.getInstance().cancelTag("new_user_task_type");
    }
}
