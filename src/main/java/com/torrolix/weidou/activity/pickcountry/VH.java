/*
 * Holds a picker row's name TextView, found once by the id tv_name so binding does not search the
 * row again.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;

/**
 * A country or city row: its name.
 */
public class VH extends RecyclerView.ViewHolder {
    public final TextView tvName;

    public VH(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
    }
}
