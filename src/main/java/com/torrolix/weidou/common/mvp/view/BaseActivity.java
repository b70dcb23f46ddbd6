package com.torrolix.weidou.common.mvp.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The app's BaseActivity (injection, language, event bus) with a view binding and two set-up
 * steps. A subclass that makes its binding in its own onCreate also calls the steps there;
 * otherwise the binding named by the type argument is inflated and the steps run here once
 * onCreate has finished.
 */
public abstract class BaseActivity<VB extends ViewBinding>
        extends com.torrolix.weidou.genuine.core.BaseActivity {

    protected VB binding;
    private ProgressDialog mLoadingDialog;

    /** Runs first: creates what the view set-up needs (the presenter). */
    protected abstract void logicBeforeInitView();

    /** Runs after logicBeforeInitView: reads the extras, wires the views, starts loading. */
    protected abstract void logicAfterInitView();

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (binding == null) {
            binding = inflateBinding();
            setContentView(binding.getRoot());
            logicBeforeInitView();
            logicAfterInitView();
        }
    }

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        Type type = getClass().getGenericSuperclass();
        Class<?> current = getClass();
        while (!(type instanceof ParameterizedType)
                || ((ParameterizedType) type).getRawType() != BaseActivity.class) {
            current = current.getSuperclass();
            type = current.getGenericSuperclass();
        }
        Class<VB> bindingClass = (Class<VB>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            Method inflate = bindingClass.getMethod("inflate", android.view.LayoutInflater.class);
            return (VB) inflate.invoke(null, getLayoutInflater());
        } catch (Exception e) {
            throw new RuntimeException("ViewBinding inflate failed for " + bindingClass.getSimpleName(), e);
        }
    }

    /** Shows the loading dialog until dismissLoad. */
    public void loading() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setCancelable(false);
        }
        if (!isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoad() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /** Shows the message as a short toast. */
    public void toastShort(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        dismissLoad();
        super.onDestroy();
    }
}
