/*
 * Binds the activity_search_result layout. inflate builds the tree and bind finds nine required
 * children, two of which are included sub-layouts wrapped in their own binding classes. Those
 * nested bindings are created during the lookup sequence, so their views are reached through
 * errorPage and itemTreasureTopicSelectedTitle. Any absent id stops binding with an exception
 * naming it.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View; callers needing a specific container type must cast it.
   */
  @NonNull
  public final View container;

  /**
   * Holds the binding made for the sub-layout found under R.id.error_page, not the raw view.
   */
  @NonNull
  public final ErrorPageBinding errorPage;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ItemTreasureTopicSelectedTitleBinding itemTreasureTopicSelectedTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * SmartRefreshLayout from the com.scwang library; this class only stores it and attaches no
   * refresh listener.
   */
  @NonNull
  public final SmartRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * tvCancle and tvOk are TextViews found under ids spelled exactly as the field names.
   */
  @NonNull
  public final TextView tvCancle;

  @NonNull
  public final TextView tvOk;

  private ActivitySearchResultBinding(@NonNull LinearLayout rootView, @NonNull View container,
      @NonNull ErrorPageBinding errorPage, @NonNull EditText etContent,
      @NonNull ItemTreasureTopicSelectedTitleBinding itemTreasureTopicSelectedTitle,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout swipeContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvCancle, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.container = container;
    this.errorPage = errorPage;
    this.etContent = etContent;
    this.itemTreasureTopicSelectedTitle = itemTreasureTopicSelectedTitle;
    this.recyclerView = recyclerView;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.tvCancle = tvCancle;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching by hand lets a parent supply layout params without being
    // required. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Looked up as a plain View first, so a missing include is caught by the null check before
      // it is wrapped.
      id = R.id.error_page;
      View errorPage = ViewBindings.findChildViewById(rootView, id);
      if (errorPage == null) {
        break missingId;
      }
      // Wrapped right away, before later ids are checked, so any exception from
      // ErrorPageBinding.bind would surface ahead of a missing etContent or later view.
      ErrorPageBinding errorPageBinding = ErrorPageBinding.bind(errorPage);

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.item_treasure_topic_selected_title;
      View itemTreasureTopicSelectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTreasureTopicSelectedTitle == null) {
        break missingId;
      }
      // Same pattern as error_page: find, null-check, then wrap in
      // ItemTreasureTopicSelectedTitleBinding.
      ItemTreasureTopicSelectedTitleBinding itemTreasureTopicSelectedTitleBinding = ItemTreasureTopicSelectedTitleBinding.bind(itemTreasureTopicSelectedTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SmartRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCancle;
      TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tvOk;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Passes the wrapped bindings, not the raw views found under error_page and
      // item_treasure_topic_selected_title.
      return new ActivitySearchResultBinding((LinearLayout) rootView, container, errorPageBinding,
          etContent, itemTreasureTopicSelectedTitleBinding, recyclerView, swipeContainer, toolbar,
          tvCancle, tvOk);
    }
    // Example: if recycler_view is absent, id is R.id.recycler_view and the message gives its
    // package:id/recycler_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
