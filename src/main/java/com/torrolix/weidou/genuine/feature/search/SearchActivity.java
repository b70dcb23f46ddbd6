/*
 * Opens the native search screen, which holds a single SearchFragment in a content view made in
 * code. The callers' landing title and optional keyword go in as intent extras and are copied into
 * the fragment's arguments. The activity builds the SearchComponent and shares it with its
 * fragments through getSearchComponent.
 */
package com.torrolix.weidou.genuine.feature.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.SearchComponent;

/**
 * Native search screen. It hosts one {@link SearchFragment}; the landing title picks which result
 * tab family it searches, and an optional preset keyword is searched at once.
 */
public class SearchActivity extends BaseActivity {

    /**
     * The same key names the intent extra and the fragment argument, so the landing value keeps
     * one name on both sides.
     */
    private static final String EXTRA_LANDING = "extra_fragment";
    private static final String FRAGMENT_TAG = "search";

    private SearchComponent mSearchComponent;

    public static Intent getCallingIntent(Context context, String landing) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(EXTRA_LANDING, landing);
        return intent;
    }

    public static Intent getCallingIntent(Context context, String landing, String keyword) {
        Intent intent = getCallingIntent(context, landing);
        // The keyword goes under the fragment's own argument key so that onCreate can copy it
        // across unchanged.
        intent.putExtra(SearchFragment.extraKeyword, keyword);
        return intent;
    }

    public SearchComponent getSearchComponent() {
        return mSearchComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component exists before the fragment manager restores any fragment that injects
        // itself from it.
        mSearchComponent = SearchComponent.Initializer.init(getApplicationComponent(), getActivityModule());
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        // A fragment transaction needs a container id, and this view is created in code rather
        // than from a layout.
        content.setId(View.generateViewId());
        setContentView(content);
        // After recreation the fragment manager has already restored the tagged fragment, so a
        // second one is not added on top of it.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            SearchFragment fragment = new SearchFragment();
            Bundle args = new Bundle();
            String landing = getIntent().getStringExtra(EXTRA_LANDING);
            // A missing landing extra is stored as the empty string, so the argument is always
            // present.
            args.putString(EXTRA_LANDING, landing == null ? "" : landing);
            String keyword = getIntent().getStringExtra(SearchFragment.extraKeyword);
            // The keyword argument is only set when the caller gave one, which lets the fragment
            // tell a preset keyword from none.
            if (keyword != null) {
                args.putString(SearchFragment.extraKeyword, keyword);
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), fragment, FRAGMENT_TAG)
                    .commit();
        }
    }
}
