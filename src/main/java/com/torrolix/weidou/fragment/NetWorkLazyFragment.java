/*
 * Base fragment that builds its view either through a ViewBinding class (found and inflated by
 * reflection) or from a layout resource bound with ButterKnife. On each onCreateView it registers
 * with EventBus when the subclass carries @BindEventBus, and it runs initData at most once per
 * instance, either when the view is created or, for lazy subclasses, at the first onResume.
 * onResume also reapplies the saved app language each time, and onDestroy clears the presenters
 * added through bindPresenter and unregisters from EventBus.
 */
package com.torrolix.weidou.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.torrolix.weidou.TorroLixApplication;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.CompositePresenter;
import com.torrolix.weidou.genuine.dagger.component.ApplicationComponent;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.event.BindEventBus;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.LanguageUtil;
import com.torrolix.weidou.util.SpUtil;
import com.peldezo.domain.content.ISharedPreferences;

import java.lang.reflect.Method;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类的作用是解决懒加载的问题
 */
public abstract class NetWorkLazyFragment<VB extends ViewBinding> extends Fragment {
    private static final String TAG = "NetWorkLazyFragment";
    /**
     * Request code 0x400 (1024), shared with subclasses for permission requests.
     */
    protected static final int RC_CODE_PERMISSION = 0x400;

    // 标记位，该标记位表示数据是否初始化
    private boolean mIsInitData;

    /**
     * Set only between onCreateView and onDestroyView when a binding class is given.
     */
    protected VB binding;
    /**
     * Null for fragments built with the no-argument constructor, and that null selects the
     * layout-resource path in onCreateView.
     */
    private final Class<VB> bindingClass;
    /** The view of a fragment built without a binding class. */
    private View mLayoutRoot;


    @Inject
    protected Activity mActivity;

    @Inject
    protected Navigator mNavigator;

    @Inject
    protected EventLogger mEventLogger;

    @Inject
    protected ISharedPreferences mPreferences;

    /**
     * Gathers the presenters passed to bindPresenter so they can all be cleared together in
     * onDestroy.
     */
    private CompositePresenter mCompositePresenter = new CompositePresenter();

    public NetWorkLazyFragment(Class<VB> bindingClass) {
        this.bindingClass = bindingClass;
    }

    /**
     * For fragments without a binding class: the view is inflated from getLayoutResId and its
     * fields are bound with ButterKnife.
     */
    protected NetWorkLazyFragment() {
        this.bindingClass = null;
    }

    /** The layout of a fragment built without a binding class. */
    protected int getLayoutResId() {
        // Subclasses built without a binding class must override this, because the value is passed
        // straight to inflate.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (bindingClass == null) {
            // The view, the argument injection and initView are only set up when no view exists
            // yet; since onDestroyView drops mLayoutRoot, a fragment coming back from the back
            // stack inflates again and runs initView again.
            if (mLayoutRoot == null) {
                mLayoutRoot = inflater.inflate(getLayoutResId(), container, false);
                ButterKnife.bind(this, mLayoutRoot);
                FragmentArgs.inject(this);
                setHasOptionsMenu(true);
                initView();
            }
            // EventBus registration is attempted on every view creation, and the isRegistered
            // check keeps a second call from registering the fragment twice.
            registerEventBus();
            return mLayoutRoot;
        }
        if (binding == null) {
            binding = createBinding(inflater, container);
            FragmentArgs.inject(this);
            setHasOptionsMenu(true);
            initView();
        }
        registerEventBus();
        return binding.getRoot();
    }

    private void registerEventBus() {
        if (this.getClass().isAnnotationPresent(BindEventBus.class)
                && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 通过反射调用 ViewBinding 的静态 inflate 方法
    @SuppressWarnings("unchecked")
    private VB createBinding(LayoutInflater inflater, ViewGroup container) {
        try {
            // Expects the static inflate(LayoutInflater, ViewGroup, boolean) that ViewBinding
            // generates; a missing or failing method becomes a RuntimeException that names the
            // binding class.
            Method inflateMethod = bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
            return (VB) inflateMethod.invoke(null, inflater, container, false);
        } catch (Exception e) {
            throw new RuntimeException("ViewBinding inflate failed for " + bindingClass.getSimpleName(), e);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Non-lazy fragments load their data as soon as the view exists, while lazy ones wait for
        // fetchData in onResume.
        if (!isLazyLoad()) {
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because of the mIsInitData guard, calling this on every resume still runs initData only
        // once.
        fetchData();
        Log.i(TAG, "onResume: " + getClass().getSimpleName());
        // A language saved under "ecentime_language" is applied to the application context; with
        // none saved, the locale is set to zh/CN.
        String languageSP = SpUtil.getInstance(TorroLixApplication.getContext()).getString("ecentime_language");
        if (!TextUtils.isEmpty(languageSP)) {
            LanguageUtil.attachBaseContext(TorroLixApplication.getContext(), languageSP);
        } else {
            TorroLixApplication.updateBaseContextLocale(TorroLixApplication.getContext(), "zh", "CN");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause: " + getClass().getSimpleName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i(TAG, this.getClass().getSimpleName() + " onHiddenChanged: " + hidden);
    }

    private void fetchData() {
        // The flag is never reset, not even in onDestroyView, so a recreated view does not load
        // its data again.
        if (!mIsInitData) {
            initData();
            mIsInitData = true;
        }
    }

    /**
     * Subclasses return true to defer initData from onViewCreated to the first onResume.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    // 子类覆写数据初始化方法，并且不可调用super.
    protected void initData() {

    }

    protected void initView() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped so the fragment does not hold the destroyed view tree.
        binding = null;
        mLayoutRoot = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenters are cleared only when some were added; otherwise a warning is logged.
        if (mCompositePresenter.hasSubscriptions()) {
            mCompositePresenter.clear();
        } else {
            Log.w(TAG, "CompositePresenter already cleared: " + this.getClass().getSimpleName());
        }

        // The unregister call mirrors the annotation check in registerEventBus.
        if (this.getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        // Looks up views in the binding root when there is one, and otherwise in the inflated
        // layout, so it only works while the view exists.
        return (T) (binding != null ? binding.getRoot() : mLayoutRoot).findViewById(viewId);
    }

    protected void bindPresenter(@NonNull BaseContract.Presenter... presenters) {
        // Each presenter is added in order and cleared in onDestroy.
        for (BaseContract.Presenter presenter : presenters) {
            mCompositePresenter.add(presenter);
        }
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((TorroLixApplication) requireActivity().getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        // A new ActivityModule is built on every call, using the host activity, which must be
        // attached.
        return new ActivityModule(requireActivity());
    }


}
