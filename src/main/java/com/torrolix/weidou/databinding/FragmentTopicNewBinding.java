/*
 * Binds the fragment_topic_new layout: an ImageView, an EditText, two LinearLayouts, a
 * SmartRefreshLayout, a TiLinearLayout, a TextView, two RecyclerViews and an included layout
 * wrapped in ViewTopicEmptyLayoutBinding. inflate produces the view tree and bind resolves all ten
 * children in a fixed order. The binding only stores references and adds no listeners. A binding
 * is returned only when every child was found.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.TiLinearLayout;

public final class FragmentTopicNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutDefault;

  @NonNull
  public final SmartRefreshLayout swipeContainer;

  @NonNull
  public final TiLinearLayout tiLinear;

  @NonNull
  public final TextView vCancelTv;

  @NonNull
  public final RecyclerView vRecycleView1;

  @NonNull
  public final RecyclerView vRecycleView2;

  @NonNull
  public final LinearLayout vSearchLayout;

  /**
   * The view found under view_action_layout is kept wrapped in ViewTopicEmptyLayoutBinding, so its
   * own children are reached through that binding.
   */
  @NonNull
  public final ViewTopicEmptyLayoutBinding viewActionLayout;

  /**
   * The constructor is private, so instances come only from bind, after every argument has passed
   * its null check.
   */
  private FragmentTopicNewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteButton,
      @NonNull EditText etSearch,
      @NonNull LinearLayout layoutDefault,
      @NonNull SmartRefreshLayout swipeContainer,
      @NonNull TiLinearLayout tiLinear,
      @NonNull TextView vCancelTv,
      @NonNull RecyclerView vRecycleView1,
      @NonNull RecyclerView vRecycleView2,
      @NonNull LinearLayout vSearchLayout,
      @NonNull ViewTopicEmptyLayoutBinding viewActionLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.etSearch = etSearch;
    this.layoutDefault = layoutDefault;
    this.swipeContainer = swipeContainer;
    this.tiLinear = tiLinear;
    this.vCancelTv = vCancelTv;
    this.vRecycleView1 = vRecycleView1;
    this.vRecycleView2 = vRecycleView2;
    this.vSearchLayout = vSearchLayout;
    this.viewActionLayout = viewActionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout parameters, and addView below
    // attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_topic_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicNewBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in the order below, and the first that finds nothing breaks out with id set
    // to that view's ID. For example, a layout lacking both vRecycleView2 and view_action_layout
    // reports vRecycleView2.
    missingId: {
      id = R.id.delete_button;
      // findChildViewById searches below rootView but not rootView itself. A found view of a
      // different class than the declared type throws ClassCastException on assignment.
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.layout_default;
      LinearLayout layoutDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefault == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SmartRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.ti_linear;
      TiLinearLayout tiLinear = ViewBindings.findChildViewById(rootView, id);
      if (tiLinear == null) {
        break missingId;
      }

      id = R.id.vCancelTv;
      TextView vCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (vCancelTv == null) {
        break missingId;
      }

      id = R.id.vRecycleView1;
      RecyclerView vRecycleView1 = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView1 == null) {
        break missingId;
      }

      // vRecycleView1 and vRecycleView2 are separate IDs, each checked on its own, so the layout
      // must contain both lists.
      id = R.id.vRecycleView2;
      RecyclerView vRecycleView2 = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView2 == null) {
        break missingId;
      }

      id = R.id.vSearchLayout;
      LinearLayout vSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSearchLayout == null) {
        break missingId;
      }

      id = R.id.view_action_layout;
      View viewActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewActionLayout == null) {
        break missingId;
      }
      // The included layout is wrapped only after the null check above has passed.
      ViewTopicEmptyLayoutBinding viewActionLayoutBinding = ViewTopicEmptyLayoutBinding.bind(viewActionLayout);

      // The root cast requires the layout's top element to be a LinearLayout.
      return new FragmentTopicNewBinding((LinearLayout) rootView, deleteButton, etSearch, layoutDefault, swipeContainer, tiLinear, vCancelTv, vRecycleView1, vRecycleView2, vSearchLayout, viewActionLayoutBinding);
    }
    // This line is reached only through a break. The numeric id becomes its resource name so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
