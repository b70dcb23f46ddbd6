/*
 * Exposes the three views of the amz_view_suggestion layout, a FrameLayout, a LinearLayout and a
 * TextView, under a LinearLayout root. inflate creates the view tree and defers to bind, which
 * resolves fl_his, ll_his and tvDelete in that order and fails fast with a NullPointerException
 * naming the first id it does not find.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class AmzViewSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flHis;

  @NonNull
  public final LinearLayout llHis;

  /**
   * This field is bound from the id tvDelete, which keeps camel case, unlike the two snake-case
   * ids above.
   */
  @NonNull
  public final TextView tvDelete;

  private AmzViewSuggestionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flHis,
      @NonNull LinearLayout llHis, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.flHis = flHis;
    this.llHis = llHis;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmzViewSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmzViewSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amz_view_suggestion, parent, false);
    // parent is @Nullable, yet this branch calls addView on it, so a caller passing true must also
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmzViewSuggestionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_his;
      FrameLayout flHis = ViewBindings.findChildViewById(rootView, id);
      if (flHis == null) {
        break missingId;
      }

      id = R.id.ll_his;
      LinearLayout llHis = ViewBindings.findChildViewById(rootView, id);
      if (llHis == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of reaching the missing-id error.
      return new AmzViewSuggestionBinding((LinearLayout) rootView, flHis, llHis, tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
