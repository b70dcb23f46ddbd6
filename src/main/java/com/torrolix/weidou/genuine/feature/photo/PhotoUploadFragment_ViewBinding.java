/*
 * Wires PhotoUploadFragment to its layout: a required preview image, plus an upload button, an
 * info text box and a dialog-opening button that may each be absent. Buttons that are present get
 * debounced click listeners calling send or popupSelectPictureDialog. The clicked views are
 * remembered so unbind can strip those listeners, and absent ones are skipped on both sides.
 */
package com.torrolix.weidou.genuine.feature.photo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;

public class PhotoUploadFragment_ViewBinding implements Unbinder {
    private PhotoUploadFragment target;

    /**
     * Null when the layout has no upload button, which unbind checks for.
     */
    private View viewButtonUpload;

    private View viewButtonOpenUploadDialog;

    public PhotoUploadFragment_ViewBinding(final PhotoUploadFragment target, View source) {
        this.target = target;

        target.mPhotoToUploadImageView = Utils.findRequiredViewAsType(source, R.id.image_photo_to_upload, "field 'mPhotoToUploadImageView'", SimpleDraweeView.class);
        // The upload button is optional in the layout
        View view = source.findViewById(R.id.button_upload);
        // castView may receive a null view here, leaving mUploadButton null in that layout, while
        // a view of the wrong type still fails.
        target.mUploadButton = Utils.castView(view, R.id.button_upload, "field 'mUploadButton'", ImageView.class);
        if (view != null) {
            viewButtonUpload = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.send();
                }
            });
        }
        // Returns null rather than failing when the id is not in the layout.
        target.mUploadEditText = Utils.findOptionalViewAsType(source, R.id.editText_upload_info, "field 'mUploadEditText'", EditText.class);
        view = source.findViewById(R.id.button_open_upload_dialog);
        if (view != null) {
            this.viewButtonOpenUploadDialog = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.popupSelectPictureDialog();
                }
            });
        }
    }

    @Override
    public void unbind() {
        PhotoUploadFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhotoToUploadImageView = null;
        target.mUploadButton = null;
        target.mUploadEditText = null;

        // These null checks mirror the optional lookups, and each listener is removed so the view
        // no longer calls into the fragment.
        if (this.viewButtonUpload != null) {
            this.viewButtonUpload.setOnClickListener(null);
            this.viewButtonUpload = null;
        }
        if (this.viewButtonOpenUploadDialog != null) {
            this.viewButtonOpenUploadDialog.setOnClickListener(null);
            this.viewButtonOpenUploadDialog = null;
        }
    }
}
