/*
 * Binds the item_treasure_topic_selected_item layout to a View corner, a SimpleDraweeView picture
 * and two TextViews, title and topic_member. inflate builds the layout and delegates to bind,
 * which looks up the four IDs in order. bind either returns a holder around the LinearLayout root
 * or throws, naming the first ID it could not find.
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

public final class ItemTreasureTopicSelectedItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View corner;

  @NonNull
  public final SimpleDraweeView picture;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topicMember;

  private ItemTreasureTopicSelectedItemBinding(@NonNull LinearLayout rootView, @NonNull View corner,
      @NonNull SimpleDraweeView picture, @NonNull TextView title, @NonNull TextView topicMember) {
    this.rootView = rootView;
    this.corner = corner;
    this.picture = picture;
    this.title = title;
    this.topicMember = topicMember;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTreasureTopicSelectedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTreasureTopicSelectedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false borrows parent's layout params without attaching; addView below attaches the
    // view once, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_treasure_topic_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTreasureTopicSelectedItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.corner;
      // corner is typed as plain View, so a view of any class under that ID passes. The typed
      // lookups that follow throw ClassCastException if the view under their ID has another class.
      View corner = ViewBindings.findChildViewById(rootView, id);
      if (corner == null) {
        break missingId;
      }

      id = R.id.picture;
      SimpleDraweeView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topic_member;
      TextView topicMember = ViewBindings.findChildViewById(rootView, id);
      if (topicMember == null) {
        break missingId;
      }

      return new ItemTreasureTopicSelectedItemBinding((LinearLayout) rootView, corner, picture,
          title, topicMember);
    }
    // Only reached through a break; id then holds the failing lookup, for example topic_member
    // when the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
