/*
 * Typed holder for the lottie_menu_item layout. It exposes the animation view, the label, the
 * container and the notification image as final fields. The static inflate and bind methods pass
 * this layout's id to ViewDataBinding, and the generated Impl subclass supplies the views.
 */
package com.torrolix.weidou.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.torrolix.weidou.activity.R;

public abstract class LottieMenuItemBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView lmiMenuItem;

  @NonNull
  public final TextView lmiMenuText;

  @NonNull
  public final RelativeLayout menuContainer;

  @NonNull
  public final ImageView notif;

  /**
   * Keeps the four views handed over by the subclass; menuContainer is the layout's root view.
   */
  protected LottieMenuItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView lmiMenuItem, TextView lmiMenuText, RelativeLayout menuContainer,
      ImageView notif) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lmiMenuItem = lmiMenuItem;
    this.lmiMenuText = lmiMenuText;
    this.menuContainer = menuContainer;
    this.notif = notif;
  }

  /**
   * Inflates with the default component; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static LottieMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LottieMenuItemBinding>inflateInternal(inflater, R.layout.lottie_menu_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static LottieMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LottieMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LottieMenuItemBinding>inflateInternal(inflater, R.layout.lottie_menu_item, null, false, component);
  }

  /**
   * Wraps an existing view, which must be the root of lottie_menu_item for the cast to succeed.
   */
  public static LottieMenuItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LottieMenuItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LottieMenuItemBinding)bind(component, view, R.layout.lottie_menu_item);
  }
}
