/*
 * Feeds a list or grid with one TextView per string. getView reuses a recycled TextView when given
 * one and otherwise creates a new one. It then sets the gravity, a uniform padding and the string.
 */
package com.torrolix.weidou.shop;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One plain text cell per string of the list (an order's tracking numbers in its grid).
 */
public class StringAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<String> data;

    public StringAdapter(Activity activity, List<String> data) {
        mActivity = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no items.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mActivity);
        view.setGravity(Gravity.CENTER_VERTICAL);
        // Four density-independent pixels converted to pixels: a density of 2.0 gives 8px on each
        // side.
        int pad = Math.round(4 * mActivity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(data.get(position));
        return view;
    }
}
