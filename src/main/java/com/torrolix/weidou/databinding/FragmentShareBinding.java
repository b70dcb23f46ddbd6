/*
 * Holds references to the three id-bearing children of the fragment_share layout and to its
 * FrameLayout root. All three children are kept as plain Views. inflate creates the tree and hands
 * it to bind. bind fills the holder only when share_friend, share_more and share_timeline are all
 * found, and otherwise throws naming the first absent id.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class FragmentShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View type: any view class under share_friend passes the lookup, and callers cast if they
   * need more than View methods.
   */
  @NonNull
  public final View shareFriend;

  @NonNull
  public final View shareMore;

  @NonNull
  public final View shareTimeline;

  private FragmentShareBinding(@NonNull FrameLayout rootView, @NonNull View shareFriend,
      @NonNull View shareMore, @NonNull View shareTimeline) {
    this.rootView = rootView;
    this.shareFriend = shareFriend;
    this.shareMore = shareMore;
    this.shareTimeline = shareTimeline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps layout params from parent without attaching; the separate addView
    // attaches only when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order share_friend, share_more, share_timeline; a break leaves id at
    // the first one missing.
    missingId: {
      id = R.id.share_friend;
      View shareFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareFriend == null) {
        break missingId;
      }

      id = R.id.share_more;
      View shareMore = ViewBindings.findChildViewById(rootView, id);
      if (shareMore == null) {
        break missingId;
      }

      id = R.id.share_timeline;
      // Because the result type is View, this lookup fails only when no child has the id, not
      // because of the child's class.
      View shareTimeline = ViewBindings.findChildViewById(rootView, id);
      if (shareTimeline == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new FragmentShareBinding((FrameLayout) rootView, shareFriend, shareMore,
          shareTimeline);
    }
    // For example, if only share_timeline is absent, the message ends with its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
