/*
 * Holds direct references to the child views of the layout inflated below, so callers avoid
 * repeated lookups. Both inflate overloads end in bind, which finds each required child by ID in a
 * fixed order and builds the immutable holder. getRoot then returns the outer LinearLayout for use
 * as the screen's content. The constructor is private, so instances exist only after bind has
 * found every view.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityMultilingualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbEn;

  @NonNull
  public final RadioButton rbZh;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView toolbarCancel;

  @NonNull
  public final TextView vOkSaveTv;

  private ActivityMultilingualBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbEn,
      @NonNull RadioButton rbZh, @NonNull RadioGroup rg, @NonNull TextView toolbarCancel,
      @NonNull TextView vOkSaveTv) {
    this.rootView = rootView;
    this.rbEn = rbEn;
    this.rbZh = rbZh;
    this.rg = rg;
    this.toolbarCancel = toolbarCancel;
    this.vOkSaveTv = vOkSaveTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultilingualBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultilingualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, then adds the view by hand below. A non-null
    // parent still supplies layout parameters. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_multilingual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultilingualBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Because id is
    // assigned before each lookup, it still holds the first missing ID when the block is left. For
    // example, if rb_en is found but rb_zh is absent, id equals R.id.rb_zh and the message names
    // that resource.
    missingId: {
      id = R.id.rb_en;
      RadioButton rbEn = ViewBindings.findChildViewById(rootView, id);
      if (rbEn == null) {
        break missingId;
      }

      id = R.id.rb_zh;
      RadioButton rbZh = ViewBindings.findChildViewById(rootView, id);
      if (rbZh == null) {
        break missingId;
      }

      id = R.id.rg;
      RadioGroup rg = ViewBindings.findChildViewById(rootView, id);
      if (rg == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel;
      TextView toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.vOkSaveTv;
      TextView vOkSaveTv = ViewBindings.findChildViewById(rootView, id);
      if (vOkSaveTv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMultilingualBinding((LinearLayout) rootView, rbEn, rbZh, rg, toolbarCancel,
          vOkSaveTv);
    }
    // Turns the numeric ID into its full package:type/name string, so the exception points at the
    // layout entry that lacks the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
