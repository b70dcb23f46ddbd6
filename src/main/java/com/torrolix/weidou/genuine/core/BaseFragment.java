/*
 * Abstract base for the app's fragments. Subclasses pass presenters to bindPresenter, and one
 * CompositePresenter then receives view-state restore, save and destroy for all of them. onCreate
 * reads annotated arguments, styles the shared permission-helper dialog, registers with EventBus
 * when the class carries BindEventBus, and pushes the current language to CountryEndpoint.
 * Injection helpers reach the application's component through the host activity, and permission
 * results are forwarded to the same helper.
 */
package com.torrolix.weidou.genuine.core;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.torrolix.weidou.R;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.genuine.dagger.component.ApplicationComponent;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.data.content.CountryEndpoint;
import com.peldezo.easy.EasyPermissionHelper;
import com.peldezo.easy.bean.EasyAppSettingDialogStyle;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    protected static final int RC_CODE_PERMISSION = 1024;

    /**
     * This class never injects itself, so these stay null until a subclass runs injection using
     * getApplicationComponent and getActivityModule.
     */
    @Inject
    protected Activity mActivity;
    @Inject
    protected Navigator mNavigator;
    @Inject
    protected EventLogger mEventLogger;


    private CompositePresenter mCompositePresenter = new CompositePresenter();

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // On a first creation savedInstanceState is null, and presenters receive that null.
        mCompositePresenter.onRestore(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Unlike the activity base, the framework's saved state is kept here, and presenters add
        // to it.
        mCompositePresenter.onSave(outState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Annotated argument fields are filled first, so later setup can rely on them.
        FragmentArgs.inject(this);

        // The style goes onto a singleton, so the fragment created most recently decides how every
        // permission dialog looks.
        EasyPermissionHelper.getInstance().setDialogStyle(new EasyAppSettingDialogStyle(
                EasyAppSettingDialogStyle.DialogStyle.STYLE_CUSTOM)

                .setTitleGravity(Gravity.CENTER)
                .setTitleSize(16)
                .setTitleColor("#282828")
                .setMessageSize(12)
                .setMessageColor("#282828")
                .setButtonTextSize(14)
                .setButtonThemeColor("#FFDB38")
                .setCancelText(getResources().getString(R.string.cancel))
                .setConfirmText(getResources().getString(R.string.fragment_me_new_text_611)));

        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }

        // CountryEndpoint receives the current language type on every fragment creation.
        CountryEndpoint.setLanguage(LanguageUtil.getLanguageType());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If presenters are bound they are unsubscribed and dropped; otherwise only a warning is
        // logged.
        if (mCompositePresenter.hasSubscriptions()) {
            mCompositePresenter.clear();
        } else {
            Log.w("Custom", "The CompositePresenter is unsubscribed and doesn't contains mPresenters. " +
                    "Please make sure your code is correct : " + getClass().getSimpleName());
        }
        // This mirrors the registration in onCreate, so only registered instances unregister.
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected void bindPresenter(BaseContract.Presenter... presenters) {
        for (BaseContract.Presenter presenterItem : presenters) {
            mCompositePresenter.add(presenterItem);
        }
    }

    /**
     * 获取依赖注入
     */
    protected ApplicationComponent getApplicationComponent() {
        // requireActivity throws if the fragment is not attached, and the cast fails unless the
        // application is a TorroLixApplication.
        return ((TorroLixApplication) requireActivity().getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        return new ActivityModule(requireActivity());
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper also receives the host activity, so it needs the fragment to still be
        // attached.
        EasyPermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, requireActivity());
    }
}
