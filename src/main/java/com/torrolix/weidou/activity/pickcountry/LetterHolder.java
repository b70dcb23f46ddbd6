package com.torrolix.weidou.activity.pickcountry;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;

/**
 * A section header row: its letter (the layout's tv_letter, or the row itself when it is a
 * TextView).
 */
public class LetterHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public LetterHolder(View itemView) {
        super(itemView);
        textView = itemView instanceof TextView ? (TextView) itemView
                : (TextView) itemView.findViewById(R.id.tv_letter);
    }
}
