/*
 * Wraps the fragment_tab layout so callers get each required child as a typed public final field
 * instead of looking it up themselves. Both inflate overloads build the view tree and pass its
 * root to bind, and bind can also be called directly on a tree that already exists. bind resolves
 * seven children in a fixed order, and the included empty view is wrapped in its own
 * ItemEmptyBinding. If any child is missing, bind throws instead of returning a partial binding.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peldezo.tablayout.SlidingTabLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.NoScrollViewPager;

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLiveLayoutOut;

  @NonNull
  public final ItemEmptyBinding itemEmpty;

  @NonNull
  public final ImageView ivAll;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final SlidingTabLayout sTab;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final NoScrollViewPager vp;

  private FragmentTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionLiveLayoutOut, @NonNull ItemEmptyBinding itemEmpty,
      @NonNull ImageView ivAll, @NonNull RelativeLayout rlTab, @NonNull SlidingTabLayout sTab,
      @NonNull TextView tvHint, @NonNull NoScrollViewPager vp) {
    this.rootView = rootView;
    this.actionLiveLayoutOut = actionLiveLayoutOut;
    this.itemEmpty = itemEmpty;
    this.ivAll = ivAll;
    this.rlTab = rlTab;
    this.sTab = sTab;
    this.tvHint = tvHint;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters.
    // Attaching happens separately below when requested, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its ID into id before searching, so a break out of this labeled block
    // leaves id holding the ID that was not found. Lookups run in field order and the first
    // missing one is reported. For example, if action_live_layout_out is present and item_empty is
    // absent, the error names item_empty.
    missingId: {
      id = R.id.action_live_layout_out;
      // findChildViewById searches the children of rootView, not rootView itself, so an ID placed
      // on the root element counts as missing. The result is cast to the declared type, and a view
      // of a different class throws ClassCastException here.
      LinearLayout actionLiveLayoutOut = ViewBindings.findChildViewById(rootView, id);
      if (actionLiveLayoutOut == null) {
        break missingId;
      }

      id = R.id.item_empty;
      View itemEmpty = ViewBindings.findChildViewById(rootView, id);
      if (itemEmpty == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check has passed.
      ItemEmptyBinding itemEmptyBinding = ItemEmptyBinding.bind(itemEmpty);

      id = R.id.iv_all;
      ImageView ivAll = ViewBindings.findChildViewById(rootView, id);
      if (ivAll == null) {
        break missingId;
      }

      id = R.id.rl_tab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.s_tab;
      SlidingTabLayout sTab = ViewBindings.findChildViewById(rootView, id);
      if (sTab == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.vp;
      NoScrollViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other root type
      // throws ClassCastException.
      return new FragmentTabBinding((LinearLayout) rootView, actionLiveLayoutOut, itemEmptyBinding,
          ivAll, rlTab, sTab, tvHint, vp);
    }
    // This line is reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
