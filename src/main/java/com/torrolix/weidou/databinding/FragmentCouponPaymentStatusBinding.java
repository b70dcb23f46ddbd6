/*
 * Binds fragment_coupon_payment_status: two LinearLayouts, vErrorLl and vSuccessLl, and four
 * TextViews under a LinearLayout root. Callers either inflate the layout or bind an existing tree.
 * bind resolves the six children in a fixed order: the error group, the two pay TextViews, then
 * the success group. It constructs the holder only if all six exist. The first child not found
 * ends the search and is reported through a NullPointerException carrying its resource name.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class FragmentCouponPaymentStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vErrorLl;

  @NonNull
  public final TextView vErrorTvTips;

  @NonNull
  public final TextView vPayErrorTv;

  @NonNull
  public final TextView vPaySuccessTv;

  @NonNull
  public final LinearLayout vSuccessLl;

  @NonNull
  public final TextView vSuccessTvTips;

  /**
   * Stores the views exactly as bind found them. Being private, it is reachable only through
   * bind's checked path.
   */
  private FragmentCouponPaymentStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vErrorLl, @NonNull TextView vErrorTvTips, @NonNull TextView vPayErrorTv,
      @NonNull TextView vPaySuccessTv, @NonNull LinearLayout vSuccessLl,
      @NonNull TextView vSuccessTvTips) {
    this.rootView = rootView;
    this.vErrorLl = vErrorLl;
    this.vErrorTvTips = vErrorTvTips;
    this.vPayErrorTv = vPayErrorTv;
    this.vPaySuccessTv = vPaySuccessTv;
    this.vSuccessLl = vSuccessLl;
    this.vSuccessTvTips = vSuccessTvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponPaymentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToParent false: the root stays detached and gets no
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponPaymentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so bind receives the returned root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_coupon_payment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponPaymentStatusBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the throw. Completing all six lookups
    // returns from inside it.
    missingId: {
      id = R.id.vErrorLl;
      LinearLayout vErrorLl = ViewBindings.findChildViewById(rootView, id);
      if (vErrorLl == null) {
        break missingId;
      }

      id = R.id.vErrorTvTips;
      TextView vErrorTvTips = ViewBindings.findChildViewById(rootView, id);
      if (vErrorTvTips == null) {
        break missingId;
      }

      id = R.id.vPayErrorTv;
      TextView vPayErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (vPayErrorTv == null) {
        break missingId;
      }

      id = R.id.vPaySuccessTv;
      TextView vPaySuccessTv = ViewBindings.findChildViewById(rootView, id);
      if (vPaySuccessTv == null) {
        break missingId;
      }

      id = R.id.vSuccessLl;
      LinearLayout vSuccessLl = ViewBindings.findChildViewById(rootView, id);
      if (vSuccessLl == null) {
        break missingId;
      }

      id = R.id.vSuccessTvTips;
      TextView vSuccessTvTips = ViewBindings.findChildViewById(rootView, id);
      if (vSuccessTvTips == null) {
        break missingId;
      }

      // The root itself is never looked up by id, only cast, so a root of another type throws
      // ClassCastException here.
      return new FragmentCouponPaymentStatusBinding((LinearLayout) rootView, vErrorLl, vErrorTvTips,
          vPayErrorTv, vPaySuccessTv, vSuccessLl, vSuccessTvTips);
    }
    // id still holds the lookup that failed, e.g. R.id.vPaySuccessTv when the first three were
    // found and that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
