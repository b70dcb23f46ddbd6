/*
 * Gives typed access to the LinearLayout tree of R.layout.view_channel_action_layout: the root
 * plus six children found by ID. inflate calls bind, and bind searches under the root for each ID
 * in turn. The private constructor only stores what bind found, and getRoot returns the root,
 * which is also kept as actionLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.torrolix.weidou.R;

public final class ViewChannelActionLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBuy;

  @NonNull
  public final RelativeLayout actionBuyLayout;

  /**
   * The root itself, cast in bind instead of found by ID, so it always equals what getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView actionSave;

  @NonNull
  public final TextView actionSaveAccount;

  @NonNull
  public final LinearLayout actionSaveLayout;

  @NonNull
  public final LottieAnimationView animationViewSave;

  /**
   * Private constructor. bind is its only caller and passes no nulls.
   */
  private ViewChannelActionLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionBuy, @NonNull RelativeLayout actionBuyLayout,
      @NonNull LinearLayout actionLayout, @NonNull ImageView actionSave,
      @NonNull TextView actionSaveAccount, @NonNull LinearLayout actionSaveLayout,
      @NonNull LottieAnimationView animationViewSave) {
    this.rootView = rootView;
    this.actionBuy = actionBuy;
    this.actionBuyLayout = actionBuyLayout;
    this.actionLayout = actionLayout;
    this.actionSave = actionSave;
    this.actionSaveAccount = actionSaveAccount;
    this.actionSaveLayout = actionSaveLayout;
    this.animationViewSave = animationViewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching.
   */
  @NonNull
  public static ViewChannelActionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelActionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the layout root. If a parent is given, its layout
    // params still apply.
    View root = inflater.inflate(R.layout.view_channel_action_layout, parent, false);
    if (attachToParent) {
      // parent has to be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing ID in the order below. For example, if only action_save_account and
   * animation_view_save are missing, the message names action_save_account.
   */
  @NonNull
  public static ViewChannelActionLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.action_buy;
      TextView actionBuy = ViewBindings.findChildViewById(rootView, id);
      if (actionBuy == null) {
        break missingId;
      }

      id = R.id.action_buy_layout;
      RelativeLayout actionBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBuyLayout == null) {
        break missingId;
      }

      // The cast comes after two lookups. A root that is not a LinearLayout but does contain both
      // buy views fails here with ClassCastException. If action_buy is missing, the
      // NullPointerException comes first instead.
      LinearLayout actionLayout = (LinearLayout) rootView;

      id = R.id.action_save;
      ImageView actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.action_save_account;
      TextView actionSaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (actionSaveAccount == null) {
        break missingId;
      }

      id = R.id.action_save_layout;
      LinearLayout actionSaveLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionSaveLayout == null) {
        break missingId;
      }

      id = R.id.animation_view_save;
      LottieAnimationView animationViewSave = ViewBindings.findChildViewById(rootView, id);
      if (animationViewSave == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new ViewChannelActionLayoutBinding((LinearLayout) rootView, actionBuy, actionBuyLayout,
          actionLayout, actionSave, actionSaveAccount, actionSaveLayout, animationViewSave);
    }
    // Uses the resource name of the id assigned last, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
