/*
 * Binds the activity_select_pp layout to three required children, an IndexableLayout from the
 * indexablerv library, a TextView and a Toolbar, through inflate and bind.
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

import com.torrolix.weidou.R;

import me.yokeyword.indexablerv.IndexableLayout;

public final class ActivitySelectPpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * IndexableLayout under R.id.indexable_layout; the binding sets no adapter on it.
   */
  @NonNull
  public final IndexableLayout indexableLayout;

  /**
   * TextView under R.id.load, held without any text or visibility change.
   */
  @NonNull
  public final TextView load;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySelectPpBinding(@NonNull LinearLayout rootView,
      @NonNull IndexableLayout indexableLayout, @NonNull TextView load, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.indexableLayout = indexableLayout;
    this.load = load;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectPpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectPpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens next and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_pp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectPpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run indexable_layout, load, toolbar; the first null exits the block with id still
    // set to that id.
    missingId: {
      id = R.id.indexable_layout;
      IndexableLayout indexableLayout = ViewBindings.findChildViewById(rootView, id);
      if (indexableLayout == null) {
        break missingId;
      }

      id = R.id.load;
      TextView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three were found; the root must be a LinearLayout for this cast.
      return new ActivitySelectPpBinding((LinearLayout) rootView, indexableLayout, load, toolbar);
    }
    // Example: with only load absent, the message gives load's full resource name,
    // package:id/load.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
