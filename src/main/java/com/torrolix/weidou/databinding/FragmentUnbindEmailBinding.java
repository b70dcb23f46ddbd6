/*
 * Binds the fragment_unbind_email layout to a LinearLayout and four TextViews as public final
 * fields. inflate creates the view tree and passes it to bind. bind resolves each child in order
 * and throws on the first missing ID, so a returned binding never holds a null field.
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

public final class FragmentUnbindEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonUnbind;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView tvButton;

  private FragmentUnbindEmailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonUnbind, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView tvButton) {
    this.rootView = rootView;
    this.buttonUnbind = buttonUnbind;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.tvButton = tvButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUnbindEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnbindEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, and addView runs only when attachToParent is true, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_unbind_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnbindEmailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block runs the lookups in order; any null result breaks out with id still set to
    // that lookup's ID.
    missingId: {
      id = R.id.button_unbind;
      // buttonUnbind is bound as a LinearLayout, not a Button, so the element with this ID must be
      // a LinearLayout.
      LinearLayout buttonUnbind = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnbind == null) {
        break missingId;
      }

      // text1, text2 and text3 are three separate required IDs, checked in that order. If text2 is
      // missing, text3 and tv_button are never looked up.
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentUnbindEmailBinding((LinearLayout) rootView, buttonUnbind, text1, text2,
          text3, tvButton);
    }
    // This line runs only after a break, and getResourceName turns id into a readable name for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
