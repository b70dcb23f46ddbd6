package com.torrolix.weidou.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A page counter in the form "current/total", the current page large and the slash and total
 * small, each part in its own typeface.
 */
public class NumberIndicator extends LinearLayout {

    private final TextView mCurrent;
    private final TextView mSlash;
    private final TextView mTotal;

    public NumberIndicator(Context context) {
        this(context, null);
    }

    public NumberIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
        mCurrent = part(context, 20, Color.parseColor("#333333"));
        mSlash = part(context, 12, Color.parseColor("#999999"));
        mTotal = part(context, 12, Color.parseColor("#999999"));
        mSlash.setText("/");
        setCurrentPage(0);
        setTotalPage(0);
        addView(mCurrent);
        addView(mSlash);
        addView(mTotal);
    }

    private static TextView part(Context context, float sizeSp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(color);
        text.setIncludeFontPadding(false);
        return text;
    }

    /** 1-based number of the page shown. */
    public void setCurrentPage(int page) {
        mCurrent.setText(String.valueOf(page));
    }

    public void setTotalPage(int total) {
        mTotal.setText(String.valueOf(total));
    }

    public void setCurrentTypeface(Typeface typeface) {
        mCurrent.setTypeface(typeface);
    }

    public void setSlashTypeface(Typeface typeface) {
        mSlash.setTypeface(typeface);
    }

    public void setTotalTypeface(Typeface typeface) {
        mTotal.setTypeface(typeface);
    }
}
