/*
 * Builds a flat page list at construction: an optional cover URL first, then the given content
 * items. Each page is a horizontal LinearLayout rebuilt on every bind with one equally wide
 * ImageView per URL, loaded with Glide. A tap on a page reports its current position to the
 * listener.
 */
package com.torrolix.weidou.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a product card's image pager: the cover (when there is one) first, then each content
 * item, where a String page shows one image and a String[] page shows two side by side. A tap on
 * any page reports its position.
 */
public class ImageNewAdapter extends RecyclerView.Adapter<ImageNewAdapter.PageHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Each entry is a String or a String[]; both kinds can be mixed.
     */
    private final List<Object> mPages = new ArrayList<>();
    private OnItemClickListener mListener;

    public ImageNewAdapter(List<Object> contentItems, String cover) {
        // A null or empty cover adds no page, so the first content item becomes position 0. With
        // cover "a" and items "b" and {"c","d"}, there are three pages, and the last one shows two
        // images.
        if (!TextUtils.isEmpty(cover)) {
            mPages.add(cover);
        }
        if (contentItems != null) {
            mPages.addAll(contentItems);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout page = new LinearLayout(parent.getContext());
        page.setOrientation(LinearLayout.HORIZONTAL);
        // Each page fills the pager in both directions.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PageHolder(page);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        LinearLayout page = (LinearLayout) holder.itemView;
        // Holders are reused, so the previous page's images are cleared before adding new ones;
        // otherwise images would pile up.
        page.removeAllViews();
        Object item = mPages.get(position);
        // Anything that is not a String[] is loaded by its string form as a single image.
        String[] urls = item instanceof String[] ? (String[]) item : new String[]{String.valueOf(item)};
        for (String url : urls) {
            ImageView image = new ImageView(page.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Zero width with weight 1 splits the page evenly, so two images each take half.
            page.addView(image, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            Glide.with(image).load(url).into(image);
        }
        page.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPages.size();
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(@NonNull LinearLayout itemView) {
            super(itemView);
        }
    }
}
