/*
 * Holds typed references to the fragment_search_tab layout: a RelativeLayout root, two
 * LinearLayouts, a ListView, a SlidingTabLayout, a ViewPager and the view_search_layout_view child
 * wrapped through ViewSearchLayoutViewBinding. inflate creates the tree and passes it to bind.
 * bind checks each id in turn and throws on the first missing one. As in the layout's other
 * holders, the root is stored twice, once in private rootView_ for getRoot and once in the public
 * rootView field.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peldezo.tablayout.SlidingTabLayout;
import com.torrolix.weidou.R;

public final class FragmentSearchTabBinding implements ViewBinding {
  /**
   * Carries the underscore because the public field rootView takes the plain name; both hold the
   * same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final LinearLayout llLv;

  @NonNull
  public final ListView lv;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SlidingTabLayout sTab;

  @NonNull
  public final LinearLayout vLayoutParent;

  @NonNull
  public final ViewPager viewPagerInfo;

  /**
   * Reached through ViewSearchLayoutViewBinding rather than as a raw View, unlike the other
   * children here.
   */
  @NonNull
  public final ViewSearchLayoutViewBinding viewSearchLayoutView;

  private FragmentSearchTabBinding(@NonNull RelativeLayout rootView_, @NonNull LinearLayout llLv,
      @NonNull ListView lv, @NonNull RelativeLayout rootView, @NonNull SlidingTabLayout sTab,
      @NonNull LinearLayout vLayoutParent, @NonNull ViewPager viewPagerInfo,
      @NonNull ViewSearchLayoutViewBinding viewSearchLayoutView) {
    this.rootView_ = rootView_;
    this.llLv = llLv;
    this.lv = lv;
    this.rootView = rootView;
    this.sTab = sTab;
    this.vLayoutParent = vLayoutParent;
    this.viewPagerInfo = viewPagerInfo;
    this.viewSearchLayoutView = viewSearchLayoutView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens on request below,
    // where a null parent would throw.
    View root = inflater.inflate(R.layout.fragment_search_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llLv;
      LinearLayout llLv = ViewBindings.findChildViewById(rootView, id);
      if (llLv == null) {
        break missingId;
      }

      id = R.id.lv;
      ListView lv = ViewBindings.findChildViewById(rootView, id);
      if (lv == null) {
        break missingId;
      }

      // The cast happens between the lv and s_tab lookups without changing id. A root that is not
      // a RelativeLayout throws here, after llLv and lv have already been found.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.s_tab;
      SlidingTabLayout sTab = ViewBindings.findChildViewById(rootView, id);
      if (sTab == null) {
        break missingId;
      }

      id = R.id.vLayoutParent;
      LinearLayout vLayoutParent = ViewBindings.findChildViewById(rootView, id);
      if (vLayoutParent == null) {
        break missingId;
      }

      id = R.id.view_pager_info;
      ViewPager viewPagerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerInfo == null) {
        break missingId;
      }

      id = R.id.view_search_layout_view;
      // Looked up as a plain View and then wrapped by the nested binding below. A failure inside
      // that bind would come after all six lookups here had succeeded.
      View viewSearchLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchLayoutView == null) {
        break missingId;
      }
      ViewSearchLayoutViewBinding viewSearchLayoutViewBinding = ViewSearchLayoutViewBinding.bind(viewSearchLayoutView);

      // The first argument and rootView_ are the same cast root, giving getRoot and the public
      // rootView field one shared view.
      return new FragmentSearchTabBinding((RelativeLayout) rootView, llLv, lv, rootView_, sTab,
          vLayoutParent, viewPagerInfo, viewSearchLayoutViewBinding);
    }
    // For example, if llLv is present but lv is missing, id equals the lv id and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
