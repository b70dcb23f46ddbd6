package com.torrolix.weidou.base;

import android.util.Log;

import androidx.fragment.app.Fragment;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The app's BaseActivity for screens that host their pages as fragments: it sets the content
 * with its ButterKnife bindings, loads the root fragment into a container and gives the back key
 * to the visible BaseFragment first.
 */
public abstract class BaseActivity extends com.torrolix.weidou.genuine.core.BaseActivity {

    /** The screen's name for logs and analytics. */
    public abstract String getName();

    /** Hides the action bar (the screen draws its own header). */
    protected void hideHeader() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /** Sets the layout and binds the target's ButterKnife fields and clicks to it. */
    protected void setContent(int layoutResId, Object target) {
        setContentView(layoutResId);
        ButterKnife.bind(target, getWindow().getDecorView());
    }

    /** Puts the fragment into the container as the screen's first page. */
    protected void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BaseActivity", "screen " + getName());
    }

    @Override
    public void onBackPressed() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof BaseFragment && fragment.isVisible()) {
                if (((BaseFragment<?>) fragment).onBackPressedSupport()) {
                    return;
                }
                break;
            }
        }
        super.onBackPressed();
    }
}
