/*
 * Binds the name edit screen's layout, activity_edit_name, to a clear view, a progress bar, the
 * name EditText, a toolbar and two text views. inflate builds the tree and calls bind, which
 * fetches the six children under the root in declaration order and keeps them in final fields for
 * the screen to use. If any lookup returns null, bind stops there and throws a
 * NullPointerException carrying that view's resource name, so no binding with a null field is
 * built.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers get no more specific API for clear without casting.
   */
  @NonNull
  public final View clear;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final EditText name;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vDoneTv;

  @NonNull
  public final TextView vEditNumTv;

  private ActivityEditNameBinding(@NonNull LinearLayout rootView, @NonNull View clear,
      @NonNull ProgressBar loading, @NonNull EditText name, @NonNull Toolbar toolbar,
      @NonNull TextView vDoneTv, @NonNull TextView vEditNumTv) {
    this.rootView = rootView;
    this.clear = clear;
    this.loading = loading;
    this.name = name;
    this.toolbar = toolbar;
    this.vDoneTv = vDoneTv;
    this.vEditNumTv = vEditNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attachment is left to the check below; the
    // method returns the binding of the inflated root, not of the parent.
    View root = inflater.inflate(R.layout.activity_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      View clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vDoneTv;
      TextView vDoneTv = ViewBindings.findChildViewById(rootView, id);
      if (vDoneTv == null) {
        break missingId;
      }

      // This is the last lookup, so reaching the constructor means all six ids resolved.
      id = R.id.vEditNumTv;
      TextView vEditNumTv = ViewBindings.findChildViewById(rootView, id);
      if (vEditNumTv == null) {
        break missingId;
      }

      return new ActivityEditNameBinding((LinearLayout) rootView, clear, loading, name, toolbar,
          vDoneTv, vEditNumTv);
    }
    // Only reached via a break, with id still holding the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
