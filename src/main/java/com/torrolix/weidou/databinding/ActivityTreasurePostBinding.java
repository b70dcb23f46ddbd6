/*
 * Holds the root LinearLayout of the treasure-post layout together with four required children: a
 * Toolbar and three TextViews. Either inflate overload builds the view tree from the layout
 * resource and passes it to bind, and bind can also be called on a tree built elsewhere. bind
 * checks the four ids in order and returns a fully populated holder. If an id has no view, it
 * throws a NullPointerException naming the first such id.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityTreasurePostBinding implements ViewBinding {
  /**
   * Final and private; only getRoot exposes it, and it is the same object that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbarCancel;

  @NonNull
  public final TextView toolbarNext;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * Reached only from bind after every lookup returned a view, so none of these arguments is null
   * in practice.
   */
  private ActivityTreasurePostBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbarCancel, @NonNull TextView toolbarNext, @NonNull TextView toolbarTitle,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.toolbarCancel = toolbarCancel;
    this.toolbarNext = toolbarNext;
    this.toolbarTitle = toolbarTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTreasurePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, the form to use when no container exists
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTreasurePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand keeps the return value as the
    // layout's own root; with attach true the inflater would return the parent instead, and bind
    // would then look for views under the wrong root.
    View root = inflater.inflate(R.layout.activity_treasure_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTreasurePostBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id on the lookup that failed; if toolbar_cancel and toolbar_next exist but
    // toolbar_title does not, the error names toolbar_title.
    missingId: {
      id = R.id.toolbar_cancel;
      Toolbar toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_next;
      TextView toolbarNext = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNext == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The argument order matches the constructor exactly; the cast fails if the layout root is
      // not a LinearLayout.
      return new ActivityTreasurePostBinding((LinearLayout) rootView, toolbarCancel, toolbarNext,
          toolbarTitle, tvSave);
    }
    // getResourceName gives the readable form of id, so the exception shows a name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
