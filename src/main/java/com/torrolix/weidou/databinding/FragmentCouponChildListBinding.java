/*
 * Binds the fragment_coupon_child_list layout: an XRecyclerView, four TextViews (tvEmpty, vBtn1
 * and vBtn2 among them, plus the LinearLayout vChildLl) under a LinearLayout root. inflate
 * produces the tree, and bind looks up the five children by id in declaration order. It returns
 * the holder only when each child is present and otherwise throws a NullPointerException with the
 * missing view's resource name.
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

import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;

public final class FragmentCouponChildListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView vBtn1;

  @NonNull
  public final TextView vBtn2;

  @NonNull
  public final LinearLayout vChildLl;

  /**
   * Only bind calls this, after checking that none of the five views it found is null.
   */
  private FragmentCouponChildListBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView rv,
      @NonNull TextView tvEmpty, @NonNull TextView vBtn1, @NonNull TextView vBtn2,
      @NonNull LinearLayout vChildLl) {
    this.rootView = rootView;
    this.rv = rv;
    this.tvEmpty = tvEmpty;
    this.vBtn1 = vBtn1;
    this.vBtn2 = vBtn2;
    this.vChildLl = vChildLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponChildListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout's own root rather than the parent. When
    // attachToParent is true, the root is added below instead.
    View root = inflater.inflate(R.layout.fragment_coupon_child_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponChildListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below exits this block on null, so later ids are never searched. For example,
    // with rv and tv_empty present but vBtn1 absent, vBtn2 and vChildLl are skipped and id ends at
    // R.id.vBtn1.
    missingId: {
      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.vBtn1;
      TextView vBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (vBtn1 == null) {
        break missingId;
      }

      id = R.id.vBtn2;
      TextView vBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (vBtn2 == null) {
        break missingId;
      }

      id = R.id.vChildLl;
      LinearLayout vChildLl = ViewBindings.findChildViewById(rootView, id);
      if (vChildLl == null) {
        break missingId;
      }

      return new FragmentCouponChildListBinding((LinearLayout) rootView, rv, tvEmpty, vBtn1, vBtn2,
          vChildLl);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
