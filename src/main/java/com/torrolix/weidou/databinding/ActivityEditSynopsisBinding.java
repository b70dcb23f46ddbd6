/*
 * Binds the synopsis edit screen's layout, activity_edit_synopsis, to a progress bar, a toolbar, a
 * done text view, a PasteEditText for the text and a second text view. inflate builds the tree and
 * calls bind, which finds the five children under the root in a fixed order and returns them in a
 * binding, or throws for the first missing id. The edit field is typed as PasteEditText, so the
 * view at vEditTextSynopsisEt must be of that class.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;
import com.torrolix.weidou.view.PasteEditText;

public final class ActivityEditSynopsisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vDoneTv;

  @NonNull
  public final PasteEditText vEditTextSynopsisEt;

  @NonNull
  public final TextView vTextChangeTv;

  private ActivityEditSynopsisBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading,
      @NonNull Toolbar toolbar, @NonNull TextView vDoneTv,
      @NonNull PasteEditText vEditTextSynopsisEt, @NonNull TextView vTextChangeTv) {
    this.rootView = rootView;
    this.loading = loading;
    this.toolbar = toolbar;
    this.vDoneTv = vDoneTv;
    this.vEditTextSynopsisEt = vEditTextSynopsisEt;
    this.vTextChangeTv = vTextChangeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSynopsisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSynopsisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the layout root with params from the parent. It
    // is added to the parent only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_synopsis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSynopsisBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      id = R.id.vEditTextSynopsisEt;
      // The generic lookup is cast to PasteEditText at this assignment; a view of another class
      // under this id fails with a ClassCastException, not the missing-view error.
      PasteEditText vEditTextSynopsisEt = ViewBindings.findChildViewById(rootView, id);
      if (vEditTextSynopsisEt == null) {
        break missingId;
      }

      id = R.id.vTextChangeTv;
      TextView vTextChangeTv = ViewBindings.findChildViewById(rootView, id);
      if (vTextChangeTv == null) {
        break missingId;
      }

      return new ActivityEditSynopsisBinding((LinearLayout) rootView, loading, toolbar, vDoneTv,
          vEditTextSynopsisEt, vTextChangeTv);
    }
    // id still holds the id of the lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
