/*
 * Wraps the inflated fragment_jdyq layout and exposes its RelativeLayout root plus six children,
 * including the EditText edYqm and the TextView vTNext. Both inflate overloads funnel into bind.
 * bind searches for each child in a fixed order and builds the binding only when none is missing,
 * so every public field is non-null once an instance exists.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class FragmentJdyqBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final EditText edYqm;

  @NonNull
  public final RelativeLayout reCt;

  @NonNull
  public final TextView textWelcome;

  @NonNull
  public final TextView vTNext;

  @NonNull
  public final LinearLayout vTipsLl;

  /**
   * Only bind reaches this constructor, after every lookup succeeded, so the stored views are
   * never null.
   */
  private FragmentJdyqBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull EditText edYqm, @NonNull RelativeLayout reCt, @NonNull TextView textWelcome,
      @NonNull TextView vTNext, @NonNull LinearLayout vTipsLl) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.edYqm = edYqm;
    this.reCt = reCt;
    this.textWelcome = textWelcome;
    this.vTNext = vTNext;
    this.vTipsLl = vTipsLl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJdyqBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent; its layout params then come from the layout's root element
    // alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJdyqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here stops the inflater from attaching the root itself, so attachment happens once,
    // through addView, and only when asked. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_jdyq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJdyqBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, ed_yqm, re_ct, text_welcome, vTNext, vTipsLl. The first null breaks out
    // with id still set to that view's id, so later views are never searched.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ed_yqm;
      EditText edYqm = ViewBindings.findChildViewById(rootView, id);
      if (edYqm == null) {
        break missingId;
      }

      id = R.id.re_ct;
      RelativeLayout reCt = ViewBindings.findChildViewById(rootView, id);
      if (reCt == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      id = R.id.vTNext;
      TextView vTNext = ViewBindings.findChildViewById(rootView, id);
      if (vTNext == null) {
        break missingId;
      }

      id = R.id.vTipsLl;
      LinearLayout vTipsLl = ViewBindings.findChildViewById(rootView, id);
      if (vTipsLl == null) {
        break missingId;
      }

      // rootView must itself be a RelativeLayout; any other root type makes this cast throw.
      return new FragmentJdyqBinding((RelativeLayout) rootView, cancel, edYqm, reCt, textWelcome,
          vTNext, vTipsLl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException whose message carries the resource name
    // of the id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
