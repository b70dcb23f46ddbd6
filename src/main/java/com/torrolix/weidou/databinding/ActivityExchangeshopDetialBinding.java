/*
 * Inflates the exchange shop detail screen and binds fourteen required children. They include an
 * action LinearLayout, a RollPagerView banner, two ImageViews, two WebViews, four TextViews, a
 * Toolbar and two untyped Views, lh and vv. Every inflate path ends in bind, which looks up each
 * ID in a fixed order. bind either returns an instance with every field set or throws
 * NullPointerException naming the first missing ID.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;
import com.torrolix.weidou.view.RollPagerView;

public final class ActivityExchangeshopDetialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout looked up by action_layout; it is separate from the private root, which
   * is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final RollPagerView banner;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final ImageView ivcoin;

  /**
   * Typed as plain View, so a child of any view class with the lh ID satisfies bind; the same
   * holds for vv.
   */
  @NonNull
  public final View lh;

  @NonNull
  public final TextView loading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tvDes and tvRuleinfor are WebViews despite their tv prefix, so their content goes through
   * WebView methods rather than setText.
   */
  @NonNull
  public final WebView tvDes;

  @NonNull
  public final TextView tvMarkName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final WebView tvRuleinfor;

  /**
   * Bound from the ID tv_s_ycout, so searching the layout for this field name will not find it.
   */
  @NonNull
  public final TextView tvSYcout;

  @NonNull
  public final View vv;

  /**
   * Fourteen positional parameters, several sharing a type; the call in bind must keep exactly
   * this order or fields end up pointing at the wrong views.
   */
  private ActivityExchangeshopDetialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull RollPagerView banner, @NonNull ImageView ivBuy,
      @NonNull ImageView ivcoin, @NonNull View lh, @NonNull TextView loading,
      @NonNull Toolbar toolbar, @NonNull WebView tvDes, @NonNull TextView tvMarkName,
      @NonNull TextView tvName, @NonNull TextView tvPrice, @NonNull WebView tvRuleinfor,
      @NonNull TextView tvSYcout, @NonNull View vv) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.banner = banner;
    this.ivBuy = ivBuy;
    this.ivcoin = ivcoin;
    this.lh = lh;
    this.loading = loading;
    this.toolbar = toolbar;
    this.tvDes = tvDes;
    this.tvMarkName = tvMarkName;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvRuleinfor = tvRuleinfor;
    this.tvSYcout = tvSYcout;
    this.vv = vv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExchangeshopDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExchangeshopDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; adding happens in the branch
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_exchangeshop_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExchangeshopDetialBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress; a null result breaks out of the block with
    // that value. If banner is absent, for example, the error names banner and none of the twelve
    // later IDs are checked.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      RollPagerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.ivcoin;
      ImageView ivcoin = ViewBindings.findChildViewById(rootView, id);
      if (ivcoin == null) {
        break missingId;
      }

      id = R.id.lh;
      View lh = ViewBindings.findChildViewById(rootView, id);
      if (lh == null) {
        break missingId;
      }

      id = R.id.loading;
      TextView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDes;
      WebView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvMarkName;
      TextView tvMarkName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvRuleinfor;
      WebView tvRuleinfor = ViewBindings.findChildViewById(rootView, id);
      if (tvRuleinfor == null) {
        break missingId;
      }

      // The ID uses underscores, while the local variable and field use the camel-case form
      // tvSYcout.
      id = R.id.tv_s_ycout;
      TextView tvSYcout = ViewBindings.findChildViewById(rootView, id);
      if (tvSYcout == null) {
        break missingId;
      }

      id = R.id.vv;
      View vv = ViewBindings.findChildViewById(rootView, id);
      if (vv == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other class throws ClassCastException here, after all
      // fourteen lookups have succeeded.
      return new ActivityExchangeshopDetialBinding((LinearLayout) rootView, actionLayout, banner,
          ivBuy, ivcoin, lh, loading, toolbar, tvDes, tvMarkName, tvName, tvPrice, tvRuleinfor,
          tvSYcout, vv);
    }
    // Only reached through a break; the resource name of the failed ID becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
