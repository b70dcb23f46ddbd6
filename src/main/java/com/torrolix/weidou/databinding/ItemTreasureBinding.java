/*
 * Binds the item_treasure layout to six typed children: TextViews author_name, description and
 * like_count, SimpleDraweeViews author_picture and picture, and an HtmlTextView title. inflate
 * builds the layout and hands its root to bind, which checks the IDs in a fixed order and stops at
 * the first missing one. When all six are found, bind wraps them with the LinearLayout root. The
 * fields are final, so a binding stays tied to the one root it was made from.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.view.HtmlTextView;

public final class ItemTreasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorName;

  @NonNull
  public final SimpleDraweeView authorPicture;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final HtmlTextView title;

  private ItemTreasureBinding(@NonNull LinearLayout rootView, @NonNull TextView authorName,
      @NonNull SimpleDraweeView authorPicture, @NonNull TextView description,
      @NonNull TextView likeCount, @NonNull SimpleDraweeView picture, @NonNull HtmlTextView title) {
    this.rootView = rootView;
    this.authorName = authorName;
    this.authorPicture = authorPicture;
    this.description = description;
    this.likeCount = likeCount;
    this.picture = picture;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching while still using parent's layout params; attaching
    // is done by addView below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreasureBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every check one shared error path. Each failed check breaks out with
    // id set to that view's ID, so a root that holds author_name, author_picture and description
    // but lacks like_count is reported as like_count.
    missingId: {
      id = R.id.author_name;
      TextView authorName = ViewBindings.findChildViewById(rootView, id);
      if (authorName == null) {
        break missingId;
      }

      id = R.id.author_picture;
      SimpleDraweeView authorPicture = ViewBindings.findChildViewById(rootView, id);
      if (authorPicture == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.picture;
      SimpleDraweeView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.title;
      // The found view is cast to the declared type at this assignment, so title must be an
      // HtmlTextView; a plain TextView under that ID throws ClassCastException instead of taking
      // the missing-ID path.
      HtmlTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemTreasureBinding((LinearLayout) rootView, authorName, authorPicture,
          description, likeCount, picture, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
