/*
 * Binds the activity_signin layout to 42 required child entries: an app bar, three numbered sets
 * of seven image, layout and text views, a refresh container, a list and one included sub-layout.
 * inflate builds the tree and passes the root to bind. bind looks each id up in a fixed order,
 * wraps the pb_progress include in its own binding, and passes everything to the private
 * constructor. Fields are final and never reassigned. If any id is absent, bind throws with that
 * id's name instead of returning an instance.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.torrolix.weidou.R;
import com.torrolix.weidou.view.CustomRoundAngleImageView;

public final class ActivitySigninBinding implements ViewBinding {
  /**
   * Root of the tree, cast to LinearLayout in bind; a different root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * AppBarLayout from the material components library, found under R.id.appBarLayout.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * gzBt and yqBt further down are both TextViews, found under gz_bt and yq_bt.
   */
  @NonNull
  public final TextView gzBt;

  /**
   * iv1 to iv7 are seven ImageViews from ids iv_1 to iv_7; the numeric suffix of each field
   * matches its id's suffix.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final ImageView iv5;

  @NonNull
  public final ImageView iv6;

  @NonNull
  public final ImageView iv7;

  /**
   * Typed as CustomRoundAngleImageView from the com.torrolix.weidou.view package, so the layout
   * must declare that class at R.id.iv_image_bg or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CustomRoundAngleImageView ivImageBg;

  /**
   * Holds the binding built from the pb_progress include, not the found view itself.
   */
  @NonNull
  public final PbProgressBinding pbProgress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * rl1 to rl7 mirror iv1 to iv7: seven RelativeLayouts from rl_1 to rl_7, matched by suffix.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rl6;

  @NonNull
  public final RelativeLayout rl7;

  /**
   * SmartRefreshLayout from the com.scwang library, found under R.id.swipe_container; no refresh
   * handling is attached here.
   */
  @NonNull
  public final SmartRefreshLayout swipeContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvRight;

  /**
   * Five LinearLayouts (vAlphaBetViewLl, vEggsActivityLl, vParentLayout, vRulesCodeLl, vRulesLl)
   * and two RelativeLayouts (vMyGoldLayout, vSignParentRl) follow, each found by an id spelled as
   * its field name.
   */
  @NonNull
  public final LinearLayout vAlphaBetViewLl;

  /**
   * vAwardTv, vConvertibleIntegralTv and vDateTv are TextViews that bind only looks up; the
   * binding writes no text to them.
   */
  @NonNull
  public final TextView vAwardTv;

  @NonNull
  public final TextView vConvertibleIntegralTv;

  @NonNull
  public final TextView vDateTv;

  @NonNull
  public final LinearLayout vEggsActivityLl;

  @NonNull
  public final RelativeLayout vMyGoldLayout;

  @NonNull
  public final LinearLayout vParentLayout;

  @NonNull
  public final LinearLayout vRulesCodeLl;

  @NonNull
  public final LinearLayout vRulesLl;

  @NonNull
  public final RelativeLayout vSignParentRl;

  /**
   * vTextDay1 to vTextDay7 are a third set of seven, this time TextViews, again matched to their
   * ids by suffix.
   */
  @NonNull
  public final TextView vTextDay1;

  @NonNull
  public final TextView vTextDay2;

  @NonNull
  public final TextView vTextDay3;

  @NonNull
  public final TextView vTextDay4;

  @NonNull
  public final TextView vTextDay5;

  @NonNull
  public final TextView vTextDay6;

  @NonNull
  public final TextView vTextDay7;

  @NonNull
  public final TextView vTvTipsNumber;

  @NonNull
  public final TextView yqBt;

  /**
   * The last entry, typed only as View, so the caller must cast it to use more than View methods.
   */
  @NonNull
  public final View yqView;

  /**
   * Takes the root and the 42 entries in field order. Long runs of one type, such as the seven
   * ImageViews, mean a swapped pair compiles but points fields at the wrong views.
   */
  private ActivitySigninBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull TextView gzBt, @NonNull ImageView iv1, @NonNull ImageView iv2,
      @NonNull ImageView iv3, @NonNull ImageView iv4, @NonNull ImageView iv5,
      @NonNull ImageView iv6, @NonNull ImageView iv7, @NonNull CustomRoundAngleImageView ivImageBg,
      @NonNull PbProgressBinding pbProgress, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5, @NonNull RelativeLayout rl6,
      @NonNull RelativeLayout rl7, @NonNull SmartRefreshLayout swipeContainer,
      @NonNull Toolbar toolbar, @NonNull TextView tvRight, @NonNull LinearLayout vAlphaBetViewLl,
      @NonNull TextView vAwardTv, @NonNull TextView vConvertibleIntegralTv,
      @NonNull TextView vDateTv, @NonNull LinearLayout vEggsActivityLl,
      @NonNull RelativeLayout vMyGoldLayout, @NonNull LinearLayout vParentLayout,
      @NonNull LinearLayout vRulesCodeLl, @NonNull LinearLayout vRulesLl,
      @NonNull RelativeLayout vSignParentRl, @NonNull TextView vTextDay1,
      @NonNull TextView vTextDay2, @NonNull TextView vTextDay3, @NonNull TextView vTextDay4,
      @NonNull TextView vTextDay5, @NonNull TextView vTextDay6, @NonNull TextView vTextDay7,
      @NonNull TextView vTvTipsNumber, @NonNull TextView yqBt, @NonNull View yqView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.gzBt = gzBt;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
    this.iv6 = iv6;
    this.iv7 = iv7;
    this.ivImageBg = ivImageBg;
    this.pbProgress = pbProgress;
    this.recyclerView = recyclerView;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rl6 = rl6;
    this.rl7 = rl7;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.tvRight = tvRight;
    this.vAlphaBetViewLl = vAlphaBetViewLl;
    this.vAwardTv = vAwardTv;
    this.vConvertibleIntegralTv = vConvertibleIntegralTv;
    this.vDateTv = vDateTv;
    this.vEggsActivityLl = vEggsActivityLl;
    this.vMyGoldLayout = vMyGoldLayout;
    this.vParentLayout = vParentLayout;
    this.vRulesCodeLl = vRulesCodeLl;
    this.vRulesLl = vRulesLl;
    this.vSignParentRl = vSignParentRl;
    this.vTextDay1 = vTextDay1;
    this.vTextDay2 = vTextDay2;
    this.vTextDay3 = vTextDay3;
    this.vTextDay4 = vTextDay4;
    this.vTextDay5 = vTextDay5;
    this.vTextDay6 = vTextDay6;
    this.vTextDay7 = vTextDay7;
    this.vTvTipsNumber = vTvTipsNumber;
    this.yqBt = yqBt;
    this.yqView = yqView;
  }

  /**
   * Returns the LinearLayout given to bind, narrowing the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySigninBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while the parent, if given, shapes layout params.
    // Attaching follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_signin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySigninBinding bind(@NonNull View rootView) {
    int id;
    // One labeled block covers all 42 lookups. Each null breaks out at once, skipping the rest and
    // the constructor, and leaves id on the id that failed.
    missingId: {
      // findChildViewById searches below the root at any depth but never matches the root itself,
      // so every id here must belong to a descendant.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.gz_bt;
      TextView gzBt = ViewBindings.findChildViewById(rootView, id);
      if (gzBt == null) {
        break missingId;
      }

      // Example: iv_1 to iv_3 are found and iv_4 is missing, so bind throws naming iv_4 and never
      // checks iv_5 or anything later.
      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      ImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      id = R.id.iv_6;
      ImageView iv6 = ViewBindings.findChildViewById(rootView, id);
      if (iv6 == null) {
        break missingId;
      }

      id = R.id.iv_7;
      ImageView iv7 = ViewBindings.findChildViewById(rootView, id);
      if (iv7 == null) {
        break missingId;
      }

      id = R.id.iv_image_bg;
      CustomRoundAngleImageView ivImageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBg == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      // Found as a plain View first, so a missing include fails the null check before it is
      // wrapped.
      View pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }
      // Wrapped before recycler_view is checked, so any exception from PbProgressBinding.bind
      // would surface ahead of a later missing view.
      PbProgressBinding pbProgressBinding = PbProgressBinding.bind(pbProgress);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl_4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl_5;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = R.id.rl_6;
      RelativeLayout rl6 = ViewBindings.findChildViewById(rootView, id);
      if (rl6 == null) {
        break missingId;
      }

      id = R.id.rl_7;
      RelativeLayout rl7 = ViewBindings.findChildViewById(rootView, id);
      if (rl7 == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SmartRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // R.id.toolbar is also looked up by the other bindings in this package; each lookup is
      // scoped to this root, so the shared id does not clash.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.vAlphaBetViewLl;
      LinearLayout vAlphaBetViewLl = ViewBindings.findChildViewById(rootView, id);
      if (vAlphaBetViewLl == null) {
        break missingId;
      }

      id = R.id.vAwardTv;
      TextView vAwardTv = ViewBindings.findChildViewById(rootView, id);
      if (vAwardTv == null) {
        break missingId;
      }

      id = R.id.vConvertibleIntegralTv;
      TextView vConvertibleIntegralTv = ViewBindings.findChildViewById(rootView, id);
      if (vConvertibleIntegralTv == null) {
        break missingId;
      }

      id = R.id.vDateTv;
      TextView vDateTv = ViewBindings.findChildViewById(rootView, id);
      if (vDateTv == null) {
        break missingId;
      }

      id = R.id.vEggsActivityLl;
      LinearLayout vEggsActivityLl = ViewBindings.findChildViewById(rootView, id);
      if (vEggsActivityLl == null) {
        break missingId;
      }

      id = R.id.vMyGoldLayout;
      RelativeLayout vMyGoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (vMyGoldLayout == null) {
        break missingId;
      }

      id = R.id.vParentLayout;
      LinearLayout vParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (vParentLayout == null) {
        break missingId;
      }

      id = R.id.vRulesCodeLl;
      LinearLayout vRulesCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (vRulesCodeLl == null) {
        break missingId;
      }

      id = R.id.vRulesLl;
      LinearLayout vRulesLl = ViewBindings.findChildViewById(rootView, id);
      if (vRulesLl == null) {
        break missingId;
      }

      id = R.id.vSignParentRl;
      RelativeLayout vSignParentRl = ViewBindings.findChildViewById(rootView, id);
      if (vSignParentRl == null) {
        break missingId;
      }

      // The vTextDay lookups run 1 to 7 in order, so a missing vTextDay2 is reported even when
      // vTextDay5 is also missing.
      id = R.id.vTextDay1;
      TextView vTextDay1 = ViewBindings.findChildViewById(rootView, id);
      if (vTextDay1 == null) {
        break missingId;
      }

      id = R.id.vTextDay2;
      TextView vTextDay2 = ViewBindings.findChildViewById(rootView, id);
      if (vTextDay2 == null) {
        break missingId;
      }

      id = R.id.vTextDay3;
      TextView vTextDay3 = ViewBindings.findChildViewById(rootView, id);
      if (vTextDay3 == null) {
        break missingId;
      }

      id = R.id.vTextDay4;
      TextView vTextDay4 = ViewBindings.findChildViewById(rootView, id);
      if (vTextDay4 == null) {
        break missingId;
      }

      id = R.id.vTextDay5;
      TextView vTextDay5 = ViewBindings.findChildViewById(rootView, id);
      if (vTextDay5 == null) {
        break missingId;
      }

      id = R.id.vTextDay6;
      TextView vTextDay6 = ViewBindings.findChildViewById(rootView, id);
      if (vTextDay6 == null) {
        break missingId;
      }

      id = R.id.vTextDay7;
      TextView vTextDay7 = ViewBindings.findChildViewById(rootView, id);
      if (vTextDay7 == null) {
        break missingId;
      }

      id = R.id.vTvTipsNumber;
      TextView vTvTipsNumber = ViewBindings.findChildViewById(rootView, id);
      if (vTvTipsNumber == null) {
        break missingId;
      }

      id = R.id.yq_bt;
      TextView yqBt = ViewBindings.findChildViewById(rootView, id);
      if (yqBt == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor means all 42 entries were non-null.
      id = R.id.yq_view;
      View yqView = ViewBindings.findChildViewById(rootView, id);
      if (yqView == null) {
        break missingId;
      }

      // pbProgressBinding goes in the pb_progress slot, as the wrapped form of the view found
      // earlier.
      return new ActivitySigninBinding((LinearLayout) rootView, appBarLayout, gzBt, iv1, iv2, iv3,
          iv4, iv5, iv6, iv7, ivImageBg, pbProgressBinding, recyclerView, rl1, rl2, rl3, rl4, rl5,
          rl6, rl7, swipeContainer, toolbar, tvRight, vAlphaBetViewLl, vAwardTv,
          vConvertibleIntegralTv, vDateTv, vEggsActivityLl, vMyGoldLayout, vParentLayout,
          vRulesCodeLl, vRulesLl, vSignParentRl, vTextDay1, vTextDay2, vTextDay3, vTextDay4,
          vTextDay5, vTextDay6, vTextDay7, vTvTipsNumber, yqBt, yqView);
    }
    // Turns the failing id into its full resource name, such as package:id/iv_4 for the example
    // above, and throws it in a NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
