/*
 * Builds the view of the rabbit event's friend sheets in code, with no XML layout. It is a
 * vertical layout with a centred title and a RecyclerView of one text row per friend showing the
 * nickname. A tap on a row passes that friend to the OnFriend callback, and the caller decides
 * what happens next, including whether to close the sheet.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.bean.SignNewPilferListBean;

import java.util.List;

/**
 * The content of the rabbit event's friend sheets: a title line and one row (nickname) per
 * friend; a tap hands the friend to the sheet.
 */
final class SignNewFriendList {

    /**
     * A single-method callback, so callers can pass a lambda.
     */
    interface OnFriend {
        void onFriend(SignNewPilferListBean friend);
    }

    /**
     * No instances; only the static builder is used.
     */
    private SignNewFriendList() {
    }

    static LinearLayout build(Context context, String title, List<SignNewPilferListBean> friends, OnFriend onFriend) {
        // Converts 12 dp to pixels, e.g. 36 px at density 3.0. The outer layout and every row use
        // this same padding.
        int pad = Math.round(12 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        root.addView(titleView);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(context);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Rows are plain TextViews as wide as the list, so the holder needs no fields. An
                // empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // friends is read on every bind and is not copied, so the list passed in must not
                // be null and must stay unchanged while the sheet is shown.
                SignNewPilferListBean friend = friends.get(position);
                ((TextView) holder.itemView).setText(friend.nickName);
                holder.itemView.setOnClickListener(v -> onFriend.onFriend(friend));
            }

            @Override
            public int getItemCount() {
                return friends.size();
            }
        });
        // The list spans the full width below the title and wraps its content in height.
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
