/*
 * Binds the gender edit screen's layout, activity_edit_gender, to a progress bar, two radio
 * buttons, a toolbar and a done text view. inflate creates the view tree and hands it to bind.
 * bind finds each child under the root in field order and returns a binding only when all five
 * exist; otherwise it throws, naming the first id not found. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityEditGenderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RadioButton radioF;

  @NonNull
  public final RadioButton radioM;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vDoneTv;

  private ActivityEditGenderBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loading,
      @NonNull RadioButton radioF, @NonNull RadioButton radioM, @NonNull Toolbar toolbar,
      @NonNull TextView vDoneTv) {
    this.rootView = rootView;
    this.loading = loading;
    this.radioF = radioF;
    this.radioM = radioM;
    this.toolbar = toolbar;
    this.vDoneTv = vDoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params only, and the root is attached afterwards if
    // asked. So attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_edit_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditGenderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the failure path below knows which view was missing;
    // with radio_f present and radio_m absent, the break leaves id as R.id.radio_m.
    missingId: {
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.radio_f;
      RadioButton radioF = ViewBindings.findChildViewById(rootView, id);
      if (radioF == null) {
        break missingId;
      }

      id = R.id.radio_m;
      RadioButton radioM = ViewBindings.findChildViewById(rootView, id);
      if (radioM == null) {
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

      // The root is cast, not looked up, so it must itself be the layout's LinearLayout.
      return new ActivityEditGenderBinding((LinearLayout) rootView, loading, radioF, radioM,
          toolbar, vDoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
