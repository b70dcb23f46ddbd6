/*
 * Inflates an editing screen and binds thirteen required children. They include a RichEditText, a
 * title EditText with a count TextView, two Toolbars and several ImageViews and cover layouts.
 * Both inflate overloads end in bind, which looks the IDs up in a fixed order and returns an
 * instance with every field set. If any lookup comes back null, bind throws NullPointerException
 * naming that ID.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrolix.weidou.R;
import com.yuruiyin.richeditor.RichEditText;

public final class ActivityGoodTextExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A rich-text editor view from the com.yuruiyin.richeditor library, looked up like any other
   * child.
   */
  @NonNull
  public final RichEditText richEditText;

  @NonNull
  public final TextView titleCount;

  /**
   * The layout carries two Toolbar fields, toolbarCancel and toolbarSave, while toolbarNext is a
   * TextView; code that uses them must pick the field by its declared type.
   */
  @NonNull
  public final Toolbar toolbarCancel;

  @NonNull
  public final TextView toolbarNext;

  @NonNull
  public final Toolbar toolbarSave;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final ImageView vArticleCoverImage;

  /**
   * The cover area is bound both as a LinearLayout and as a RelativeLayout under separate IDs, so
   * each needs its own view in the layout.
   */
  @NonNull
  public final LinearLayout vArticleCoverLLayout;

  @NonNull
  public final RelativeLayout vArticleCoverRLayout;

  @NonNull
  public final EditText vEditTextTitle;

  @NonNull
  public final ImageView vHeadline;

  @NonNull
  public final ImageView vPicImage;

  @NonNull
  public final ImageView vShopManger;

  /**
   * Parameter order mirrors the lookup order in bind; since many neighbours share a type, an
   * out-of-order argument compiles yet binds the wrong view.
   */
  private ActivityGoodTextExitBinding(@NonNull LinearLayout rootView,
      @NonNull RichEditText richEditText, @NonNull TextView titleCount,
      @NonNull Toolbar toolbarCancel, @NonNull TextView toolbarNext, @NonNull Toolbar toolbarSave,
      @NonNull TextView tvSave, @NonNull ImageView vArticleCoverImage,
      @NonNull LinearLayout vArticleCoverLLayout, @NonNull RelativeLayout vArticleCoverRLayout,
      @NonNull EditText vEditTextTitle, @NonNull ImageView vHeadline, @NonNull ImageView vPicImage,
      @NonNull ImageView vShopManger) {
    this.rootView = rootView;
    this.richEditText = richEditText;
    this.titleCount = titleCount;
    this.toolbarCancel = toolbarCancel;
    this.toolbarNext = toolbarNext;
    this.toolbarSave = toolbarSave;
    this.tvSave = tvSave;
    this.vArticleCoverImage = vArticleCoverImage;
    this.vArticleCoverLLayout = vArticleCoverLLayout;
    this.vArticleCoverRLayout = vArticleCoverRLayout;
    this.vEditTextTitle = vEditTextTitle;
    this.vHeadline = vHeadline;
    this.vPicImage = vPicImage;
    this.vShopManger = vShopManger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoodTextExitBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoodTextExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_good_text_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoodTextExitBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup its ID is copied into id. A break out of this block therefore carries the
    // ID that failed, for example R.id.tv_save when toolbar_save was found but tv_save was not.
    missingId: {
      id = R.id.richEditText;
      RichEditText richEditText = ViewBindings.findChildViewById(rootView, id);
      if (richEditText == null) {
        break missingId;
      }

      id = R.id.titleCount;
      TextView titleCount = ViewBindings.findChildViewById(rootView, id);
      if (titleCount == null) {
        break missingId;
      }

      id = R.id.toolbar_cancel;
      Toolbar toolbarCancel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCancel == null) {
        break missingId;
      }

      id = R.id.toolbar_next;
      // findChildViewById returns the requested type by an unchecked cast, so a view with this ID
      // that is not a TextView throws ClassCastException on assignment.
      TextView toolbarNext = ViewBindings.findChildViewById(rootView, id);
      if (toolbarNext == null) {
        break missingId;
      }

      id = R.id.toolbar_save;
      Toolbar toolbarSave = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSave == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.vArticleCoverImage;
      ImageView vArticleCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (vArticleCoverImage == null) {
        break missingId;
      }

      id = R.id.vArticleCoverLLayout;
      LinearLayout vArticleCoverLLayout = ViewBindings.findChildViewById(rootView, id);
      if (vArticleCoverLLayout == null) {
        break missingId;
      }

      id = R.id.vArticleCoverRLayout;
      RelativeLayout vArticleCoverRLayout = ViewBindings.findChildViewById(rootView, id);
      if (vArticleCoverRLayout == null) {
        break missingId;
      }

      id = R.id.vEditTextTitle;
      EditText vEditTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (vEditTextTitle == null) {
        break missingId;
      }

      id = R.id.vHeadline;
      ImageView vHeadline = ViewBindings.findChildViewById(rootView, id);
      if (vHeadline == null) {
        break missingId;
      }

      id = R.id.vPicImage;
      ImageView vPicImage = ViewBindings.findChildViewById(rootView, id);
      if (vPicImage == null) {
        break missingId;
      }

      id = R.id.vShopManger;
      ImageView vShopManger = ViewBindings.findChildViewById(rootView, id);
      if (vShopManger == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; otherwise a ClassCastException is raised here.
      return new ActivityGoodTextExitBinding((LinearLayout) rootView, richEditText, titleCount,
          toolbarCancel, toolbarNext, toolbarSave, tvSave, vArticleCoverImage, vArticleCoverLLayout,
          vArticleCoverRLayout, vEditTextTitle, vHeadline, vPicImage, vShopManger);
    }
    // The message names the first missing view in lookup order, not all of them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
