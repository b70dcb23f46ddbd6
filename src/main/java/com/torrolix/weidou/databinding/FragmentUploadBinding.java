/*
 * Binds the fragment_upload layout to a Button, an ImageView, an EditText and a Fresco
 * SimpleDraweeView. inflate creates the view tree and hands it to bind. bind looks up the four
 * children in order and either returns a binding with every field set or throws naming the first
 * missing ID.
 */
package com.torrolix.weidou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;

public final class FragmentUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonOpenUploadDialog;

  @NonNull
  public final ImageView buttonUpload;

  @NonNull
  public final EditText editTextUploadInfo;

  /**
   * SimpleDraweeView comes from the Fresco library; this binding only stores the reference and
   * does no image loading itself.
   */
  @NonNull
  public final SimpleDraweeView imagePhotoToUpload;

  private FragmentUploadBinding(@NonNull LinearLayout rootView,
      @NonNull Button buttonOpenUploadDialog, @NonNull ImageView buttonUpload,
      @NonNull EditText editTextUploadInfo, @NonNull SimpleDraweeView imagePhotoToUpload) {
    this.rootView = rootView;
    this.buttonOpenUploadDialog = buttonOpenUploadDialog;
    this.buttonUpload = buttonUpload;
    this.editTextUploadInfo = editTextUploadInfo;
    this.imagePhotoToUpload = imagePhotoToUpload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so the parent only supplies layout parameters. The
    // addView below attaches it when requested and needs a non-null parent then.
    View root = inflater.inflate(R.layout.fragment_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before the search, so a break leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.button_open_upload_dialog;
      // The found view is assigned to a Button, so an element of another class under this ID
      // throws ClassCastException instead of failing the null check.
      Button buttonOpenUploadDialog = ViewBindings.findChildViewById(rootView, id);
      if (buttonOpenUploadDialog == null) {
        break missingId;
      }

      id = R.id.button_upload;
      ImageView buttonUpload = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpload == null) {
        break missingId;
      }

      // The ID here is editText_upload_info, spelled exactly as in the layout.
      id = R.id.editText_upload_info;
      EditText editTextUploadInfo = ViewBindings.findChildViewById(rootView, id);
      if (editTextUploadInfo == null) {
        break missingId;
      }

      id = R.id.image_photo_to_upload;
      SimpleDraweeView imagePhotoToUpload = ViewBindings.findChildViewById(rootView, id);
      if (imagePhotoToUpload == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which the layout's top element must be.
      return new FragmentUploadBinding((LinearLayout) rootView, buttonOpenUploadDialog,
          buttonUpload, editTextUploadInfo, imagePhotoToUpload);
    }
    // This line is reached only via break and turns the numeric id into its package:type/entry
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
