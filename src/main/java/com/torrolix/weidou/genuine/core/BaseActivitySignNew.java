/*
 * Abstract base for the app's activities. In onCreate it looks up the toolbar, injects the
 * navigator, event logger and preferences through the application's component, registers with
 * EventBus when the concrete class carries BindEventBus, and styles the system bars. Subclasses
 * hand presenters to bindPresenter, and this class forwards restore, save and destroy to all of
 * them through one CompositePresenter. onResume installs the toolbar as the action bar and
 * reapplies the stored language. attachBaseContext applies that language before the activity's
 * context is used. Fragment helpers work on R.id.content, and the start and finish overrides add
 * slide transitions.
 */
package com.torrolix.weidou.genuine.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.common.util.StatusBarUtils;
import com.torrolix.weidou.genuine.dagger.component.ApplicationComponent;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * activity基类
 */

public abstract class BaseActivitySignNew extends AppCompatActivity {

    /**
     * The injected fields are filled by getApplicationComponent().inject(this) in onCreate, so
     * they are null until super.onCreate has run.
     */
    @Inject
    public Navigator mNavigator;
    @Inject
    protected EventLogger mEventLogger;
    @Inject
    public ISharedPreferences mPreferences;
    /**
     * This is set only if a layout containing R.id.toolbar is already in place when onCreate runs;
     * otherwise it stays null and every toolbar helper below does nothing.
     */
    protected Toolbar mToolbar;

    private static final String TAG = "BaseActivitySignNew";
    /**
     * One container per activity holds every presenter passed to bindPresenter, so lifecycle calls
     * reach all of them together.
     */
    private CompositePresenter mCompositePresenter = new CompositePresenter();

    /**
     * intent数据解析成Bundle arguments
     */
    public static Bundle intentToFragmentArguments(Intent intent) {
        // The result is never null: a null intent or an intent without extras gives an empty
        // Bundle, and otherwise every extra is copied in.
        Bundle arguments = new Bundle();
        if (intent == null) {
            return arguments;
        }

        final Bundle extras = intent.getExtras();
        if (extras != null) {
            arguments.putAll(intent.getExtras());
        }

        return arguments;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Presenters read their state only after the framework has restored its own.
        mCompositePresenter.onRestore(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The framework's part is dropped: fragments with constructor arguments cannot be re-created from it.
        outState.clear();
        // Presenters write after the clear, so the saved bundle holds only their entries.
        mCompositePresenter.onSave(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes every bound presenter and empties the set. With no presenters
        // bound, only the warning is logged.
        if (mCompositePresenter.hasSubscriptions()) {
            mCompositePresenter.clear();
        } else {
            Log.w("Custom", "The CompositePresenter is unsubscribed and doesn't contains mPresenters. " +
                    "Please make sure your code is correct : " + getClass().getSimpleName());
        }
        // The same annotation check as in onCreate, so only an instance that registered
        // unregisters.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The presenters go into a set, so binding the same presenter twice keeps a single entry.
     */
    protected void bindPresenter(BaseContract.Presenter... presenters) {
        for (BaseContract.Presenter presenterItem : presenters) {
            mCompositePresenter.add(presenterItem);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        //初始化依赖注入
        getApplicationComponent().inject(this);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }


        //设置系统状态栏

        StatusBarUtils.setStatusBarTransparenLight(this);
        getWindow().setNavigationBarColor(getResources().getColor(android.R.color.white));
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }

        // A non-empty stored language is applied. With no stored language, the application context
        // falls back to the zh-CN locale, and this is redone on every resume.
        String language = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.attachBaseContext(TorroLixApplication.getContext(), language);
        } else {
            TorroLixApplication.updateBaseContextLocale(TorroLixApplication.getContext(), "zh", "CN");
        }
    }


    /**
     * commitAllowingStateLoss lets this run after state has been saved without throwing, but the
     * change may then be lost on re-creation.
     */
    protected void addFragment(Fragment initFragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content, initFragment)
                .commitAllowingStateLoss();
    }

    /**
     * There are three cases. If next is already added, current is hidden and next is shown. If
     * only current is added, it is hidden and next is added. If neither is added, next is just
     * added. Fragments are hidden rather than removed, so they keep their state; only the entering
     * fragment fades in.
     */
    protected void replaceFragment(Fragment currentFragment, Fragment nextFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, 0);
        if (nextFragment.isAdded()) {
            fragmentTransaction
                    .hide(currentFragment)
                    .show(nextFragment)
                    .commitAllowingStateLoss();
        } else {
            if (currentFragment.isAdded()) {
                fragmentTransaction
                        .hide(currentFragment)
                        .add(R.id.content, nextFragment)
                        .commitAllowingStateLoss();
            } else {
                fragmentTransaction
                        .add(R.id.content, nextFragment)
                        .commitAllowingStateLoss();
            }
        }
    }

    /**
     * 初始化依赖注入
     */
    public ApplicationComponent getApplicationComponent() {
        // Throws ClassCastException if the application is not a TorroLixApplication.
        return ((TorroLixApplication) getApplication()).getApplicationComponent();
    }

    /**
     * Each call builds a new module bound to this activity.
     */
    protected ActivityModule getActivityModule() {
        return new ActivityModule(this);
    }

    /**
     * 设置标题栏是否显示
     */
    public void setToolbarVisibility(int visibility) {
        // The title colour is reset on every call, as in both setToolbarTitle overloads.
        if (mToolbar != null) {
            mToolbar.setVisibility(visibility);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.color_3D3D4F));
        }
    }

    public void setToolbarTitle(int id) {
        if (mToolbar != null) {
            mToolbar.setTitle(id);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.color_3D3D4F));
        }
    }

    public void setToolbarTitle(String text) {
        if (mToolbar != null) {
            mToolbar.setTitle(text);
            mToolbar.setTitleTextColor(getResources().getColor(R.color.color_3D3D4F));
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, enabled in onResume, behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Closing slides to the right, while starting another activity slides to the left.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    /**
     * These are overridable defaults for subclasses: dark status-bar text, no full-screen mode,
     * and a white status-bar colour.
     */
    protected boolean isUseBlackFontWithStatusBar() {
        return true;
    }

    protected boolean isUseFullScreenMode() {
        return false;
    }

    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate and reads preferences through newBase. With no stored
        // language, newBase is replaced by a zh-CN context before it reaches super.
        String language = SpUtil.getInstance(newBase).getString("ecentime_language");
        if (!TextUtils.isEmpty(language)) {
            LanguageUtil.attachBaseContext(newBase, language);
        } else {
            newBase = TorroLixApplication.updateBaseContextLocale(newBase, "zh", "CN");
        }
        super.attachBaseContext(newBase);
    }
}
