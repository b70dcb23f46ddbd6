/*
 * Binds R.layout.view_suggestion, a LinearLayout root with eight required child views found by id.
 * inflate produces the tree and delegates to bind, which checks each id in turn. bind builds the
 * binding only when none is missing; otherwise it throws with the resource name of the first
 * absent view. The fields are final and set once by the private constructor, so a binding keeps
 * pointing at the same views for its lifetime.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ViewSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHis;

  @NonNull
  public final ListView gw;

  @NonNull
  public final LinearLayout llHis;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView titleLayoutHot;

  @NonNull
  public final LinearLayout topicLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View v1;

  /**
   * Only bind calls this private constructor, and only after every lookup returned non-null, so no
   * field of an existing instance is null.
   */
  private ViewSuggestionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHis,
      @NonNull ListView gw, @NonNull LinearLayout llHis, @NonNull LinearLayout llSearch,
      @NonNull TextView titleLayoutHot, @NonNull LinearLayout topicLayout,
      @NonNull TextView tvDelete, @NonNull View v1) {
    this.rootView = rootView;
    this.flHis = flHis;
    this.gw = gw;
    this.llHis = llHis;
    this.llSearch = llSearch;
    this.titleLayoutHot = titleLayoutHot;
    this.topicLayout = topicLayout;
    this.tvDelete = tvDelete;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the inflated root that bind expects. Attaching,
    // when asked for, happens through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.view_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in the fixed order fl_his, gw, ll_his, ll_search, title_layout_hot,
    // topic_layout, tvDelete, v1. A layout missing both ll_search and tvDelete is reported as
    // missing ll_search only, since the block is left at the first null.
    missingId: {
      id = R.id.fl_his;
      FrameLayout flHis = ViewBindings.findChildViewById(rootView, id);
      if (flHis == null) {
        break missingId;
      }

      id = R.id.gw;
      ListView gw = ViewBindings.findChildViewById(rootView, id);
      if (gw == null) {
        break missingId;
      }

      id = R.id.ll_his;
      LinearLayout llHis = ViewBindings.findChildViewById(rootView, id);
      if (llHis == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.title_layout_hot;
      TextView titleLayoutHot = ViewBindings.findChildViewById(rootView, id);
      if (titleLayoutHot == null) {
        break missingId;
      }

      id = R.id.topic_layout;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout and throws ClassCastException for any other class.
      return new ViewSuggestionBinding((LinearLayout) rootView, flHis, gw, llHis, llSearch,
          titleLayoutHot, topicLayout, tvDelete, v1);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/entry
    // string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
