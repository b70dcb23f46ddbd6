/*
 * Binds fragment_info_tab: a Material TabLayout and a ViewPager with id view_pager_info under a
 * LinearLayout root. bind finds sliding_tabs first and view_pager_info second. It returns the
 * holder only when both are there and otherwise throws a NullPointerException with the missing
 * view's resource name.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torrolix.weidou.R;

public final class FragmentInfoTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout slidingTabs;

  @NonNull
  public final ViewPager viewPagerInfo;

  /**
   * Private. bind passes in the two checked views and the cast root.
   */
  private FragmentInfoTabBinding(@NonNull LinearLayout rootView, @NonNull TabLayout slidingTabs,
      @NonNull ViewPager viewPagerInfo) {
    this.rootView = rootView;
    this.slidingTabs = slidingTabs;
    this.viewPagerInfo = viewPagerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without the root being attached. The addView below does the
    // attaching when asked.
    View root = inflater.inflate(R.layout.fragment_info_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoTabBinding bind(@NonNull View rootView) {
    int id;
    // If sliding_tabs is found but view_pager_info is not, id holds R.id.view_pager_info when the
    // break reaches the throw.
    missingId: {
      id = R.id.sliding_tabs;
      TabLayout slidingTabs = ViewBindings.findChildViewById(rootView, id);
      if (slidingTabs == null) {
        break missingId;
      }

      id = R.id.view_pager_info;
      ViewPager viewPagerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerInfo == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentInfoTabBinding((LinearLayout) rootView, slidingTabs, viewPagerInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
