/*
 * Shows a list of strings in a RecyclerView, one row per entry, each with a text and a delete
 * icon. The adapter keeps the list reference it was given, so deleting a row removes the string
 * from the caller's list as well.
 */
package com.torrolix.weidou.activity.daigou;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;

import java.util.ArrayList;

public class DgTextAdapter extends RecyclerView.Adapter {
    private Context context;
    private ArrayList<String> data = new ArrayList<>();

    public DgTextAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_dg_text, null);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((ViewHolder) holder).setData(position);


    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText;
        private ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);

            ivDelete = (ImageView) view.findViewById(R.id.ivDelete);
            tvText = (TextView) view.findViewById(R.id.tvText);
        }

        /**
         * Appending "" makes a null entry show as the text "null" rather than failing.
         */
        public void setData(final int position) {
            tvText.setText(data.get(position) + "");

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position captured at bind time.
                    // notifyDataSetChanged then rebinds every row, so each row's listener gets a
                    // position that matches the shortened list.
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
