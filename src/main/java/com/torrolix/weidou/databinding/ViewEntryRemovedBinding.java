/*
 * Binds the FrameLayout tree from R.layout.view_entry_removed. bind finds the two children
 * entry_removed_back and entry_removed_text under the root and keeps the root itself as
 * entryRemovedRoot. It throws naming the first child that is absent. inflate always goes through
 * bind, and getRoot returns the same root.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ViewEntryRemovedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView entryRemovedBack;

  /**
   * Same object as rootView and getRoot. No ID lookup is done for it.
   */
  @NonNull
  public final FrameLayout entryRemovedRoot;

  @NonNull
  public final TextView entryRemovedText;

  private ViewEntryRemovedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView entryRemovedBack, @NonNull FrameLayout entryRemovedRoot,
      @NonNull TextView entryRemovedText) {
    this.rootView = rootView;
    this.entryRemovedBack = entryRemovedBack;
    this.entryRemovedRoot = entryRemovedRoot;
    this.entryRemovedText = entryRemovedText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntryRemovedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntryRemovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the layout root is returned. It is added to parent afterwards only
    // when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_entry_removed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntryRemovedBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.entry_removed_back;
      ImageView entryRemovedBack = ViewBindings.findChildViewById(rootView, id);
      if (entryRemovedBack == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A root of another type fails here only if
      // entry_removed_back was found first; otherwise the missing-view exception comes first.
      FrameLayout entryRemovedRoot = (FrameLayout) rootView;

      id = R.id.entry_removed_text;
      TextView entryRemovedText = ViewBindings.findChildViewById(rootView, id);
      if (entryRemovedText == null) {
        break missingId;
      }

      return new ViewEntryRemovedBinding((FrameLayout) rootView, entryRemovedBack,
          entryRemovedRoot, entryRemovedText);
    }
    // Converts the ID whose lookup failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
