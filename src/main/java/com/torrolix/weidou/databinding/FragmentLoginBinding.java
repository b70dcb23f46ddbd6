/*
 * Binds the inflated fragment_login layout to twelve typed child views under a RelativeLayout
 * root. Among them are a Fresco SimpleDraweeView (imageAds) and a Facebook SDK LoginButton
 * (loginFbButton) next to plain ImageViews and TextViews. Callers either inflate the layout
 * through one of the two inflate overloads or pass an existing root to bind. In every case bind
 * resolves all twelve ids before the private constructor runs, so either each field is filled or
 * no binding is returned.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.login.widget.LoginButton;
import com.torrolix.weidou.R;

/**
 * Instances are immutable: every view reference is final and assigned once in the constructor.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final SimpleDraweeView imageAds;

  @NonNull
  public final ImageView ivLoginSelect;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final ImageView loginFb;

  @NonNull
  public final LoginButton loginFbButton;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final TextView tvXy;

  @NonNull
  public final TextView tvYs;

  @NonNull
  public final ImageView vLoginTipImg;

  @NonNull
  public final LinearLayout vSelectLl;

  /**
   * Parameter order matches the field order and the argument order in bind; swapping two views of
   * the same type, such as the ImageViews close and loginFb, would still compile but bind the
   * wrong widgets.
   */
  private FragmentLoginBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cardView,
      @NonNull ImageView close, @NonNull SimpleDraweeView imageAds,
      @NonNull ImageView ivLoginSelect, @NonNull ImageView ivTips, @NonNull ImageView loginFb,
      @NonNull LoginButton loginFbButton, @NonNull ImageView loginWechat, @NonNull TextView tvXy,
      @NonNull TextView tvYs, @NonNull ImageView vLoginTipImg, @NonNull LinearLayout vSelectLl) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.close = close;
    this.imageAds = imageAds;
    this.ivLoginSelect = ivLoginSelect;
    this.ivTips = ivTips;
    this.loginFb = loginFb;
    this.loginFbButton = loginFbButton;
    this.loginWechat = loginWechat;
    this.tvXy = tvXy;
    this.tvYs = tvYs;
    this.vLoginTipImg = vLoginTipImg;
    this.vSelectLl = vSelectLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut for inflating without any container, useful when the caller adds the root itself
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, and the root is added by addView only when
    // attachToParent is true. That keeps bind working on a root that is not yet in any parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // The search order runs from cardView through vSelectLl. If, say, cardView and close exist but
    // image_ads does not, the loop stops with id equal to R.id.image_ads, and the ten remaining
    // views are not looked up.
    missingId: {
      id = R.id.cardView;
      RelativeLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image_ads;
      // findChildViewById only hands back the view already typed; a view with this id that is not
      // a SimpleDraweeView would fail on assignment rather than return null.
      SimpleDraweeView imageAds = ViewBindings.findChildViewById(rootView, id);
      if (imageAds == null) {
        break missingId;
      }

      id = R.id.iv_login_select;
      ImageView ivLoginSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginSelect == null) {
        break missingId;
      }

      id = R.id.ivTips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.login_fb;
      ImageView loginFb = ViewBindings.findChildViewById(rootView, id);
      if (loginFb == null) {
        break missingId;
      }

      id = R.id.login_fb_button;
      // The LoginButton must be present in the layout even when only the loginFb ImageView is
      // shown, since a missing one aborts the whole bind.
      LoginButton loginFbButton = ViewBindings.findChildViewById(rootView, id);
      if (loginFbButton == null) {
        break missingId;
      }

      id = R.id.login_wechat;
      ImageView loginWechat = ViewBindings.findChildViewById(rootView, id);
      if (loginWechat == null) {
        break missingId;
      }

      id = R.id.tv_xy;
      TextView tvXy = ViewBindings.findChildViewById(rootView, id);
      if (tvXy == null) {
        break missingId;
      }

      id = R.id.tv_ys;
      TextView tvYs = ViewBindings.findChildViewById(rootView, id);
      if (tvYs == null) {
        break missingId;
      }

      id = R.id.vLoginTipImg;
      ImageView vLoginTipImg = ViewBindings.findChildViewById(rootView, id);
      if (vLoginTipImg == null) {
        break missingId;
      }

      id = R.id.vSelectLl;
      LinearLayout vSelectLl = ViewBindings.findChildViewById(rootView, id);
      if (vSelectLl == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout whose root element is another type throws
      // ClassCastException here even if all children were found.
      return new FragmentLoginBinding((RelativeLayout) rootView, cardView, close, imageAds,
          ivLoginSelect, ivTips, loginFb, loginFbButton, loginWechat, tvXy, tvYs, vLoginTipImg,
          vSelectLl);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
