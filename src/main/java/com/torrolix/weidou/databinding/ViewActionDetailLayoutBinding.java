/*
 * Gives typed access to the views of R.layout.view_action_detail_layout, whose root is a
 * LinearLayout with thirteen required descendants found by id. The inflate methods build the tree
 * and hand its root to bind. bind looks up each id in a fixed order and calls the private
 * constructor only when all thirteen were found. A single missing view ends the lookup and throws,
 * so an instance never holds a partly filled set of fields.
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

public final class ViewActionDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View actionBuy;

  @NonNull
  public final RelativeLayout actionBuyLayout;

  @NonNull
  public final TextView actionComment;

  @NonNull
  public final LinearLayout actionCommentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView actionLike;

  @NonNull
  public final ImageView actionLikeImg;

  @NonNull
  public final LinearLayout actionLikeLayout;

  @NonNull
  public final ImageView actionSave;

  @NonNull
  public final TextView actionSaveAccount;

  @NonNull
  public final LinearLayout actionSaveLayout;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LottieAnimationView animationViewSave;

  /**
   * Private, so bind is the only caller, and bind passes only views it has already checked for
   * null.
   */
  private ViewActionDetailLayoutBinding(@NonNull LinearLayout rootView, @NonNull View actionBuy,
      @NonNull RelativeLayout actionBuyLayout, @NonNull TextView actionComment,
      @NonNull LinearLayout actionCommentLayout, @NonNull LinearLayout actionLayout,
      @NonNull TextView actionLike, @NonNull ImageView actionLikeImg,
      @NonNull LinearLayout actionLikeLayout, @NonNull ImageView actionSave,
      @NonNull TextView actionSaveAccount, @NonNull LinearLayout actionSaveLayout,
      @NonNull LottieAnimationView animationView, @NonNull LottieAnimationView animationViewSave) {
    this.rootView = rootView;
    this.actionBuy = actionBuy;
    this.actionBuyLayout = actionBuyLayout;
    this.actionComment = actionComment;
    this.actionCommentLayout = actionCommentLayout;
    this.actionLayout = actionLayout;
    this.actionLike = actionLike;
    this.actionLikeImg = actionLikeImg;
    this.actionLikeLayout = actionLikeLayout;
    this.actionSave = actionSave;
    this.actionSaveAccount = actionSaveAccount;
    this.actionSaveLayout = actionSaveLayout;
    this.animationView = animationView;
    this.animationViewSave = animationViewSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent, which is the view bind needs. The parent is still passed so the root gets
    // LayoutParams suited to that container.
    View root = inflater.inflate(R.layout.view_action_detail_layout, parent, false);
    // A true attachToParent requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and id still holds
    // the id just tried. Example: with action_buy and action_buy_layout present but action_comment
    // absent, the block is left with id set to R.id.action_comment, and the ten later ids are
    // never checked.
    missingId: {
      id = R.id.action_buy;
      // findChildViewById searches below the root, not the root itself. A view found under this id
      // but of another class fails the implicit cast with ClassCastException rather than yielding
      // null.
      View actionBuy = ViewBindings.findChildViewById(rootView, id);
      if (actionBuy == null) {
        break missingId;
      }

      id = R.id.action_buy_layout;
      RelativeLayout actionBuyLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionBuyLayout == null) {
        break missingId;
      }

      id = R.id.action_comment;
      TextView actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_comment_layout;
      LinearLayout actionCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionCommentLayout == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.action_like;
      TextView actionLike = ViewBindings.findChildViewById(rootView, id);
      if (actionLike == null) {
        break missingId;
      }

      id = R.id.action_like_img;
      ImageView actionLikeImg = ViewBindings.findChildViewById(rootView, id);
      if (actionLikeImg == null) {
        break missingId;
      }

      id = R.id.action_like_layout;
      LinearLayout actionLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLikeLayout == null) {
        break missingId;
      }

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

      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.animation_view_save;
      LottieAnimationView animationViewSave = ViewBindings.findChildViewById(rootView, id);
      if (animationViewSave == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here, after all lookups passed.
      return new ViewActionDetailLayoutBinding((LinearLayout) rootView, actionBuy, actionBuyLayout,
          actionComment, actionCommentLayout, actionLayout, actionLike, actionLikeImg,
          actionLikeLayout, actionSave, actionSaveAccount, actionSaveLayout, animationView,
          animationViewSave);
    }
    // Reached only by a break; getResourceName turns the int id into its package:id/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
