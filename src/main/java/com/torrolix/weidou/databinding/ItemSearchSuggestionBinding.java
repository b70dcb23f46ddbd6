/*
 * Binds the item_search_suggestion layout to its two children: a plain View with ID
 * suggestion_delete and a TextView with ID suggestion_text. inflate creates the views and
 * delegates to bind, which looks the children up in that order. bind returns a holder only when
 * both exist, with the root cast to LinearLayout.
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

import com.torrolix.weidou.R;

public final class ItemSearchSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View suggestionDelete;

  @NonNull
  public final TextView suggestionText;

  private ItemSearchSuggestionBinding(@NonNull LinearLayout rootView,
      @NonNull View suggestionDelete, @NonNull TextView suggestionText) {
    this.rootView = rootView;
    this.suggestionDelete = suggestionDelete;
    this.suggestionText = suggestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps parent's layout params and leaves the single attach to addView
    // below; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before its check, so the break carries out the ID that failed: if
    // suggestion_delete exists but suggestion_text does not, the exception names suggestion_text.
    missingId: {
      id = R.id.suggestion_delete;
      View suggestionDelete = ViewBindings.findChildViewById(rootView, id);
      if (suggestionDelete == null) {
        break missingId;
      }

      id = R.id.suggestion_text;
      TextView suggestionText = ViewBindings.findChildViewById(rootView, id);
      if (suggestionText == null) {
        break missingId;
      }

      return new ItemSearchSuggestionBinding((LinearLayout) rootView, suggestionDelete,
          suggestionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
