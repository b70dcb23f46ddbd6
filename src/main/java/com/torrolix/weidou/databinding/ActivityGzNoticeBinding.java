/*
 * Inflates a notice settings screen and binds four ToggleButtons from the com.zcw.togglebutton
 * library together with a Toolbar. bind looks up ivKg1 through ivKg4 and then toolbar, in that
 * order. It returns an instance holding all five views, or throws NullPointerException naming the
 * first ID it could not find.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;
import com.zcw.togglebutton.ToggleButton;

public final class ActivityGzNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four switches are separate fields numbered 1 to 4, each tied to its own ID; the binding
   * keeps no list or index over them.
   */
  @NonNull
  public final ToggleButton ivKg1;

  @NonNull
  public final ToggleButton ivKg2;

  @NonNull
  public final ToggleButton ivKg3;

  @NonNull
  public final ToggleButton ivKg4;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGzNoticeBinding(@NonNull LinearLayout rootView, @NonNull ToggleButton ivKg1,
      @NonNull ToggleButton ivKg2, @NonNull ToggleButton ivKg3, @NonNull ToggleButton ivKg4,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ivKg1 = ivKg1;
    this.ivKg2 = ivKg2;
    this.ivKg3 = ivKg3;
    this.ivKg4 = ivKg4;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGzNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGzNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so a true attachToParent needs a non-null parent or
    // addView fails.
    View root = inflater.inflate(R.layout.activity_gz_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGzNoticeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. If ivKg3 is missing, the break leaves id at R.id.ivKg3,
    // and ivKg4 and toolbar are not checked.
    missingId: {
      id = R.id.ivKg1;
      ToggleButton ivKg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivKg1 == null) {
        break missingId;
      }

      id = R.id.ivKg2;
      ToggleButton ivKg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivKg2 == null) {
        break missingId;
      }

      id = R.id.ivKg3;
      ToggleButton ivKg3 = ViewBindings.findChildViewById(rootView, id);
      if (ivKg3 == null) {
        break missingId;
      }

      id = R.id.ivKg4;
      ToggleButton ivKg4 = ViewBindings.findChildViewById(rootView, id);
      if (ivKg4 == null) {
        break missingId;
      }

      // The toolbar is looked up last, so a layout missing both a switch and the toolbar reports
      // the switch.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root; any other root class throws ClassCastException here.
      return new ActivityGzNoticeBinding((LinearLayout) rootView, ivKg1, ivKg2, ivKg3, ivKg4,
          toolbar);
    }
    // Builds the failure message from the resource name of the ID held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
