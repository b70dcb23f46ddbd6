/*
 * Shows one guide category full screen, with the activity header hidden, by placing an
 * ArticleClassifyListFragment into the layout's frame.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.torrolix.weidou.R;
import com.torrolix.weidou.base.BaseActivity;

/**
 * One guide category: hosts {@link ArticleClassifyListFragment} for the "title" and "cateId"
 * extras.
 */
public class ArticleClassifyListActivity extends BaseActivity {

    FrameLayout frameLayout;

    @Override
    public String getName() {
        return "ArticleClassifyListActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideHeader();
        setContent(R.layout.activity_article_classify_list, this);
        // Skipped when restoring, since the fragment manager brings the earlier fragment back and
        // adding another would stack a duplicate; missing extras arrive as null.
        if (savedInstanceState == null) {
            loadRootFragment(R.id.frameLayout, ArticleClassifyListFragment.newInstance(
                    getIntent().getStringExtra("title"), getIntent().getStringExtra("cateId")));
        }
    }
}
