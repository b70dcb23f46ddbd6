/*
 * Gives typed access to the required children of an R.layout.activity_address tree with a
 * LinearLayout root. Both inflate overloads end in bind, which also accepts an already inflated
 * root. bind throws on the first child it cannot find, so any instance it returns has every field
 * set.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;

public final class ActivityAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is a nested binding built by PbProgressBinding.bind from the view under R.id.pb_progress,
   * not the raw view.
   */
  @NonNull
  public final PbProgressBinding pbProgress;

  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoAddress;

  private ActivityAddressBinding(@NonNull LinearLayout rootView,
      @NonNull PbProgressBinding pbProgress, @NonNull XRecyclerView rv, @NonNull Toolbar toolbar,
      @NonNull TextView tvNoAddress) {
    this.rootView = rootView;
    this.pbProgress = pbProgress;
    this.rv = rv;
    this.toolbar = toolbar;
    this.tvNoAddress = tvNoAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflater returns the layout root, not parent, while still
    // using parent to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_address, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pb_progress;
      // This returns null when rootView is not a ViewGroup, so such a root fails on this first id.
      View pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }
      PbProgressBinding pbProgressBinding = PbProgressBinding.bind(pbProgress);

      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoAddress;
      TextView tvNoAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAddress == null) {
        break missingId;
      }

      return new ActivityAddressBinding((LinearLayout) rootView, pbProgressBinding, rv, toolbar,
          tvNoAddress);
    }
    // Example: if pb_progress and rv resolve but R.id.toolbar does not, id still holds
    // R.id.toolbar and the message ends in its full name, of the form package:id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
