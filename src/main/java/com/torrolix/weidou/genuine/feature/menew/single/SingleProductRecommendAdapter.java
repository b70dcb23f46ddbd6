/*
 * Shows Amazon list entries in a RecyclerView. setData replaces the adapter's own copy of the
 * list. Each row is built in code as a vertical LinearLayout holding the inflated single_page_item
 * view with a star TextView beneath it. Binding wires the item to the product screen and the star
 * to toggleFavourite. toggleFavourite reads the stored token, sends a POST when the entry is not
 * signed or a DELETE when it is, and flips the entry's flag and redraws its row only on success.
 */
package com.torrolix.weidou.genuine.feature.menew.single;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.feature.menew.amazon.AmazonListEntity;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.util.FrescoUtils;
import com.torrolix.weidou.util.LanguageUtil;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The products of one Amazon selection: picture and title open the product; the star adds it to
 * or removes it from the favourite deals (POST api/favo/info/{id}, DELETE
 * api/favo/info/batch/ids={id}), asking for login first when no one is signed in.
 */
public class SingleProductRecommendAdapter extends RecyclerView.Adapter<SingleProductRecommendAdapter.ViewHolder> {

    private final Activity mActivity;
    private final Navigator mNavigator;
    private final String mHost;
    private final ISharedPreferences mPreferences;
    /**
     * The adapter's own list. setData copies into it, so later changes to the caller's list do not
     * show until setData is called again.
     */
    private final List<AmazonListEntity> mData = new ArrayList<>();

    public SingleProductRecommendAdapter(Activity activity, Navigator navigator, String host, ISharedPreferences preferences) {
        mActivity = activity;
        mNavigator = navigator;
        mHost = host;
        mPreferences = preferences;
    }

    public void setData(List<AmazonListEntity> data) {
        mData.clear();
        // A null list leaves the adapter empty instead of throwing.
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(mActivity);
        row.setOrientation(LinearLayout.VERTICAL);
        // The row is the item view, so it needs RecyclerView.LayoutParams: full width, height
        // following its two children.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated with row as parent but not attached, so the XML layout params are resolved for
        // a LinearLayout. The view is then added explicitly.
        View item = LayoutInflater.from(mActivity).inflate(R.layout.single_page_item, row, false);
        row.addView(item);
        TextView favo = new TextView(mActivity);
        row.addView(favo);
        return new ViewHolder(row, item, favo);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AmazonListEntity item = mData.get(position);
        FrescoUtils.loadImageFromUrl(holder.image, item.getProductImageUrl());
        holder.title.setText(item.getTitle());
        // A filled star marks a signed entry, an outline star an unsigned one.
        holder.favo.setText(item.isSign() ? "★" : "☆");
        holder.item.setOnClickListener(v ->
                mNavigator.infoProduct(mActivity, item.getId(), "单品精选", holder.getAdapterPosition() + 1, null));
        holder.favo.setOnClickListener(v -> toggleFavourite(item, holder.getAdapterPosition()));
    }

    private void toggleFavourite(AmazonListEntity item, int position) {
        // An empty or missing token sends the user to the WXEntry screen, and no request is made.
        String token = mPreferences.getString("token", "");
        if (TextUtils.isEmpty(token)) {
            mNavigator.WXEntry(mActivity);
            return;
        }
        // Shared by both requests. On success it inverts the flag as it stands when the reply
        // arrives, then redraws the row at the position read at click time. onError is not
        // overridden, so the star changes only on a successful reply.
        StringCallback callback = new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                item.setSign(!item.isSign());
                notifyItemChanged(position);
            }
        };
        // The request is chosen from the current flag. An unsigned entry is added with POST; a
        // signed one is removed with DELETE.
        if (!item.isSign()) {
            // Tags let OkGo cancel pending requests by name. Only this POST sends the
            // Accept-Language header.
            OkGo.<String>post(mHost + "api/favo/info/" + item.getId())
                    .tag("favo_info_id")
                    .headers("Accept-Language", LanguageUtil.getLanguageType())
                    .headers("Authorization", token)
                    .execute(callback);
        } else {
            OkGo.<String>delete(mHost + "api/favo/info/batch/ids=" + item.getId())
                    .tag("favo_info_batch_ids")
                    .headers("Authorization", token)
                    .execute(callback);
        }
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * item is the inflated child rather than itemView. image and title are found inside it once
     * here, so binding does no lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final View item;
        final SimpleDraweeView image;
        final TextView title;
        final TextView favo;

        ViewHolder(@NonNull View itemView, View item, TextView favo) {
            super(itemView);
            this.item = item;
            this.image = item.findViewById(R.id.item_image);
            this.title = item.findViewById(R.id.item_title);
            this.favo = favo;
        }
    }
}
