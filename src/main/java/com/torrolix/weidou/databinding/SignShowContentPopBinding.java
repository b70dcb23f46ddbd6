/*
 * Binds the sign_show_content_pop layout, whose LinearLayout root holds ImageViews, TextViews and
 * RelativeLayout containers, and exposes each as a final public field. inflate builds the tree
 * from the resource and passes it to bind. bind resolves every child by id in a fixed order and
 * stops at the first one that is absent. Once construction succeeds every field is non-null, so
 * callers can use them without checks; a missing id ends instead in a NullPointerException whose
 * message carries the resource name.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;

public final class SignShowContentPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView vContentDoubleImg;

  @NonNull
  public final RelativeLayout vContentDoubleRl;

  @NonNull
  public final TextView vContentDownLinkTv;

  @NonNull
  public final LinearLayout vContentLl;

  @NonNull
  public final RelativeLayout vContentParentRl;

  /**
   * Refers to the same object as the root, not a separate child; see bind.
   */
  @NonNull
  public final LinearLayout vContentShowLl;

  @NonNull
  public final ImageView vContentSingleImg;

  @NonNull
  public final RelativeLayout vContentSingleRl;

  @NonNull
  public final TextView vContentSingleTv;

  @NonNull
  public final TextView vContentUpLinkTv;

  @NonNull
  public final ImageView vImageLeft;

  @NonNull
  public final ImageView vImageRight;

  /**
   * Only bind calls this, after every view has been resolved, so each field is assigned exactly
   * once here.
   */
  private SignShowContentPopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView vContentDoubleImg, @NonNull RelativeLayout vContentDoubleRl,
      @NonNull TextView vContentDownLinkTv, @NonNull LinearLayout vContentLl,
      @NonNull RelativeLayout vContentParentRl, @NonNull LinearLayout vContentShowLl,
      @NonNull ImageView vContentSingleImg, @NonNull RelativeLayout vContentSingleRl,
      @NonNull TextView vContentSingleTv, @NonNull TextView vContentUpLinkTv,
      @NonNull ImageView vImageLeft, @NonNull ImageView vImageRight) {
    this.rootView = rootView;
    this.vContentDoubleImg = vContentDoubleImg;
    this.vContentDoubleRl = vContentDoubleRl;
    this.vContentDownLinkTv = vContentDownLinkTv;
    this.vContentLl = vContentLl;
    this.vContentParentRl = vContentParentRl;
    this.vContentShowLl = vContentShowLl;
    this.vContentSingleImg = vContentSingleImg;
    this.vContentSingleRl = vContentSingleRl;
    this.vContentSingleTv = vContentSingleTv;
    this.vContentUpLinkTv = vContentUpLinkTv;
    this.vImageLeft = vImageLeft;
    this.vImageRight = vImageRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignShowContentPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignShowContentPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. The addView call below does the attaching and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_show_content_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignShowContentPopBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that was not
    // found, so the constructor call is skipped. For example, if vContentDoubleImg and
    // vContentDoubleRl are found but vContentDownLinkTv is not, id equals R.id.vContentDownLinkTv
    // when the block exits, and the later ids are never checked.
    missingId: {
      id = R.id.vContentDoubleImg;
      // findChildViewById searches the root's children, not the root itself. Its generic result is
      // cast to the declared type, so a view with this id but a different class fails with
      // ClassCastException.
      ImageView vContentDoubleImg = ViewBindings.findChildViewById(rootView, id);
      if (vContentDoubleImg == null) {
        break missingId;
      }

      id = R.id.vContentDoubleRl;
      RelativeLayout vContentDoubleRl = ViewBindings.findChildViewById(rootView, id);
      if (vContentDoubleRl == null) {
        break missingId;
      }

      id = R.id.vContentDownLinkTv;
      TextView vContentDownLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentDownLinkTv == null) {
        break missingId;
      }

      id = R.id.vContentLl;
      LinearLayout vContentLl = ViewBindings.findChildViewById(rootView, id);
      if (vContentLl == null) {
        break missingId;
      }

      id = R.id.vContentParentRl;
      RelativeLayout vContentParentRl = ViewBindings.findChildViewById(rootView, id);
      if (vContentParentRl == null) {
        break missingId;
      }

      // The root itself fills this field instead of a lookup. vContentShowLl and getRoot()
      // therefore return the same view, and this field can never cause a missing-id error.
      LinearLayout vContentShowLl = (LinearLayout) rootView;

      id = R.id.vContentSingleImg;
      ImageView vContentSingleImg = ViewBindings.findChildViewById(rootView, id);
      if (vContentSingleImg == null) {
        break missingId;
      }

      id = R.id.vContentSingleRl;
      RelativeLayout vContentSingleRl = ViewBindings.findChildViewById(rootView, id);
      if (vContentSingleRl == null) {
        break missingId;
      }

      id = R.id.vContentSingleTv;
      TextView vContentSingleTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentSingleTv == null) {
        break missingId;
      }

      id = R.id.vContentUpLinkTv;
      TextView vContentUpLinkTv = ViewBindings.findChildViewById(rootView, id);
      if (vContentUpLinkTv == null) {
        break missingId;
      }

      id = R.id.vImageLeft;
      ImageView vImageLeft = ViewBindings.findChildViewById(rootView, id);
      if (vImageLeft == null) {
        break missingId;
      }

      id = R.id.vImageRight;
      ImageView vImageRight = ViewBindings.findChildViewById(rootView, id);
      if (vImageRight == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root is cast again for the rootView
      // field.
      return new SignShowContentPopBinding((LinearLayout) rootView, vContentDoubleImg,
          vContentDoubleRl, vContentDownLinkTv, vContentLl, vContentParentRl, vContentShowLl,
          vContentSingleImg, vContentSingleRl, vContentSingleTv, vContentUpLinkTv, vImageLeft,
          vImageRight);
    }
    // The id is turned into a readable name such as "com.torrolix.weidou:id/vImageLeft" for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
