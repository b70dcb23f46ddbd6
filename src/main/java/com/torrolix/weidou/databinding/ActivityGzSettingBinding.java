/*
 * Wraps the activity_gz_setting layout in an object that holds typed references to its
 * LinearLayout root and fifteen child views: a Toolbar, four LinearLayouts, four RecyclerViews and
 * six TextViews. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * every required id in a fixed order and either calls the private constructor or throws, naming
 * the first id it could not find. Every reference is final, so after bind returns a caller reads
 * views from these fields instead of calling findViewById again.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class ActivityGzSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ivMsg;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final TextView load;

  @NonNull
  public final RecyclerView rv1;

  @NonNull
  public final RecyclerView rv2;

  @NonNull
  public final RecyclerView rv3;

  @NonNull
  public final RecyclerView rv4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMore1;

  @NonNull
  public final TextView tvMore2;

  @NonNull
  public final TextView tvMore3;

  @NonNull
  public final TextView tvMore4;

  /**
   * Stores the references as given without checking them; all null checks happen in bind before
   * this runs.
   */
  private ActivityGzSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView ivMsg,
      @NonNull LinearLayout ll1, @NonNull LinearLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull TextView load, @NonNull RecyclerView rv1,
      @NonNull RecyclerView rv2, @NonNull RecyclerView rv3, @NonNull RecyclerView rv4,
      @NonNull Toolbar toolbar, @NonNull TextView tvMore1, @NonNull TextView tvMore2,
      @NonNull TextView tvMore3, @NonNull TextView tvMore4) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.load = load;
    this.rv1 = rv1;
    this.rv2 = rv2;
    this.rv3 = rv3;
    this.rv4 = rv4;
    this.toolbar = toolbar;
    this.tvMore1 = tvMore1;
    this.tvMore2 = tvMore2;
    this.tvMore3 = tvMore3;
    this.tvMore4 = tvMore4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGzSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so no container supplies layout params for the root
    // and the caller must add the tree somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGzSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the parent only supplies layout params here
    // and the addView below does the attaching; a true attachToParent with a null parent reaches
    // addView on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gz_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGzSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a break leaves the block it still names the
    // missing view, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.iv_msg;
      // findChildViewById searches the descendants of rootView, and its generic result takes the
      // type of this variable, so a view with this id but another class fails here with
      // ClassCastException rather than taking the null path.
      TextView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.load;
      TextView load = ViewBindings.findChildViewById(rootView, id);
      if (load == null) {
        break missingId;
      }

      // Order decides only which id the message names: if both ll2 and rv1 are missing, the break
      // at ll2 comes first, so the exception names ll2 and rv1 is never looked up.
      id = R.id.rv1;
      RecyclerView rv1 = ViewBindings.findChildViewById(rootView, id);
      if (rv1 == null) {
        break missingId;
      }

      id = R.id.rv2;
      RecyclerView rv2 = ViewBindings.findChildViewById(rootView, id);
      if (rv2 == null) {
        break missingId;
      }

      id = R.id.rv3;
      RecyclerView rv3 = ViewBindings.findChildViewById(rootView, id);
      if (rv3 == null) {
        break missingId;
      }

      id = R.id.rv4;
      RecyclerView rv4 = ViewBindings.findChildViewById(rootView, id);
      if (rv4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMore1;
      TextView tvMore1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore1 == null) {
        break missingId;
      }

      id = R.id.tvMore2;
      TextView tvMore2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore2 == null) {
        break missingId;
      }

      id = R.id.tvMore3;
      TextView tvMore3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore3 == null) {
        break missingId;
      }

      id = R.id.tvMore4;
      TextView tvMore4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMore4 == null) {
        break missingId;
      }

      // The cast requires the inflated root itself to be a LinearLayout; any other root class
      // fails here with ClassCastException even though every child was found.
      return new ActivityGzSettingBinding((LinearLayout) rootView, ivMsg, ll1, ll2, ll3, ll4, load,
          rv1, rv2, rv3, rv4, toolbar, tvMore1, tvMore2, tvMore3, tvMore4);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form, so the message reads like Missing required view with ID: <package>:id/rv3. The local
    // shares its name with the label, which Java allows because labels have their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
