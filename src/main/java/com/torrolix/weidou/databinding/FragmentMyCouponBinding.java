/*
 * Holds typed references to the views of the fragment_my_coupon layout: a LinearLayout root, a
 * SlidingTabLayout and a ViewPager. Both inflate overloads lead to bind. bind looks up each
 * required child by id and either builds the holder or throws, naming the first id it could not
 * find. All fields are final and set once in the private constructor, so each holder stays tied to
 * a single inflated view tree.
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

import com.peldezo.tablayout.SlidingTabLayout;
import com.torrolix.weidou.R;

public final class FragmentMyCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout sTab;

  @NonNull
  public final ViewPager vp;

  private FragmentMyCouponBinding(@NonNull LinearLayout rootView, @NonNull SlidingTabLayout sTab,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.sTab = sTab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the inflater build layout params from parent.
    // Attaching is done separately below, so passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCouponBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id that was
    // not found. The code after the block turns that id into the exception message.
    missingId: {
      id = R.id.s_tab;
      SlidingTabLayout sTab = ViewBindings.findChildViewById(rootView, id);
      if (sTab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new FragmentMyCouponBinding((LinearLayout) rootView, sTab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
