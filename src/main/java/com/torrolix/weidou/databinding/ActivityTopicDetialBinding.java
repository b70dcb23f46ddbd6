/*
 * Binds the topic-detail layout to a holder with its root LinearLayout and fourteen required
 * descendants: an app bar, two images, a button, a list view, seven text views, a RelativeLayout
 * and a LinearLayout. Callers use either inflate overload, which inflates the layout resource and
 * then calls bind, or they call bind on an existing tree. bind resolves the fourteen ids one at a
 * time in declaration order. The first id with no matching view ends the lookup with a
 * NullPointerException naming that id. Success hands every view to the private constructor, so
 * every public field is non-null for the life of the object.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.peldezo.xrecyclerview.XRecyclerView;
import com.torrolix.weidou.R;

public final class ActivityTopicDetialBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and never replaced because the field is final.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivCoverImage;

  /**
   * The type of each field comes from its lookup in bind; a view carrying this id but of another
   * class fails with ClassCastException at the assignment there, not with the missing-view error.
   */
  @NonNull
  public final Button join;

  @NonNull
  public final XRecyclerView rv;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvLoad;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTwo;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final RelativeLayout vImgBackLeftRl;

  @NonNull
  public final LinearLayout vToolbarLl;

  /**
   * All fourteen children are positional, and several share the TextView type, so swapping two
   * arguments here or at the call in bind would still compile while mixing up the fields.
   */
  private ActivityTopicDetialBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull ImageView ivBackground, @NonNull ImageView ivCoverImage, @NonNull Button join,
      @NonNull XRecyclerView rv, @NonNull TextView tvCommentCount, @NonNull TextView tvDes,
      @NonNull TextView tvEmpty, @NonNull TextView tvLoad, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleTwo, @NonNull TextView tvViewCount,
      @NonNull RelativeLayout vImgBackLeftRl, @NonNull LinearLayout vToolbarLl) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.ivBackground = ivBackground;
    this.ivCoverImage = ivCoverImage;
    this.join = join;
    this.rv = rv;
    this.tvCommentCount = tvCommentCount;
    this.tvDes = tvDes;
    this.tvEmpty = tvEmpty;
    this.tvLoad = tvLoad;
    this.tvTitle = tvTitle;
    this.tvTitleTwo = tvTitleTwo;
    this.tvViewCount = tvViewCount;
    this.vImgBackLeftRl = vImgBackLeftRl;
    this.vToolbarLl = vToolbarLl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and attach false; the result
    // is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; adding the view is left to the
    // attachToParent check, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_topic_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetialBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last value is still in scope after a break.
    int id;
    // Each lookup stores its id before searching, so a break from any step reports exactly that
    // id. If appbar and iv_background resolve but iv_coverImage does not, the message names
    // iv_coverImage and none of the later ids are searched.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_coverImage;
      ImageView ivCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverImage == null) {
        break missingId;
      }

      id = R.id.join;
      Button join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.rv;
      XRecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_commentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_load;
      TextView tvLoad = ViewBindings.findChildViewById(rootView, id);
      if (tvLoad == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      id = R.id.tv_viewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.vImgBackLeftRl;
      RelativeLayout vImgBackLeftRl = ViewBindings.findChildViewById(rootView, id);
      if (vImgBackLeftRl == null) {
        break missingId;
      }

      id = R.id.vToolbarLl;
      LinearLayout vToolbarLl = ViewBindings.findChildViewById(rootView, id);
      if (vToolbarLl == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the layout's root to be
      // a LinearLayout.
      return new ActivityTopicDetialBinding((LinearLayout) rootView, appbar, ivBackground,
          ivCoverImage, join, rv, tvCommentCount, tvDes, tvEmpty, tvLoad, tvTitle, tvTitleTwo,
          tvViewCount, vImgBackLeftRl, vToolbarLl);
    }
    // Runs only after a break; id then holds the first missing id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
