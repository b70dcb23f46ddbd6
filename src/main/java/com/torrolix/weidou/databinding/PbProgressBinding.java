/*
 * Binds the pb_progress layout, whose root and its child vPrLayout are both LinearLayouts: inflate
 * builds the views and passes the root to bind, which finds vPrLayout and stores it with the root.
 * bind throws if vPrLayout is missing.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class PbProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vPrLayout;

  private PbProgressBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout vPrLayout) {
    this.rootView = rootView;
    this.vPrLayout = vPrLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False lets parent supply layout params without attaching; addView below attaches the view
    // once, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.pb_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PbProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this lookup fails, the break skips construction and the method throws with vPrLayout's
      // name, so no partial binding is ever returned.
      id = R.id.vPrLayout;
      LinearLayout vPrLayout = ViewBindings.findChildViewById(rootView, id);
      if (vPrLayout == null) {
        break missingId;
      }

      return new PbProgressBinding((LinearLayout) rootView, vPrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
