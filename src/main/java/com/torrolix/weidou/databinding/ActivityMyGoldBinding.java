/*
 * Wraps a LinearLayout-rooted layout with six required child views, among them a RecyclerView and
 * a nested LinearLayout, in one immutable holder. Callers get it through inflate, which creates
 * and optionally attaches the tree, or through bind when the tree already exists. Both paths run
 * the same ID checks. Every field is final and set once in the private constructor, so the
 * references stay fixed for the life of the instance.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityMyGoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvExp;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final LinearLayout vShopExchangeLayout;

  private ActivityMyGoldBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvData, @NonNull TextView tvExp, @NonNull TextView tvGold,
      @NonNull TextView tvRight, @NonNull LinearLayout vShopExchangeLayout) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvData = rvData;
    this.tvExp = tvExp;
    this.tvGold = tvGold;
    this.tvRight = tvRight;
    this.vShopExchangeLayout = vShopExchangeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation; the caller must place getRoot() into a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lends its layout parameters; attachment happens in the next step. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGoldBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order. The first null result breaks out with id still naming that
    // view, so only one missing ID is reported even when several are absent.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_exp;
      TextView tvExp = ViewBindings.findChildViewById(rootView, id);
      if (tvExp == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.vShopExchangeLayout;
      // findChildViewById returns the found view cast to the declared type on assignment. A view
      // of another class under this ID would therefore fail with ClassCastException.
      LinearLayout vShopExchangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vShopExchangeLayout == null) {
        break missingId;
      }

      return new ActivityMyGoldBinding((LinearLayout) rootView, ivBack, rvData, tvExp, tvGold,
          tvRight, vShopExchangeLayout);
    }
    // getResourceName yields the package, type and entry name of the failing ID, giving a readable
    // message instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
