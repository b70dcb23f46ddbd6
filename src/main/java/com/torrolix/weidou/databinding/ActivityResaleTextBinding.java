/*
 * Maps the activity_resale_text layout to an object holding 27 required child views, among them
 * two check boxes, four recycler views, five text inputs and several guide and loading layouts.
 * inflate builds the tree and passes its root to bind, which looks each child up by id in a fixed
 * order; the constructor then stores them in final fields. Nothing is configured here: listeners,
 * adapters and text are left to whoever holds the binding. A single missing id makes bind throw,
 * so no instance ever has a null field.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityResaleTextBinding implements ViewBinding {
  /**
   * Root of the tree, cast to LinearLayout by bind; the layout's top element must match that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Two CheckBox fields, from R.id.mailing_view and R.id.posting_view; the binding reads and sets
   * no checked state.
   */
  @NonNull
  public final CheckBox mailingView;

  @NonNull
  public final CheckBox postingView;

  /**
   * Four RecyclerView fields from separate ids; this class sets no adapter or layout manager on
   * any of them.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewLabelClass;

  @NonNull
  public final RecyclerView recyclerViewLabelOther;

  @NonNull
  public final RecyclerView recyclerViewLabelQuality;

  /**
   * toolbarCancel is a Toolbar, while toolbarPublic beside it is a plain TextView; the types
   * differ though the names pair up.
   */
  @NonNull
  public final Toolbar toolbarCancel;

  @NonNull
  public final TextView toolbarPublic;

  /**
   * EditText from R.id.user_email; like the other inputs here it is bound as found, with no input
   * filters added.
   */
  @NonNull
  public final EditText userEmail;

  /**
   * vCancelGuide1 to vCancelGuide4 come in a set of four, while vNextGuide1 to vNextGuide3 below
   * number three.
   */
  @NonNull
  public final TextView vCancelGuide1;

  @NonNull
  public final TextView vCancelGuide2;

  @NonNull
  public final TextView vCancelGuide3;

  @NonNull
  public final TextView vCancelGuide4;

  @NonNull
  public final EditText vContentEt;

  @NonNull
  public final EditText vEditTextPhone;

  @NonNull
  public final EditText vEditTextWeChatId;

  /**
   * vGuideRl1 to vGuideRl4 are RelativeLayout containers found by their own ids; their visibility
   * is left to the caller.
   */
  @NonNull
  public final RelativeLayout vGuideRl1;

  @NonNull
  public final RelativeLayout vGuideRl2;

  @NonNull
  public final RelativeLayout vGuideRl3;

  @NonNull
  public final RelativeLayout vGuideRl4;

  /**
   * RelativeLayout under R.id.vLoadingRl, held like every other field with no initial state
   * applied.
   */
  @NonNull
  public final RelativeLayout vLoadingRl;

  @NonNull
  public final TextView vNextGuide1;

  @NonNull
  public final TextView vNextGuide2;

  @NonNull
  public final TextView vNextGuide3;

  @NonNull
  public final TextView vSelLocationAddressTv;

  @NonNull
  public final TextView vSelectedCountryTv;

  /**
   * Bound as an EditText despite the Tv ending of its name, so it accepts input and exposes
   * EditText methods.
   */
  @NonNull
  public final EditText vShopPriceTv;

  /**
   * Arguments must follow the field order exactly. Many neighbours share a type, so swapping two
   * such as vCancelGuide1 and vCancelGuide2 still compiles but points each field at the other
   * view.
   */
  private ActivityResaleTextBinding(@NonNull LinearLayout rootView, @NonNull CheckBox mailingView,
      @NonNull CheckBox postingView, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewLabelClass, @NonNull RecyclerView recyclerViewLabelOther,
      @NonNull RecyclerView recyclerViewLabelQuality, @NonNull Toolbar toolbarCancel,
      @NonNull TextView toolbarPublic, @NonNull EditText userEmail, @NonNull TextView vCancelGuide1,
      @NonNull TextView vCancelGuide2, @NonNull TextView vCancelGuide3,
      @NonNull TextView vCancelGuide4, @NonNull EditText vContentEt,
      @NonNull EditText vEditTextPhone, @NonNull EditText vEditTextWeChatId,
      @NonNull RelativeLayout vGuideRl1, @NonNull RelativeLayout vGuideRl2,
      @NonNull RelativeLayout vGuideRl3, @NonNull RelativeLayout vGuideRl4,
      @NonNull RelativeLayout vLoadingRl, @NonNull TextView vNextGuide1,
      @NonNull TextView vNextGuide2, @NonNull TextView vNextGuide3,
      @NonNull TextView vSelLocationAddressTv, @NonNull TextView vSelectedCountryTv,
      @NonNull EditText vShopPriceTv) {
    this.rootView = rootView;
    this.mailingView = mailingView;
    this.postingView = postingView;
    this.recyclerView = recyclerView;
    this.recyclerViewLabelClass = recyclerViewLabelClass;
    this.recyclerViewLabelOther = recyclerViewLabelOther;
    this.recyclerViewLabelQuality = recyclerViewLabelQuality;
    this.toolbarCancel = toolbarCancel;
    this.toolbarPublic = toolbarPublic;
    this.userEmail = userEmail;
    this.vCancelGuide1 = vCancelGuide1;
    this.vCancelGuide2 = vCancelGuide2;
    this.vCancelGuide3 = vCancelGuide3;
    this.vCancelGuide4 = vCancelGuide4;
    this.vContentEt = vContentEt;
    this.vEditTextPhone = vEditTextPhone;
    this.vEditTextWeChatId = vEditTextWeChatId;
    this.vGuideRl1 = vGuideRl1;
    this.vGuideRl2 = vGuideRl2;
    this.vGuideRl3 = vGuideRl3;
    this.vGuideRl4 = vGuideRl4;
    this.vLoadingRl = vLoadingRl;
    this.vNextGuide1 = vNextGuide1;
    this.vNextGuide2 = vNextGuide2;
    this.vNextGuide3 = vNextGuide3;
    this.vSelLocationAddressTv = vSelLocationAddressTv;
    this.vSelectedCountryTv = vSelectedCountryTv;
    this.vShopPriceTv = vShopPriceTv;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowing the View return type of
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResaleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResaleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, and the parent, if any, only shapes layout params.
    // Attaching is done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_resale_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResaleTextBinding bind(@NonNull View rootView) {
    int id;
    // All 27 lookups sit in one labeled block. The first null breaks out, skipping the later
    // lookups and the constructor call, and leaves id on the failing id.
    missingId: {
      // ViewBindings.findChildViewById searches the views below the root at any depth, so these
      // ids need not be direct children, but the root itself never matches.
      id = R.id.mailing_view;
      CheckBox mailingView = ViewBindings.findChildViewById(rootView, id);
      if (mailingView == null) {
        break missingId;
      }

      id = R.id.posting_view;
      CheckBox postingView = ViewBindings.findChildViewById(rootView, id);
      if (postingView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_label_class;
      RecyclerView recyclerViewLabelClass = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabelClass == null) {
        break missingId;
      }

      id = R.id.recycler_view_label_other;
      RecyclerView recyclerViewLabelOther = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabelOther == null) {
        break missingId;
      }

      id = R.id.recycler_view_label_quality;
      RecyclerView recyclerViewLabelQuality = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLabelQuality == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel;
      Toolbar toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_public;
      TextView toolbarPublic = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPublic == null) {
        break missingId;
      }

      id = R.id.user_email;
      EditText userEmail = ViewBindings.findChildViewById(rootView, id);
      if (userEmail == null) {
        break missingId;
      }

      id = R.id.vCancelGuide1;
      TextView vCancelGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (vCancelGuide1 == null) {
        break missingId;
      }

      id = R.id.vCancelGuide2;
      TextView vCancelGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (vCancelGuide2 == null) {
        break missingId;
      }

      id = R.id.vCancelGuide3;
      TextView vCancelGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (vCancelGuide3 == null) {
        break missingId;
      }

      id = R.id.vCancelGuide4;
      TextView vCancelGuide4 = ViewBindings.findChildViewById(rootView, id);
      if (vCancelGuide4 == null) {
        break missingId;
      }

      id = R.id.vContentEt;
      EditText vContentEt = ViewBindings.findChildViewById(rootView, id);
      if (vContentEt == null) {
        break missingId;
      }

      // Only the first absent id is reported: if vEditTextPhone and vShopPriceTv are both missing,
      // the message names vEditTextPhone, since the block exits before reaching vShopPriceTv.
      id = R.id.vEditTextPhone;
      EditText vEditTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (vEditTextPhone == null) {
        break missingId;
      }

      id = R.id.vEditTextWeChatId;
      EditText vEditTextWeChatId = ViewBindings.findChildViewById(rootView, id);
      if (vEditTextWeChatId == null) {
        break missingId;
      }

      id = R.id.vGuideRl1;
      RelativeLayout vGuideRl1 = ViewBindings.findChildViewById(rootView, id);
      if (vGuideRl1 == null) {
        break missingId;
      }

      id = R.id.vGuideRl2;
      RelativeLayout vGuideRl2 = ViewBindings.findChildViewById(rootView, id);
      if (vGuideRl2 == null) {
        break missingId;
      }

      id = R.id.vGuideRl3;
      RelativeLayout vGuideRl3 = ViewBindings.findChildViewById(rootView, id);
      if (vGuideRl3 == null) {
        break missingId;
      }

      id = R.id.vGuideRl4;
      RelativeLayout vGuideRl4 = ViewBindings.findChildViewById(rootView, id);
      if (vGuideRl4 == null) {
        break missingId;
      }

      id = R.id.vLoadingRl;
      RelativeLayout vLoadingRl = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingRl == null) {
        break missingId;
      }

      id = R.id.vNextGuide1;
      TextView vNextGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (vNextGuide1 == null) {
        break missingId;
      }

      id = R.id.vNextGuide2;
      TextView vNextGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (vNextGuide2 == null) {
        break missingId;
      }

      id = R.id.vNextGuide3;
      TextView vNextGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (vNextGuide3 == null) {
        break missingId;
      }

      id = R.id.vSelLocationAddressTv;
      TextView vSelLocationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (vSelLocationAddressTv == null) {
        break missingId;
      }

      id = R.id.vSelectedCountryTv;
      TextView vSelectedCountryTv = ViewBindings.findChildViewById(rootView, id);
      if (vSelectedCountryTv == null) {
        break missingId;
      }

      id = R.id.vShopPriceTv;
      EditText vShopPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (vShopPriceTv == null) {
        break missingId;
      }

      // Reached only after all 27 lookups succeed; the cast requires a LinearLayout root.
      return new ActivityResaleTextBinding((LinearLayout) rootView, mailingView, postingView,
          recyclerView, recyclerViewLabelClass, recyclerViewLabelOther, recyclerViewLabelQuality,
          toolbarCancel, toolbarPublic, userEmail, vCancelGuide1, vCancelGuide2, vCancelGuide3,
          vCancelGuide4, vContentEt, vEditTextPhone, vEditTextWeChatId, vGuideRl1, vGuideRl2,
          vGuideRl3, vGuideRl4, vLoadingRl, vNextGuide1, vNextGuide2, vNextGuide3,
          vSelLocationAddressTv, vSelectedCountryTv, vShopPriceTv);
    }
    // Example: with vGuideRl3 absent, id equals R.id.vGuideRl3 and the thrown NullPointerException
    // reads "Missing required view with ID: " followed by its package:id/vGuideRl3 resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
