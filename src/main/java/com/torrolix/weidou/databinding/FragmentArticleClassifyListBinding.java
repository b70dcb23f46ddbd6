/*
 * Gives typed access to the thirteen views of the fragment_article_classify_list layout: an
 * ImageView, an EditText, a TextView, three RecyclerViews, a SmartRefreshLayout and a
 * SwipeRefreshLayout, a RelativeLayout, two LinearLayouts, a TiLinearLayout, and an included
 * pb_progress layout wrapped in PbProgressBinding. Both inflate overloads end in bind, which looks
 * the views up one at a time in field order and stops at the first one absent, so a constructed
 * instance has every field non-null. The layout root itself must be a LinearLayout.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.TiLinearLayout;

public final class FragmentArticleClassifyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout layoutDefault;

  /**
   * This wraps the view with id pb_progress; bind first finds it as a plain View and then passes
   * it to PbProgressBinding.bind.
   */
  @NonNull
  public final PbProgressBinding pbProgress;

  /**
   * findChildViewById is generic and takes its result type from this declaration, so a view of
   * another class under ti_linear fails with ClassCastException at the assignment in bind, not
   * with the missing-id error.
   */
  @NonNull
  public final TiLinearLayout tiLinear;

  @NonNull
  public final TextView vCancelTv;

  @NonNull
  public final RecyclerView vRecycleView1;

  @NonNull
  public final RecyclerView vRecycleView2;

  @NonNull
  public final RecyclerView vRecycleView3;

  @NonNull
  public final LinearLayout vSearchLayout;

  /**
   * Both refresh containers, this SmartRefreshLayout and the AndroidX SwipeRefreshLayout below,
   * are required; removing either one from the layout makes bind throw.
   */
  @NonNull
  public final SmartRefreshLayout vSmartRefreshLayout1;

  @NonNull
  public final SwipeRefreshLayout vSwipeRefreshLayout1;

  @NonNull
  public final RelativeLayout vViewEmptyLayout;

  private FragmentArticleClassifyListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteButton, @NonNull EditText etSearch,
      @NonNull LinearLayout layoutDefault, @NonNull PbProgressBinding pbProgress,
      @NonNull TiLinearLayout tiLinear, @NonNull TextView vCancelTv,
      @NonNull RecyclerView vRecycleView1, @NonNull RecyclerView vRecycleView2,
      @NonNull RecyclerView vRecycleView3, @NonNull LinearLayout vSearchLayout,
      @NonNull SmartRefreshLayout vSmartRefreshLayout1,
      @NonNull SwipeRefreshLayout vSwipeRefreshLayout1, @NonNull RelativeLayout vViewEmptyLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.etSearch = etSearch;
    this.layoutDefault = layoutDefault;
    this.pbProgress = pbProgress;
    this.tiLinear = tiLinear;
    this.vCancelTv = vCancelTv;
    this.vRecycleView1 = vRecycleView1;
    this.vRecycleView2 = vRecycleView2;
    this.vRecycleView3 = vRecycleView3;
    this.vSearchLayout = vSearchLayout;
    this.vSmartRefreshLayout1 = vSmartRefreshLayout1;
    this.vSwipeRefreshLayout1 = vSwipeRefreshLayout1;
    this.vViewEmptyLayout = vViewEmptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleClassifyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleClassifyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached even when attachToParent is true, so the root gets layout
    // params from parent without being added twice; addView then does the attaching.
    View root = inflater.inflate(R.layout.fragment_article_classify_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleClassifyListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path, and id is
    // reassigned before every lookup so that path knows which view was missing. For example, if
    // the layout lacks vRecycleView2, the lookups from delete_button through vRecycleView1
    // succeed, id becomes R.id.vRecycleView2, the null check breaks out, the message names
    // vRecycleView2, and nothing after it is looked up.
    missingId: {
      id = R.id.delete_button;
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

      id = R.id.pb_progress;
      View pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }
      // This line runs only after the null check above, so on this path PbProgressBinding.bind
      // never receives null.
      PbProgressBinding pbProgressBinding = PbProgressBinding.bind(pbProgress);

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

      id = R.id.vRecycleView2;
      RecyclerView vRecycleView2 = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView2 == null) {
        break missingId;
      }

      id = R.id.vRecycleView3;
      RecyclerView vRecycleView3 = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView3 == null) {
        break missingId;
      }

      id = R.id.vSearchLayout;
      LinearLayout vSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSearchLayout == null) {
        break missingId;
      }

      id = R.id.vSmartRefreshLayout1;
      SmartRefreshLayout vSmartRefreshLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vSmartRefreshLayout1 == null) {
        break missingId;
      }

      id = R.id.vSwipeRefreshLayout1;
      SwipeRefreshLayout vSwipeRefreshLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeRefreshLayout1 == null) {
        break missingId;
      }

      id = R.id.vViewEmptyLayout;
      RelativeLayout vViewEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (vViewEmptyLayout == null) {
        break missingId;
      }

      // The argument order must match the constructor signature. Several neighbouring parameters
      // share a type (three RecyclerViews, two LinearLayouts), so a swap here would still compile
      // but would wire the wrong views.
      return new FragmentArticleClassifyListBinding((LinearLayout) rootView, deleteButton, etSearch,
          layoutDefault, pbProgressBinding, tiLinear, vCancelTv, vRecycleView1, vRecycleView2,
          vRecycleView3, vSearchLayout, vSmartRefreshLayout1, vSwipeRefreshLayout1,
          vViewEmptyLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
