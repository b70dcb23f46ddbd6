/*
 * Wraps the inflated fragment_user_main_new layout and gives callers typed, non-null references to
 * its views, including a nested FragmentUserMainTopBinding for the included header block. Callers
 * can use either inflate overload, and both end in bind, or they can call bind directly on a view
 * they already inflated. bind resolves every required ID in a fixed order and builds the instance
 * only when all of them are present. The first absent ID aborts with a NullPointerException that
 * names it. The fields never change after construction, so one instance stays tied to the single
 * view tree it was built from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.NoScrollViewPager;

/**
 * Holds the root and thirteen child references, all final and set once by the private constructor.
 * Only bind calls that constructor.
 */
public final class FragmentUserMainNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as a LinearLayout, the type bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is not a view but the binding of the included header, so the header's own views are
   * reached through this object's fields.
   */
  @NonNull
  public final FragmentUserMainTopBinding fragmentUserMainTop;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView vAccountMsgTv;

  @NonNull
  public final RelativeLayout vImgBackLeftRl;

  @NonNull
  public final RelativeLayout vImgFeedbackRl;

  @NonNull
  public final LinearLayout vLinearLayout;

  @NonNull
  public final LinearLayout vPageViewLl;

  @NonNull
  public final SimpleDraweeView vPicture;

  @NonNull
  public final SimpleDraweeView vSmall;

  @NonNull
  public final LinearLayout vSmallGzLl;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * The parameter order must match the call in bind argument for argument. Several parameters
   * share a type, so swapping two of them would still compile but would store the wrong views.
   */
  private FragmentUserMainNewBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FragmentUserMainTopBinding fragmentUserMainTop,
      @NonNull RecyclerView rvLabel, @NonNull TextView tvTitle, @NonNull TextView vAccountMsgTv,
      @NonNull RelativeLayout vImgBackLeftRl, @NonNull RelativeLayout vImgFeedbackRl,
      @NonNull LinearLayout vLinearLayout, @NonNull LinearLayout vPageViewLl,
      @NonNull SimpleDraweeView vPicture, @NonNull SimpleDraweeView vSmall,
      @NonNull LinearLayout vSmallGzLl, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fragmentUserMainTop = fragmentUserMainTop;
    this.rvLabel = rvLabel;
    this.tvTitle = tvTitle;
    this.vAccountMsgTv = vAccountMsgTv;
    this.vImgBackLeftRl = vImgBackLeftRl;
    this.vImgFeedbackRl = vImgFeedbackRl;
    this.vLinearLayout = vLinearLayout;
    this.vPageViewLl = vPageViewLl;
    this.vPicture = vPicture;
    this.vSmall = vSmall;
    this.vSmallGzLl = vSmallGzLl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the inflated root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs with attach set to false, even when the caller asks to attach. The
    // parent is used only so the root's layout params are built for it. Attaching is then done by
    // hand, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_user_main_new, parent, false);
    // A true attachToParent requires a non-null parent, because parent.addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserMainNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each step assigns id first and breaks out on null, so the order of the steps decides which
    // ID is reported. For example, with both rv_label and view_pager absent, only rv_label is
    // named.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fragment_user_main_top;
      View fragmentUserMainTop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserMainTop == null) {
        break missingId;
      }
      // The header is bound as soon as it is found. If the header is missing one of its own views,
      // FragmentUserMainTopBinding.bind throws and names that inner ID before any later outer ID
      // is checked.
      FragmentUserMainTopBinding fragmentUserMainTopBinding = FragmentUserMainTopBinding.bind(fragmentUserMainTop);

      id = R.id.rv_label;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAccountMsgTv;
      TextView vAccountMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (vAccountMsgTv == null) {
        break missingId;
      }

      id = R.id.vImgBackLeftRl;
      RelativeLayout vImgBackLeftRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgBackLeftRl == null) {
        break missingId;
      }

      id = R.id.vImgFeedbackRl;
      RelativeLayout vImgFeedbackRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgFeedbackRl == null) {
        break missingId;
      }

      id = R.id.vLinearLayout;
      LinearLayout vLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (vLinearLayout == null) {
        break missingId;
      }

      id = R.id.vPageViewLl;
      LinearLayout vPageViewLl = ViewBindings.findChildViewById(rootView, id);
      if (vPageViewLl == null) {
        break missingId;
      }

      id = R.id.vPicture;
      SimpleDraweeView vPicture = ViewBindings.findChildViewById(rootView, id);
      if (vPicture == null) {
        break missingId;
      }

      id = R.id.vSmall;
      SimpleDraweeView vSmall = ViewBindings.findChildViewById(rootView, id);
      if (vSmall == null) {
        break missingId;
      }

      id = R.id.vSmallGzLl;
      LinearLayout vSmallGzLl = ViewBindings.findChildViewById(rootView, id);
      if (vSmallGzLl == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast means a layout whose root is not a LinearLayout fails here with a
      // ClassCastException, even after every ID was found.
      return new FragmentUserMainNewBinding((LinearLayout) rootView, appBarLayout,
          fragmentUserMainTopBinding, rvLabel, tvTitle, vAccountMsgTv, vImgBackLeftRl,
          vImgFeedbackRl, vLinearLayout, vPageViewLl, vPicture, vSmall, vSmallGzLl, viewPager);
    }
    // Reached only through a break. getResourceName turns the failing int ID into its readable
    // resource name, for example a name ending in id/tv_title when tv_title was the first absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
