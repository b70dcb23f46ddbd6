/*
 * Binds the fragment_topic_new_all layout to a TiLinearLayout and a RecyclerView. inflate produces
 * the tree without attaching it, optionally adds it to the parent, then calls bind. bind looks up
 * each child by ID and throws on the first missing one, so a returned binding always has both
 * fields set.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.TiLinearLayout;

public final class FragmentTopicNewAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TiLinearLayout tiLinear;

  @NonNull
  public final RecyclerView vRecycleView1;

  private FragmentTopicNewAllBinding(@NonNull LinearLayout rootView,
      @NonNull TiLinearLayout tiLinear, @NonNull RecyclerView vRecycleView1) {
    this.rootView = rootView;
    this.tiLinear = tiLinear;
    this.vRecycleView1 = vRecycleView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicNewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicNewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the parent only contributes layout parameters; attachment
    // is decided by the flag below.
    View root = inflater.inflate(R.layout.fragment_topic_new_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicNewAllBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the lookup that
    // returned null.
    missingId: {
      id = R.id.ti_linear;
      TiLinearLayout tiLinear = ViewBindings.findChildViewById(rootView, id);
      if (tiLinear == null) {
        break missingId;
      }

      // This lookup runs only after ti_linear is found, so if both are absent the message names
      // ti_linear.
      id = R.id.vRecycleView1;
      RecyclerView vRecycleView1 = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView1 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws if the layout's top element has another
      // type.
      return new FragmentTopicNewAllBinding((LinearLayout) rootView, tiLinear, vRecycleView1);
    }
    // getResourceName gives the readable form of id, so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
