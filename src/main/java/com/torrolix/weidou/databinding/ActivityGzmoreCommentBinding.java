/*
 * Wraps the activity_gzmore_comment layout, exposing its LinearLayout root together with a loading
 * TextView, an XRecyclerView and a Toolbar that bind finds by id.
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

public final class ActivityGzmoreCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView load;

  /**
   * Typed as the library's XRecyclerView, so the layout entry with id rv must be that class or a
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityGzmoreCommentBinding(@NonNull LinearLayout rootView, @NonNull TextView load,
      @NonNull XRecyclerView rv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.load = load;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGzmoreCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGzmoreCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root instead of the parent, which
    // is what bind needs; attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.activity_gzmore_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGzmoreCommentBinding bind(@NonNull View rootView) {
    int id;
    // Checks load, rv, then toolbar; the first one absent ends the block with id still holding its
    // value.
    missingId: {
      id = R.id.load;
      TextView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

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

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for the
      // cast to pass.
      return new ActivityGzmoreCommentBinding((LinearLayout) rootView, load, rv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
