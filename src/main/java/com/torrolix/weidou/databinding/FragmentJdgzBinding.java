/*
 * Holds the inflated fragment_jdgz layout: its RelativeLayout root and six child views as final
 * fields. Both inflate overloads end in bind, which looks up every child by id before calling the
 * private constructor. So an instance exists only when all six views were found. Callers then read
 * the fields directly.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class FragmentJdgzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout reCt;

  @NonNull
  public final ScrollView scText;

  @NonNull
  public final TextView textWelcome;

  @NonNull
  public final LinearLayout vTipsLl;

  @NonNull
  public final TextView wbGz;

  /**
   * Private, so bind is the only caller; it stores the views without checks because bind has
   * already rejected any null lookup.
   */
  private FragmentJdgzBinding(@NonNull RelativeLayout rootView, @NonNull ImageView cancel,
      @NonNull RelativeLayout reCt, @NonNull ScrollView scText, @NonNull TextView textWelcome,
      @NonNull LinearLayout vTipsLl, @NonNull TextView wbGz) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.reCt = reCt;
    this.scText = scText;
    this.textWelcome = textWelcome;
    this.vTipsLl = vTipsLl;
    this.wbGz = wbGz;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJdgzBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent, so the root is neither attached nor sized against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJdgzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is left to
    // addView below. That means a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_jdgz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJdgzBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the first view not found. For
    // example, if cancel is found but re_ct is not, id is R.id.re_ct and no later lookup runs.
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.re_ct;
      RelativeLayout reCt = ViewBindings.findChildViewById(rootView, id);
      if (reCt == null) {
        break missingId;
      }

      id = R.id.sc_text;
      ScrollView scText = ViewBindings.findChildViewById(rootView, id);
      if (scText == null) {
        break missingId;
      }

      id = R.id.text_welcome;
      TextView textWelcome = ViewBindings.findChildViewById(rootView, id);
      if (textWelcome == null) {
        break missingId;
      }

      id = R.id.vTipsLl;
      LinearLayout vTipsLl = ViewBindings.findChildViewById(rootView, id);
      if (vTipsLl == null) {
        break missingId;
      }

      id = R.id.wb_gz;
      TextView wbGz = ViewBindings.findChildViewById(rootView, id);
      if (wbGz == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a RelativeLayout.
      return new FragmentJdgzBinding((RelativeLayout) rootView, cancel, reCt, scText, textWelcome,
          vTipsLl, wbGz);
    }
    // getResourceName gives the full package:id/name form, so the message shows which layout entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
