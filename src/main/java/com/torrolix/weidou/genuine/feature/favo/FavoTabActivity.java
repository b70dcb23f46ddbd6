/*
 * Activity that shows the favourites tab: onCreate builds the favourites dependency component,
 * adds a FavoTabFragment only on a fresh start, and exposes the component through getComponent so
 * the fragment can inject itself from it.
 */
package com.torrolix.weidou.genuine.feature.favo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseActivity;
import com.torrolix.weidou.genuine.dagger.component.FavoComponent;

/**
 * Hosts the favourites tab screen.
 */
public class FavoTabActivity extends BaseActivity{

    FavoComponent mFavoComponent;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, FavoTabActivity.class);
    }

    /** When the activity is starting */

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_tab);
        // Built before the fragment is added, because the fragment later fetches it through
        // getComponent to inject its presenter.
        mFavoComponent = FavoComponent.Initializer.init(getApplicationComponent(), getActivityModule(),-1);
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(new FavoTabFragment());
        }

    }

    public FavoComponent getComponent() {
        return mFavoComponent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        setToolbarTitle(R.string.nav_title_favo);
    }



}
