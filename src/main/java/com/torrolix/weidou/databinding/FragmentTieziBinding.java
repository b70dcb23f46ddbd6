/*
 * Gives typed access to the ViewTabLayout and ViewPager of the fragment_tiezi layout. Either
 * inflate path ends in bind. bind finds both views under the supplied root and builds the binding
 * only when both are present, otherwise it throws.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.ViewTabLayout;

public final class FragmentTieziBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewTabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  private FragmentTieziBinding(@NonNull LinearLayout rootView, @NonNull ViewTabLayout tablayout,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTieziBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTieziBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent's layout parameters apply without adding the
    // view twice. The addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tiezi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTieziBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still set to
    // the ID that failed. If tablayout and viewpager are both missing, tablayout is the one
    // reported.
    missingId: {
      id = R.id.tablayout;
      ViewTabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new FragmentTieziBinding((LinearLayout) rootView, tablayout, viewpager);
    }
    // This line runs only after a break and converts the failed ID into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
