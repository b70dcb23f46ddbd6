/*
 * Binds the fragment_treause_tab_new layout to six children: a TextView, an ImageView, a
 * SmartRefreshLayout, a SlidingTabLayout, a RecyclerView and a ViewPager. inflate builds the tree
 * and always passes it to bind. bind resolves the children in field order and constructs the
 * binding only when all six exist.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.peldezo.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;

public final class FragmentTreauseTabNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView errorText;

  /**
   * fab_take_photo is typed as ImageView here, whereas FragmentTreasureNewMainBinding keeps the
   * same ID as a plain View. Here the view must actually be an ImageView or the assignment throws.
   */
  @NonNull
  public final ImageView fabTakePhoto;

  @NonNull
  public final SmartRefreshLayout refreshView;

  @NonNull
  public final SlidingTabLayout sTab;

  @NonNull
  public final RecyclerView slTopicBanner;

  @NonNull
  public final ViewPager vp;

  private FragmentTreauseTabNewBinding(@NonNull LinearLayout rootView, @NonNull TextView errorText,
      @NonNull ImageView fabTakePhoto, @NonNull SmartRefreshLayout refreshView,
      @NonNull SlidingTabLayout sTab, @NonNull RecyclerView slTopicBanner, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.fabTakePhoto = fabTakePhoto;
    this.refreshView = refreshView;
    this.sTab = sTab;
    this.slTopicBanner = slTopicBanner;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTreauseTabNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTreauseTabNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachment off, then attached by hand only when requested, which
    // needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_treause_tab_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTreauseTabNewBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup, so on a break id names the failed view. If
    // error_text and vp are both missing, error_text is reported.
    missingId: {
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared local type acts as a cast. A view under this
      // ID with a different class throws ClassCastException rather than returning null.
      id = R.id.fab_take_photo;
      ImageView fabTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (fabTakePhoto == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      SmartRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.s_tab;
      SlidingTabLayout sTab = ViewBindings.findChildViewById(rootView, id);
      if (sTab == null) {
        break missingId;
      }

      // sl_topic_banner is bound as a RecyclerView, so the layout element with this ID must be a
      // RecyclerView or a subclass.
      id = R.id.sl_topic_banner;
      RecyclerView slTopicBanner = ViewBindings.findChildViewById(rootView, id);
      if (slTopicBanner == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast to LinearLayout fixes the layout's top element type.
      return new FragmentTreauseTabNewBinding((LinearLayout) rootView, errorText, fabTakePhoto,
          refreshView, sTab, slTopicBanner, vp);
    }
    // This line is reached only through a break and reports the missing ID by resource name rather
    // than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
