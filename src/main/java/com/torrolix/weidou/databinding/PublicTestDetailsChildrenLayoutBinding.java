/*
 * Binds the public_test_details_children_layout to twenty-two typed children: a RollPagerView
 * banner, eleven TextViews including the days, hours, minutes and seconds fields, three
 * RecyclerViews, a WebView, and six LinearLayout sections. inflate builds the layout and delegates
 * to bind, which checks the IDs one after another in a fixed order. bind either returns a holder
 * around the LinearLayout root or throws, naming the first ID it could not find. Nothing is cached
 * between calls; each bind returns a new holder for the given root.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;
import com.torrolix.weidou.view.RollPagerView;

public final class PublicTestDetailsChildrenLayoutBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot; the six LinearLayout fields below are separate
   * children found under it, not this root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * banner is the project's RollPagerView, so its lookup succeeds only if the view under that ID
   * is that class or a subclass.
   */
  @NonNull
  public final RollPagerView banner;

  /**
   * daysTv, hoursTv, minutesTv and secondsTv are four distinct TextViews, each looked up and
   * null-checked on its own in bind.
   */
  @NonNull
  public final TextView daysTv;

  @NonNull
  public final TextView hoursTv;

  @NonNull
  public final TextView minutesTv;

  @NonNull
  public final RecyclerView rvInfoImages;

  @NonNull
  public final TextView secondsTv;

  @NonNull
  public final TextView tvTitle;

  /**
   * vAssReportLl and vAssReportRecyclerView are looked up independently from the root, so bind
   * does not check whether one sits inside the other.
   */
  @NonNull
  public final LinearLayout vAssReportLl;

  @NonNull
  public final RecyclerView vAssReportRecyclerView;

  @NonNull
  public final TextView vClaimConditionsTv;

  @NonNull
  public final LinearLayout vEvaPerLl;

  @NonNull
  public final TextView vEvaPerNumTv;

  @NonNull
  public final RecyclerView vEvaPerRecyclerView;

  @NonNull
  public final LinearLayout vLlClaimConditions;

  @NonNull
  public final TextView vMarketTv;

  @NonNull
  public final TextView vPublicPeopleNumTv;

  @NonNull
  public final LinearLayout vRelDiscountsLl;

  @NonNull
  public final TextView vRequestedNumTv;

  @NonNull
  public final LinearLayout vTimeLLayout;

  @NonNull
  public final TextView vTimeTitleTv;

  /**
   * vWebProInt holds a framework android.webkit.WebView directly, so the WebView stays referenced
   * for as long as this binding is.
   */
  @NonNull
  public final WebView vWebProInt;

  @NonNull
  public final LinearLayout vWebProIntLl;

  private PublicTestDetailsChildrenLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RollPagerView banner, @NonNull TextView daysTv, @NonNull TextView hoursTv,
      @NonNull TextView minutesTv, @NonNull RecyclerView rvInfoImages, @NonNull TextView secondsTv,
      @NonNull TextView tvTitle, @NonNull LinearLayout vAssReportLl,
      @NonNull RecyclerView vAssReportRecyclerView, @NonNull TextView vClaimConditionsTv,
      @NonNull LinearLayout vEvaPerLl, @NonNull TextView vEvaPerNumTv,
      @NonNull RecyclerView vEvaPerRecyclerView, @NonNull LinearLayout vLlClaimConditions,
      @NonNull TextView vMarketTv, @NonNull TextView vPublicPeopleNumTv,
      @NonNull LinearLayout vRelDiscountsLl, @NonNull TextView vRequestedNumTv,
      @NonNull LinearLayout vTimeLLayout, @NonNull TextView vTimeTitleTv,
      @NonNull WebView vWebProInt, @NonNull LinearLayout vWebProIntLl) {
    this.rootView = rootView;
    this.banner = banner;
    this.daysTv = daysTv;
    this.hoursTv = hoursTv;
    this.minutesTv = minutesTv;
    this.rvInfoImages = rvInfoImages;
    this.secondsTv = secondsTv;
    this.tvTitle = tvTitle;
    this.vAssReportLl = vAssReportLl;
    this.vAssReportRecyclerView = vAssReportRecyclerView;
    this.vClaimConditionsTv = vClaimConditionsTv;
    this.vEvaPerLl = vEvaPerLl;
    this.vEvaPerNumTv = vEvaPerNumTv;
    this.vEvaPerRecyclerView = vEvaPerRecyclerView;
    this.vLlClaimConditions = vLlClaimConditions;
    this.vMarketTv = vMarketTv;
    this.vPublicPeopleNumTv = vPublicPeopleNumTv;
    this.vRelDiscountsLl = vRelDiscountsLl;
    this.vRequestedNumTv = vRequestedNumTv;
    this.vTimeLLayout = vTimeLLayout;
    this.vTimeTitleTv = vTimeTitleTv;
    this.vWebProInt = vWebProInt;
    this.vWebProIntLl = vWebProIntLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTestDetailsChildrenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTestDetailsChildrenLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false only borrows parent's layout params; addView below attaches the view
    // once, so attachToParent true needs a non-null parent, while false leaves attaching to the
    // caller.
    View root = inflater.inflate(R.layout.public_test_details_children_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTestDetailsChildrenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives all twenty-two checks one shared exit. Each check first overwrites
    // id, so after a break id names exactly the lookup that failed, and later IDs are never tried.
    missingId: {
      id = R.id.banner;
      RollPagerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.days_tv;
      TextView daysTv = ViewBindings.findChildViewById(rootView, id);
      if (daysTv == null) {
        break missingId;
      }

      id = R.id.hours_tv;
      TextView hoursTv = ViewBindings.findChildViewById(rootView, id);
      if (hoursTv == null) {
        break missingId;
      }

      id = R.id.minutes_tv;
      TextView minutesTv = ViewBindings.findChildViewById(rootView, id);
      if (minutesTv == null) {
        break missingId;
      }

      id = R.id.rv_info_images;
      // The three RecyclerView lookups expect androidx RecyclerView; a view of another class under
      // rv_info_images, vAssReportRecyclerView or vEvaPerRecyclerView throws ClassCastException at
      // assignment rather than taking the missing-ID path.
      RecyclerView rvInfoImages = ViewBindings.findChildViewById(rootView, id);
      if (rvInfoImages == null) {
        break missingId;
      }

      id = R.id.seconds_tv;
      TextView secondsTv = ViewBindings.findChildViewById(rootView, id);
      if (secondsTv == null) {
        break missingId;
      }

      // The checks run in alphabetical order of ID name, so when several views are missing only
      // the first in that order is reported; for example, a root lacking both tvTitle and
      // vMarketTv names tvTitle.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAssReportLl;
      LinearLayout vAssReportLl = ViewBindings.findChildViewById(rootView, id);
      if (vAssReportLl == null) {
        break missingId;
      }

      id = R.id.vAssReportRecyclerView;
      RecyclerView vAssReportRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vAssReportRecyclerView == null) {
        break missingId;
      }

      id = R.id.vClaimConditionsTv;
      TextView vClaimConditionsTv = ViewBindings.findChildViewById(rootView, id);
      if (vClaimConditionsTv == null) {
        break missingId;
      }

      id = R.id.vEvaPerLl;
      LinearLayout vEvaPerLl = ViewBindings.findChildViewById(rootView, id);
      if (vEvaPerLl == null) {
        break missingId;
      }

      id = R.id.vEvaPerNumTv;
      TextView vEvaPerNumTv = ViewBindings.findChildViewById(rootView, id);
      if (vEvaPerNumTv == null) {
        break missingId;
      }

      id = R.id.vEvaPerRecyclerView;
      RecyclerView vEvaPerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vEvaPerRecyclerView == null) {
        break missingId;
      }

      id = R.id.vLlClaimConditions;
      LinearLayout vLlClaimConditions = ViewBindings.findChildViewById(rootView, id);
      if (vLlClaimConditions == null) {
        break missingId;
      }

      id = R.id.vMarketTv;
      TextView vMarketTv = ViewBindings.findChildViewById(rootView, id);
      if (vMarketTv == null) {
        break missingId;
      }

      id = R.id.vPublicPeopleNumTv;
      TextView vPublicPeopleNumTv = ViewBindings.findChildViewById(rootView, id);
      if (vPublicPeopleNumTv == null) {
        break missingId;
      }

      id = R.id.vRelDiscountsLl;
      LinearLayout vRelDiscountsLl = ViewBindings.findChildViewById(rootView, id);
      if (vRelDiscountsLl == null) {
        break missingId;
      }

      id = R.id.vRequestedNumTv;
      TextView vRequestedNumTv = ViewBindings.findChildViewById(rootView, id);
      if (vRequestedNumTv == null) {
        break missingId;
      }

      id = R.id.vTimeLLayout;
      LinearLayout vTimeLLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTimeLLayout == null) {
        break missingId;
      }

      id = R.id.vTimeTitleTv;
      TextView vTimeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTimeTitleTv == null) {
        break missingId;
      }

      id = R.id.vWebProInt;
      // The cast happens at this assignment, so the view under vWebProInt must be a WebView or a
      // subclass of it.
      WebView vWebProInt = ViewBindings.findChildViewById(rootView, id);
      if (vWebProInt == null) {
        break missingId;
      }

      id = R.id.vWebProIntLl;
      LinearLayout vWebProIntLl = ViewBindings.findChildViewById(rootView, id);
      if (vWebProIntLl == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Because several share a type,
      // such as the eleven TextViews, swapping two would still compile and bind the wrong view to
      // a field.
      return new PublicTestDetailsChildrenLayoutBinding((LinearLayout) rootView, banner, daysTv,
          hoursTv, minutesTv, rvInfoImages, secondsTv, tvTitle, vAssReportLl,
          vAssReportRecyclerView, vClaimConditionsTv, vEvaPerLl, vEvaPerNumTv, vEvaPerRecyclerView,
          vLlClaimConditions, vMarketTv, vPublicPeopleNumTv, vRelDiscountsLl, vRequestedNumTv,
          vTimeLLayout, vTimeTitleTv, vWebProInt, vWebProIntLl);
    }
    // getResourceName gives the full name of the failing ID; for example, a root missing only
    // vWebProIntLl, the last check, fails after twenty-one successful lookups with that name in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
