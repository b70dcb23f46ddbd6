/*
 * Gives typed access to every required child of an R.layout.activity_channel_detail tree, whose
 * root must be a LinearLayout, including blur views, two ViewPagers and one included layout
 * wrapped in its own binding. Both inflate overloads funnel into bind, and bind can also be called
 * on a root inflated elsewhere. bind resolves thirty children one after another inside a labelled
 * block; the first null lookup breaks out with id still naming that child, and the method throws
 * with its resource name. The constructor is called only after every lookup succeeds, so a
 * returned instance never holds a null field.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.view.NumberIndicator;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class ActivityChannelDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * blurTarget and blurView are types from the eightbitlab blurview library; bind only checks that
   * views of those classes exist under their ids.
   */
  @NonNull
  public final BlurTarget blurTarget;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final FrameLayout flLoad;

  @NonNull
  public final NumberIndicator numberIndicator;

  @NonNull
  public final RecyclerView rvLabel;

  @NonNull
  public final TextView titleDetailsTv;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final FrameLayout vByFl;

  @NonNull
  public final TextView vByTv;

  @NonNull
  public final RelativeLayout vChangeContentRl;

  @NonNull
  public final LinearLayout vChannelBehaviorViewLayout;

  @NonNull
  public final TextView vChannelBrandiContentTv;

  @NonNull
  public final TextView vChannelBrandiTitleTv;

  @NonNull
  public final LinearLayout vDownLoadLl;

  /**
   * This is a plain View, so any widget carrying R.id.v_image_empty passes; vTabLineBgView,
   * vViewNextBatch and vZoneViewBg are typed the same way.
   */
  @NonNull
  public final View vImageEmpty;

  @NonNull
  public final RelativeLayout vImgBackLeftRl;

  @NonNull
  public final RelativeLayout vLabelRl;

  @NonNull
  public final TextView vLoadingTv;

  @NonNull
  public final FrameLayout vNewUserFl;

  @NonNull
  public final TextView vNewUserTv;

  @NonNull
  public final TextView vNoDataTv;

  @NonNull
  public final FrameLayout vStudentFl;

  @NonNull
  public final TextView vStudentTv;

  @NonNull
  public final View vTabLineBgView;

  @NonNull
  public final LinearLayout vToolbarLl;

  @NonNull
  public final View vViewNextBatch;

  @NonNull
  public final View vZoneViewBg;

  /**
   * This holds the binding produced by ViewActionDetailLayoutBinding.bind for the included view,
   * not the included view itself.
   */
  @NonNull
  public final ViewActionDetailLayoutBinding viewActionLayout;

  /**
   * viewPager and viewPagerTab share one type and sit next to each other in the constructor, so
   * their argument order must match the field order exactly.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager viewPagerTab;

  /**
   * Arguments are positional and many share a type (TextView, FrameLayout, RelativeLayout,
   * LinearLayout, View), so reordering them here or in the call inside bind still compiles but
   * binds views to the wrong fields.
   */
  private ActivityChannelDetailBinding(@NonNull LinearLayout rootView,
      @NonNull BlurTarget blurTarget, @NonNull BlurView blurView, @NonNull FrameLayout flLoad,
      @NonNull NumberIndicator numberIndicator, @NonNull RecyclerView rvLabel,
      @NonNull TextView titleDetailsTv, @NonNull TextView tvDetail, @NonNull FrameLayout vByFl,
      @NonNull TextView vByTv, @NonNull RelativeLayout vChangeContentRl,
      @NonNull LinearLayout vChannelBehaviorViewLayout, @NonNull TextView vChannelBrandiContentTv,
      @NonNull TextView vChannelBrandiTitleTv, @NonNull LinearLayout vDownLoadLl,
      @NonNull View vImageEmpty, @NonNull RelativeLayout vImgBackLeftRl,
      @NonNull RelativeLayout vLabelRl, @NonNull TextView vLoadingTv,
      @NonNull FrameLayout vNewUserFl, @NonNull TextView vNewUserTv, @NonNull TextView vNoDataTv,
      @NonNull FrameLayout vStudentFl, @NonNull TextView vStudentTv, @NonNull View vTabLineBgView,
      @NonNull LinearLayout vToolbarLl, @NonNull View vViewNextBatch, @NonNull View vZoneViewBg,
      @NonNull ViewActionDetailLayoutBinding viewActionLayout, @NonNull ViewPager viewPager,
      @NonNull ViewPager viewPagerTab) {
    this.rootView = rootView;
    this.blurTarget = blurTarget;
    this.blurView = blurView;
    this.flLoad = flLoad;
    this.numberIndicator = numberIndicator;
    this.rvLabel = rvLabel;
    this.titleDetailsTv = titleDetailsTv;
    this.tvDetail = tvDetail;
    this.vByFl = vByFl;
    this.vByTv = vByTv;
    this.vChangeContentRl = vChangeContentRl;
    this.vChannelBehaviorViewLayout = vChannelBehaviorViewLayout;
    this.vChannelBrandiContentTv = vChannelBrandiContentTv;
    this.vChannelBrandiTitleTv = vChannelBrandiTitleTv;
    this.vDownLoadLl = vDownLoadLl;
    this.vImageEmpty = vImageEmpty;
    this.vImgBackLeftRl = vImgBackLeftRl;
    this.vLabelRl = vLabelRl;
    this.vLoadingTv = vLoadingTv;
    this.vNewUserFl = vNewUserFl;
    this.vNewUserTv = vNewUserTv;
    this.vNoDataTv = vNoDataTv;
    this.vStudentFl = vStudentFl;
    this.vStudentTv = vStudentTv;
    this.vTabLineBgView = vTabLineBgView;
    this.vToolbarLl = vToolbarLl;
    this.vViewNextBatch = vViewNextBatch;
    this.vZoneViewBg = vZoneViewBg;
    this.viewActionLayout = viewActionLayout;
    this.viewPager = viewPager;
    this.viewPagerTab = viewPagerTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChannelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChannelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater generate layout params from it
    // while still returning the layout root.
    View root = inflater.inflate(R.layout.activity_channel_detail, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChannelDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, skipping every later lookup and the
    // constructor; id is the only state carried out of it.
    missingId: {
      id = R.id.blur_target;
      // A root that is not a ViewGroup yields null for every id, so it fails here on
      // R.id.blur_target.
      BlurTarget blurTarget = ViewBindings.findChildViewById(rootView, id);
      if (blurTarget == null) {
        break missingId;
      }

      id = R.id.blur_view;
      // As with every lookup here, the generic type is inferred from the assignment, so a view of
      // another class under R.id.blur_view throws ClassCastException instead of returning null.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.fl_load;
      FrameLayout flLoad = ViewBindings.findChildViewById(rootView, id);
      if (flLoad == null) {
        break missingId;
      }

      id = R.id.number_indicator;
      // findChildViewById walks the full subtree of each root child, so this view is found at any
      // nesting depth.
      NumberIndicator numberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (numberIndicator == null) {
        break missingId;
      }

      id = R.id.rv_label;
      RecyclerView rvLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvLabel == null) {
        break missingId;
      }

      id = R.id.title_details_tv;
      TextView titleDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (titleDetailsTv == null) {
        break missingId;
      }

      // Resource field names are case-sensitive, so R.id.tv_Detail must keep its capital D to
      // match the layout id.
      id = R.id.tv_Detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.v_by_fl;
      FrameLayout vByFl = ViewBindings.findChildViewById(rootView, id);
      if (vByFl == null) {
        break missingId;
      }

      id = R.id.v_by_tv;
      TextView vByTv = ViewBindings.findChildViewById(rootView, id);
      if (vByTv == null) {
        break missingId;
      }

      id = R.id.v_change_content_rl;
      RelativeLayout vChangeContentRl = ViewBindings.findChildViewById(rootView, id);
      if (vChangeContentRl == null) {
        break missingId;
      }

      id = R.id.v_channel_behavior_view_layout;
      LinearLayout vChannelBehaviorViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (vChannelBehaviorViewLayout == null) {
        break missingId;
      }

      id = R.id.v_channel_brandi_content_tv;
      TextView vChannelBrandiContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vChannelBrandiContentTv == null) {
        break missingId;
      }

      id = R.id.v_channel_brandi_title_tv;
      TextView vChannelBrandiTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vChannelBrandiTitleTv == null) {
        break missingId;
      }

      id = R.id.v_down_load_ll;
      LinearLayout vDownLoadLl = ViewBindings.findChildViewById(rootView, id);
      if (vDownLoadLl == null) {
        break missingId;
      }

      id = R.id.v_image_empty;
      View vImageEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vImageEmpty == null) {
        break missingId;
      }

      // This id and R.id.vToolbarLl use camel case, unlike their neighbours; the R field names
      // follow the layout ids as written.
      id = R.id.vImgBackLeftRl;
      RelativeLayout vImgBackLeftRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgBackLeftRl == null) {
        break missingId;
      }

      id = R.id.v_label_rl;
      RelativeLayout vLabelRl = ViewBindings.findChildViewById(rootView, id);
      if (vLabelRl == null) {
        break missingId;
      }

      id = R.id.v_loading_tv;
      TextView vLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingTv == null) {
        break missingId;
      }

      id = R.id.v_new_user_fl;
      FrameLayout vNewUserFl = ViewBindings.findChildViewById(rootView, id);
      if (vNewUserFl == null) {
        break missingId;
      }

      id = R.id.v_new_user_tv;
      TextView vNewUserTv = ViewBindings.findChildViewById(rootView, id);
      if (vNewUserTv == null) {
        break missingId;
      }

      id = R.id.v_no_data_tv;
      TextView vNoDataTv = ViewBindings.findChildViewById(rootView, id);
      if (vNoDataTv == null) {
        break missingId;
      }

      id = R.id.v_student_fl;
      FrameLayout vStudentFl = ViewBindings.findChildViewById(rootView, id);
      if (vStudentFl == null) {
        break missingId;
      }

      id = R.id.v_student_tv;
      TextView vStudentTv = ViewBindings.findChildViewById(rootView, id);
      if (vStudentTv == null) {
        break missingId;
      }

      id = R.id.v_tab_line_bg_view;
      View vTabLineBgView = ViewBindings.findChildViewById(rootView, id);
      if (vTabLineBgView == null) {
        break missingId;
      }

      id = R.id.vToolbarLl;
      LinearLayout vToolbarLl = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarLl == null) {
        break missingId;
      }

      id = R.id.v_view_next_batch;
      View vViewNextBatch = ViewBindings.findChildViewById(rootView, id);
      if (vViewNextBatch == null) {
        break missingId;
      }

      id = R.id.v_zone_view_bg;
      View vZoneViewBg = ViewBindings.findChildViewById(rootView, id);
      if (vZoneViewBg == null) {
        break missingId;
      }

      id = R.id.view_action_layout;
      View viewActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (viewActionLayout == null) {
        break missingId;
      }
      // The included view is bound before view_pager is looked up, so an exception from
      // ViewActionDetailLayoutBinding.bind surfaces before the two ViewPagers are checked.
      ViewActionDetailLayoutBinding viewActionLayoutBinding = ViewActionDetailLayoutBinding.bind(viewActionLayout);

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_pager_tab;
      // view_pager_tab is the last lookup, so it is reported missing only when all twenty-nine
      // earlier children resolved.
      ViewPager viewPagerTab = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerTab == null) {
        break missingId;
      }

      // The LinearLayout cast is checked only here, after all thirty lookups; a root of another
      // type throws ClassCastException at this point.
      return new ActivityChannelDetailBinding((LinearLayout) rootView, blurTarget, blurView, flLoad,
          numberIndicator, rvLabel, titleDetailsTv, tvDetail, vByFl, vByTv, vChangeContentRl,
          vChannelBehaviorViewLayout, vChannelBrandiContentTv, vChannelBrandiTitleTv, vDownLoadLl,
          vImageEmpty, vImgBackLeftRl, vLabelRl, vLoadingTv, vNewUserFl, vNewUserTv, vNoDataTv,
          vStudentFl, vStudentTv, vTabLineBgView, vToolbarLl, vViewNextBatch, vZoneViewBg,
          viewActionLayoutBinding, viewPager, viewPagerTab);
    }
    // Example: if v_by_fl and v_by_tv are both absent, the break happens at R.id.v_by_fl and the
    // message names only that id; fixing it exposes v_by_tv on the next run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
