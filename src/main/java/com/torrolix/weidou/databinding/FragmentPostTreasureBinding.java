/*
 * Holds typed references to the twelve id-bearing children of the fragment_post_treasure layout
 * and to its LinearLayout root. inflate creates the tree and passes it to bind. bind checks the
 * ids one by one in a fixed order and stops at the first absent one, throwing with that id's
 * resource name; only when all twelve are found does it call the private constructor. Because of
 * this, every public field of a returned holder is non-null and belongs to the same inflated tree.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class FragmentPostTreasureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView city;

  /**
   * Typed as plain View, so whatever view carries the container id in the layout satisfies this
   * lookup; callers must cast to reach subtype methods.
   */
  @NonNull
  public final View container;

  @NonNull
  public final EditText description;

  @NonNull
  public final FrameLayout fl;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * One of three RecyclerView fields; each is found by its own id (recyclerView,
   * recycler_view_lable, topic_recycler_view), so mixing them up only shows up at runtime.
   */
  @NonNull
  public final RecyclerView recyclerViewLable;

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView titleCount;

  @NonNull
  public final TextView topic;

  @NonNull
  public final RecyclerView topicRecyclerView;

  @NonNull
  public final TextView tvCaogao;

  @NonNull
  public final RelativeLayout vLoadingRl;

  private FragmentPostTreasureBinding(@NonNull LinearLayout rootView, @NonNull TextView city,
      @NonNull View container, @NonNull EditText description, @NonNull FrameLayout fl,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewLable,
      @NonNull EditText title, @NonNull TextView titleCount, @NonNull TextView topic,
      @NonNull RecyclerView topicRecyclerView, @NonNull TextView tvCaogao,
      @NonNull RelativeLayout vLoadingRl) {
    this.rootView = rootView;
    this.city = city;
    this.container = container;
    this.description = description;
    this.fl = fl;
    this.recyclerView = recyclerView;
    this.recyclerViewLable = recyclerViewLable;
    this.title = title;
    this.titleCount = titleCount;
    this.topic = topic;
    this.topicRecyclerView = topicRecyclerView;
    this.tvCaogao = tvCaogao;
    this.vLoadingRl = vLoadingRl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostTreasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the layout params come from parent while the attach step stays
    // under this method's control; a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_post_treasure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostTreasureBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is overwritten before each one. For example, if city and
    // container are found but description is missing, the break leaves id at the description id,
    // and the message names description even if later views are also absent.
    missingId: {
      id = R.id.city;
      TextView city = ViewBindings.findChildViewById(rootView, id);
      if (city == null) {
        break missingId;
      }

      id = R.id.container;
      // Any view type passes this lookup, unlike the typed ones around it, where a view of the
      // wrong class under a matching id would fail with ClassCastException at the assignment.
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      EditText description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.fl;
      FrameLayout fl = ViewBindings.findChildViewById(rootView, id);
      if (fl == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_lable;
      RecyclerView recyclerViewLable = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLable == null) {
        break missingId;
      }

      id = R.id.title;
      EditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleCount;
      TextView titleCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.topic;
      TextView topic = ViewBindings.findChildViewById(rootView, id);
      if (topic == null) {
        break missingId;
      }

      id = R.id.topic_recycler_view;
      RecyclerView topicRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topicRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_caogao;
      TextView tvCaogao = ViewBindings.findChildViewById(rootView, id);
      if (tvCaogao == null) {
        break missingId;
      }

      id = R.id.vLoadingRl;
      RelativeLayout vLoadingRl = ViewBindings.findChildViewById(rootView, id);
      if (vLoadingRl == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Several parameters
      // share a type (three RecyclerViews, two EditTexts, four TextViews), so a swap would still
      // run but put views in the wrong fields.
      return new FragmentPostTreasureBinding((LinearLayout) rootView, city, container, description,
          fl, recyclerView, recyclerViewLable, title, titleCount, topic, topicRecyclerView,
          tvCaogao, vLoadingRl);
    }
    // getResourceName returns the full package:type/entry name, which makes the message identify
    // the missing view precisely.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
