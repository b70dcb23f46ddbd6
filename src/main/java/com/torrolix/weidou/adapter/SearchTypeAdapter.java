/*
 * Serves a fixed grid of eight category labels to an AdapterView. TITLES supplies the count, and
 * each cell's text is resolved from TITLES at the cell's position. getItem gives the resolved
 * string for a position, so the host can read a tapped label.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrolix.weidou.R;

/**
 * The eight hot search categories of the search suggestions grid. The host maps a tapped
 * position to the same eight labels, in this order.
 */
public class SearchTypeAdapter extends BaseAdapter {

    /**
     * The array order is the grid order: position 0 shows the first string and position 7 the
     * last.
     */
    private static final int[] TITLES = {
            R.string.fragment_me_new_text_369,
            R.string.fragment_me_new_text_370,
            R.string.fragment_me_new_text_371,
            R.string.fragment_me_new_text_372,
            R.string.fragment_me_new_text_373,
            R.string.fragment_me_new_text_374,
            R.string.fragment_me_new_text_375,
            R.string.fragment_me_new_text_376
    };

    /**
     * Used to resolve strings and display density, and to create the cells.
     */
    private final Context mContext;

    public SearchTypeAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    /**
     * Resolves the label to a String. A position outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        return mContext.getString(TITLES[position]);
    }

    /**
     * The position doubles as the id, because the list never changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused. Anything else, including null on first draw, leads to a
        // new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        // Converts 6 dp to pixels. At density 2.0 this is 12 px, and at 2.625 it is 15.75, which
        // rounds to 16 px.
        int pad = Math.round(6 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(TITLES[position]);
        return view;
    }
}
