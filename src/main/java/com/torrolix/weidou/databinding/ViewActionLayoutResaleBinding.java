/*
 * Wraps the view tree inflated from R.layout.view_action_layout_resale in an object with a typed,
 * final field for each view it needs: eighteen public view fields, one of which is the root
 * itself. Both inflate overloads lead into bind. bind finds each required view by ID inside the
 * root and throws on the first one that is absent. Otherwise it passes every view to the private
 * constructor. Nothing changes after construction, so a binding stays tied to the one inflated
 * tree it was built from, and getRoot returns that tree's LinearLayout root.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;

public final class ViewActionLayoutResaleBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as actionLayout, because bind passes the root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionBuy;

  @NonNull
  public final RelativeLayout actionBuyLayout;

  @NonNull
  public final TextView actionComment;

  @NonNull
  public final LinearLayout actionCommentLayoutOut;

  /**
   * Not found by ID: bind casts the root itself into this field, so it is always the object
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView actionLike;

  @NonNull
  public final ImageView actionLikeImg;

  @NonNull
  public final LinearLayout actionLikeLayout;

  @NonNull
  public final TextView actionRemove;

  @NonNull
  public final RelativeLayout actionRemoveLayout;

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

  @NonNull
  public final ImageView commentPictureOut;

  @NonNull
  public final SimpleDraweeView commentProfilePictureOut;

  @NonNull
  public final TextView tvHint;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ViewActionLayoutResaleBinding(@NonNull LinearLayout rootView, @NonNull TextView actionBuy,
      @NonNull RelativeLayout actionBuyLayout, @NonNull TextView actionComment,
      @NonNull LinearLayout actionCommentLayoutOut, @NonNull LinearLayout actionLayout,
      @NonNull TextView actionLike, @NonNull ImageView actionLikeImg,
      @NonNull LinearLayout actionLikeLayout, @NonNull TextView actionRemove,
      @NonNull RelativeLayout actionRemoveLayout, @NonNull ImageView actionSave,
      @NonNull TextView actionSaveAccount, @NonNull LinearLayout actionSaveLayout,
      @NonNull LottieAnimationView animationView, @NonNull LottieAnimationView animationViewSave,
      @NonNull ImageView commentPictureOut, @NonNull SimpleDraweeView commentProfilePictureOut,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.actionBuy = actionBuy;
    this.actionBuyLayout = actionBuyLayout;
    this.actionComment = actionComment;
    this.actionCommentLayoutOut = actionCommentLayoutOut;
    this.actionLayout = actionLayout;
    this.actionLike = actionLike;
    this.actionLikeImg = actionLikeImg;
    this.actionLikeLayout = actionLikeLayout;
    this.actionRemove = actionRemove;
    this.actionRemoveLayout = actionRemoveLayout;
    this.actionSave = actionSave;
    this.actionSaveAccount = actionSaveAccount;
    this.actionSaveLayout = actionSaveLayout;
    this.animationView = animationView;
    this.animationViewSave = animationViewSave;
    this.commentPictureOut = commentPictureOut;
    this.commentProfilePictureOut = commentProfilePictureOut;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewActionLayoutResaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionLayoutResaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false because LayoutInflater would otherwise return the parent
    // instead of the layout's root, and bind needs the root. Passing parent still lets its layout
    // params be applied to the root.
    View root = inflater.inflate(R.layout.view_action_layout_resale, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand instead, so parent has to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in the order below and stops at the first one missing. For example, a layout
   * lacking both action_like and tv_hint reports only action_like. A root that is not a
   * LinearLayout passes the first four lookups and then fails at the cast with ClassCastException
   * instead of this method's NullPointerException.
   */
  @NonNull
  public static ViewActionLayoutResaleBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID of the view that
      // was not found.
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

      id = R.id.action_comment;
      TextView actionComment = ViewBindings.findChildViewById(rootView, id);
      if (actionComment == null) {
        break missingId;
      }

      id = R.id.action_comment_layout_out;
      LinearLayout actionCommentLayoutOut = ViewBindings.findChildViewById(rootView, id);
      if (actionCommentLayoutOut == null) {
        break missingId;
      }

      // The root stands in for action_layout. Only a cast is done here, with no lookup or null
      // check, because the root is the view passed in.
      LinearLayout actionLayout = (LinearLayout) rootView;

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

      id = R.id.action_remove;
      TextView actionRemove = ViewBindings.findChildViewById(rootView, id);
      if (actionRemove == null) {
        break missingId;
      }

      id = R.id.action_remove_layout;
      RelativeLayout actionRemoveLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionRemoveLayout == null) {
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

      id = R.id.comment_picture_out;
      ImageView commentPictureOut = ViewBindings.findChildViewById(rootView, id);
      if (commentPictureOut == null) {
        break missingId;
      }

      id = R.id.comment_profile_picture_out;
      SimpleDraweeView commentProfilePictureOut = ViewBindings.findChildViewById(rootView, id);
      if (commentProfilePictureOut == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is passed twice, once as
      // rootView and once as actionLayout.
      return new ViewActionLayoutResaleBinding((LinearLayout) rootView, actionBuy, actionBuyLayout,
          actionComment, actionCommentLayoutOut, actionLayout, actionLike, actionLikeImg,
          actionLikeLayout, actionRemove, actionRemoveLayout, actionSave, actionSaveAccount,
          actionSaveLayout, animationView, animationViewSave, commentPictureOut,
          commentProfilePictureOut, tvHint);
    }
    // getResourceName turns the integer ID into a "package:type/entry" string. For example, an
    // absent tv_hint gives a name ending in "id/tv_hint", which becomes the end of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
