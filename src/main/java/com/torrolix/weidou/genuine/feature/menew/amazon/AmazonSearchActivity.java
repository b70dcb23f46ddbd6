package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.SearchComponent;

/**
 * Search inside the Amazon zone: hosts {@link AmazonSearchFragment}, which injects itself from
 * this screen's search component.
 */
public class AmazonSearchActivity extends BaseActivity {

    private static final String FRAGMENT_TAG = "amazon_search";

    private SearchComponent mSearchComponent;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AmazonSearchActivity.class);
    }

    public SearchComponent getSearchComponent() {
        return mSearchComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before the fragment manager restores a fragment that injects itself from it.
        mSearchComponent = SearchComponent.Initializer.init(getApplicationComponent(), getActivityModule());
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(content.getId(), AmazonSearchFragment.newInstance(), FRAGMENT_TAG)
                    .commit();
        }
    }
}
