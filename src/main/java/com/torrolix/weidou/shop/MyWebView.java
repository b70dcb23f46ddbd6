/*
 * A WebView that can cap its height: after the normal measure pass, a height above the cap is
 * clamped to it and the width is kept.
 */
package com.torrolix.weidou.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWebView extends WebView {
    /**
     * -1 means no cap. Passing -1 to setMaxHeight removes a cap.
     */
    private int mMaxHeight = -1;


    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(context, attrs, defStyleAttr, privateBrowsing);
    }


    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //>>>此处对最大高度进行限制
        if ((mMaxHeight > -1) && (this.getMeasuredHeight() > mMaxHeight)) {

            // For example, with a cap of 600 and content measuring 900, the view is measured at
            // width × 600.
            setMeasuredDimension(this.getMeasuredWidth(), mMaxHeight);
        }
    }
}
