/*
 * Drives a RecyclerView of picked images followed by an add tile, capped at MAX (9) cells in
 * total. The caller's mSelectedPhotos list is shared by reference. getItemCount and
 * getItemViewType derive the layout from its size, and onBindViewHolder loads each entry's real
 * path through Glide. Both the per-photo delete button and the preview screen's delete callback
 * remove entries from it. Tapping the add tile hands the same list to the listener given to
 * setOnItemAddClickListener, which must be set before the tile is clicked.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.weight.GlideRoundTransform;
import com.torrolix.weidou.genuine.utils.PictureStyleUtils;
import com.torrolix.weidou.genuine.utils.picture.GlideEngine;

import java.io.File;
import java.util.ArrayList;

public class PhotoAdapter extends RecyclerView.Adapter {
    private static final String TAG = "PhotoAdapter";

    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static String[] PERMISSIONS_STORAGE_TIRAMISU = {Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * These are the view types. MAX caps the total number of cells, with the add tile counted
     * among them.
     */
    static final int TYPE_ADD = 1;
    static final int TYPE_PHOTO = 2;
    static final int MAX = 9;

    private final LayoutInflater mInflater;
    private final ArrayList<LocalMedia> mSelectedPhotos;
    private final Activity mContext;

    public PhotoAdapter(Activity context, ArrayList<LocalMedia> selectedPhotos) {
        mSelectedPhotos = selectedPhotos;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public ArrayList<LocalMedia> getSelectedPhotos() {
        return mSelectedPhotos;
    }

    /**
     * Drops the photo only when position is below the current size. It sends no change
     * notification, so the caller must notify the adapter.
     */
    public void remove(int position) {
        if (mSelectedPhotos != null && position < mSelectedPhotos.size()) {
            mSelectedPhotos.remove(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two view types that getItemViewType produces are handled here.
        if (viewType == TYPE_ADD) {
            View addView = mInflater.inflate(R.layout.item_add, parent, false);
            return new AddViewHolder(addView);

        } else if (viewType == TYPE_PHOTO) {
            View photoView = mInflater.inflate(R.layout.item_photo_add, parent, false);
            return new PhotoViewHolder(photoView);
        }

        return null;
    }

    @Override
    public int getItemCount() {
        // Adds one cell for the add tile, then caps the total at MAX. For example, 3 photos give 4
        // cells, 8 give 9, and 9 also give 9, which leaves no room for the add tile.
        int size = mSelectedPhotos.size() + 1;
        if (size > MAX) {
            return MAX;
        }
        return size;
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView ivPhoto;
        View mDeleteView;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            ivPhoto = itemView.findViewById(R.id.iv_photo);
            mDeleteView = itemView.findViewById(R.id.delete);

            if (mDeleteView != null) {
                mDeleteView.setOnClickListener(v -> {
                    // Ignores clicks that arrive while the holder has no adapter position, such as
                    // mid-layout or after it is detached.
                    if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Removes from the shared list first and then notifies, so the following
                    // getItemCount already reflects the smaller size.
                    mSelectedPhotos.remove(getAbsoluteAdapterPosition());
                    notifyItemRemoved(getAbsoluteAdapterPosition());
                });
            }

            if (ivPhoto != null) {
                ivPhoto.setOnClickListener(v -> {
                    // Checks for the add tile even though only photo holders attach this listener.
                    if (getItemViewType() != TYPE_ADD) {
                        // Opens the library preview at this holder's position over the whole
                        // shared list, with deletion enabled.
                        PictureSelector.create(mContext)
                                .openPreview()
                                .isPreviewFullScreenMode(false)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setSelectorUIStyle(new PictureStyleUtils().getNumStyle(mContext))
                                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                    @Override
                                    public void onPreviewDelete(int selectedPosition) {
                                        // A deletion in the preview removes from the shared list
                                        // and redraws every cell, because the deleted index can be
                                        // anywhere in the grid.
                                        remove(selectedPosition);
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public boolean onLongPressDownload(Context context, LocalMedia media) {
                                        // Returns false, so this listener does not take over
                                        // long-press downloads.
                                        return false;
                                    }
                                }).startActivityPreview(getAbsoluteAdapterPosition(), true, mSelectedPhotos);
                    }
                });
            }
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
            
            // Throws a NullPointerException on click if setOnItemAddClickListener was never
            // called.
            itemView.setOnClickListener(v -> mOnItemAddClickListener.onItemAddClick(mSelectedPhotos));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile sits just after the last photo, unless that position would be MAX. For
        // example, with 2 photos, positions 0 and 1 are photos and 2 is the add tile.
        if (position == mSelectedPhotos.size() && position != MAX) {
            return TYPE_ADD;
        }

        return TYPE_PHOTO;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Add tiles need no binding. Entries whose real path is empty skip loading.
        if (getItemViewType(position) == TYPE_PHOTO) {
            PhotoViewHolder imageHolder = (PhotoViewHolder) holder;
            String imagePath = mSelectedPhotos.get(position).getRealPath();
            if (!TextUtils.isEmpty(imagePath)) {
                // Loads from a file URI built from the real path. The placeholder shows while
                // loading and the error drawable on failure, and GlideRoundTransform rounds the
                // corners with 5.
                Uri imageUri = Uri.fromFile(new File(imagePath));
                RequestOptions options = new RequestOptions()
                        .fitCenter()
                        .error(R.drawable.bg_write_5_line_white)
                        .placeholder(R.drawable.bg_write_4_line_white)
                        .priority(Priority.HIGH)
                        .transform(new GlideRoundTransform(5));
                Glide.with(mContext).load(imageUri).apply(options).into(imageHolder.ivPhoto);
            }
        }
    }

    /**
     * 功能：设置点击事件
     */
    private OnItemAddClickListener mOnItemAddClickListener;

    public interface OnItemAddClickListener {
        void onItemAddClick(ArrayList<LocalMedia> selectedPhotos);
    }

    /**
     * The listener is needed before any add tile is clicked.
     */
    public void setOnItemAddClickListener(OnItemAddClickListener onItemAddClickListener) {
        mOnItemAddClickListener = onItemAddClickListener;
    }
}
