/*
 * Collects nine required child views of a LinearLayout-rooted layout into one immutable holder,
 * including two XRecyclerView lists, a SideBar and several TextViews. inflate creates the tree,
 * optionally attaches it, and passes it to bind. bind resolves each ID in the order the fields are
 * declared and stops at the first absent one with a NullPointerException that names it. Callers
 * then read the public fields instead of calling findViewById, and getRoot supplies the
 * LinearLayout to install as content.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.pickcountry.SideBar;

public final class ActivityPickCountryCityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final XRecyclerView rvPick1;

  @NonNull
  public final XRecyclerView rvPick2;

  @NonNull
  public final SideBar side;

  @NonNull
  public final TextView tvLetter;

  @NonNull
  public final TextView vCityTv;

  @NonNull
  public final RelativeLayout vCurrentLocationCityRl;

  @NonNull
  public final TextView vCurrentLocationCityTv;

  @NonNull
  public final TextView vRelocateTv;

  private ActivityPickCountryCityBinding(@NonNull LinearLayout rootView,
      @NonNull XRecyclerView rvPick1, @NonNull XRecyclerView rvPick2, @NonNull SideBar side,
      @NonNull TextView tvLetter, @NonNull TextView vCityTv,
      @NonNull RelativeLayout vCurrentLocationCityRl, @NonNull TextView vCurrentLocationCityTv,
      @NonNull TextView vRelocateTv) {
    this.rootView = rootView;
    this.rvPick1 = rvPick1;
    this.rvPick2 = rvPick2;
    this.side = side;
    this.tvLetter = tvLetter;
    this.vCityTv = vCityTv;
    this.vCurrentLocationCityRl = vCurrentLocationCityRl;
    this.vCurrentLocationCityTv = vCurrentLocationCityTv;
    this.vRelocateTv = vRelocateTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickCountryCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: the returned root has no parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickCountryCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent set to true with a null parent throws at addView, because inflation itself
    // never attaches.
    View root = inflater.inflate(R.layout.activity_pick_country_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickCountryCityBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching, so the value left in id after a break identifies the
    // failed lookup. For example, with rv_pick_1 and rv_pick_2 present but side absent, the third
    // step breaks and the message names the side resource.
    missingId: {
      id = R.id.rv_pick_1;
      XRecyclerView rvPick1 = ViewBindings.findChildViewById(rootView, id);
      if (rvPick1 == null) {
        break missingId;
      }

      id = R.id.rv_pick_2;
      XRecyclerView rvPick2 = ViewBindings.findChildViewById(rootView, id);
      if (rvPick2 == null) {
        break missingId;
      }

      id = R.id.side;
      // The lookup result is cast to SideBar on assignment, so a different view class under this
      // ID throws ClassCastException.
      SideBar side = ViewBindings.findChildViewById(rootView, id);
      if (side == null) {
        break missingId;
      }

      id = R.id.tv_letter;
      TextView tvLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvLetter == null) {
        break missingId;
      }

      id = R.id.vCityTv;
      TextView vCityTv = ViewBindings.findChildViewById(rootView, id);
      if (vCityTv == null) {
        break missingId;
      }

      id = R.id.vCurrentLocationCityRl;
      RelativeLayout vCurrentLocationCityRl = ViewBindings.findChildViewById(rootView, id);
      if (vCurrentLocationCityRl == null) {
        break missingId;
      }

      id = R.id.vCurrentLocationCityTv;
      TextView vCurrentLocationCityTv = ViewBindings.findChildViewById(rootView, id);
      if (vCurrentLocationCityTv == null) {
        break missingId;
      }

      id = R.id.vRelocateTv;
      TextView vRelocateTv = ViewBindings.findChildViewById(rootView, id);
      if (vRelocateTv == null) {
        break missingId;
      }

      // Nine references are passed in the same order as the constructor parameters. Several
      // arguments share the TextView type, so reordering either list would mix them up without a
      // compile error.
      return new ActivityPickCountryCityBinding((LinearLayout) rootView, rvPick1, rvPick2, side,
          tvLetter, vCityTv, vCurrentLocationCityRl, vCurrentLocationCityTv, vRelocateTv);
    }
    // Runs only after a break; a successful pass returns before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
