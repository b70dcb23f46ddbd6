/*
 * Draws one rounded bar per news item and follows a ViewPager. setUpWidthViewFlipper stores the
 * pager, the list and the logger, hooks mPageListener, and calls select, which marks the current
 * bar and logs the item. onMeasure sizes the view from mCount, and onDraw centres the bars in
 * whatever width the view gets.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.torrolix.weidou.entity.res.InfoNewsEntity;
import com.torrolix.weidou.genuine.event.EventLogger;

import java.util.List;

/**
 * The marks under the news banner: one short bar per news item, the current one long and dark.
 * It follows the pager it is set up with and logs which news item comes into view.
 */
public class BannerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final float mDotWidth;
    private final float mSelectedWidth;
    private final float mDotHeight;
    private final float mGap;
    private int mCount;
    private int mSelected;
    private List<InfoNewsEntity> mNews;
    private EventLogger mEventLogger;
    private ViewPager mViewPager;

    /**
     * Kept as one instance so the same listener can be removed from a previous pager when another
     * is set up.
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public BannerIndicator(Context context) {
        this(context, null);
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are dp converted to pixels once, using the screen density of this view's
        // resources.
        mDotWidth = dp(6);
        mSelectedWidth = dp(14);
        mDotHeight = dp(3);
        mGap = dp(4);
    }

    /**
     * Follows {@code pager}, which shows one page per news item, starting at {@code position};
     * each item that comes into view is logged as "info_news_show".
     */
    public void setUpWidthViewFlipper(ViewPager pager, List<InfoNewsEntity> news, int position, EventLogger eventLogger) {
        // Unhooks the old pager so only one pager drives the marks.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = pager;
        mNews = news;
        mEventLogger = eventLogger;
        mCount = news == null ? 0 : news.size();
        pager.addOnPageChangeListener(mPageListener);
        // Width depends on the item count, so the view is measured again.
        requestLayout();
        select(position);
    }

    private void select(int position) {
        if (mCount == 0) {
            return;
        }
        // The modulo maps a pager with more positions than items back onto the bars, e.g. position
        // 7 with 5 items selects bar 2. Every call, including the first one from setup, also logs
        // the item under "info_news_show" with its id, title and index.
        mSelected = position % mCount;
        invalidate();
        if (mEventLogger != null && mNews != null) {
            InfoNewsEntity item = mNews.get(mSelected);
            if (item != null) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(item.getId()));
                bundle.putString("title", item.getTitle());
                bundle.putInt("position", mSelected);
                mEventLogger.logFirebase("info_news_show", bundle);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with 5 items: 14 + 4 * 6 + 4 * 4 = 54 dp plus horizontal padding. With no items
        // the wanted width is 0 and padding is not added.
        int width = mCount == 0 ? 0
                : (int) (mSelectedWidth + (mCount - 1) * mDotWidth + (mCount - 1) * mGap)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) mDotHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCount == 0) {
            return;
        }
        float total = mSelectedWidth + (mCount - 1) * (mDotWidth + mGap);
        // Centres the row in the measured width, which can be larger than the wanted width when
        // the layout fixes it.
        float x = (getWidth() - total) / 2f;
        float top = (getHeight() - mDotHeight) / 2f;
        for (int i = 0; i < mCount; i++) {
            boolean selected = i == mSelected;
            float width = selected ? mSelectedWidth : mDotWidth;
            mPaint.setColor(selected ? Color.parseColor("#333333") : Color.parseColor("#D8D8D8"));
            mRect.set(x, top, x + width, top + mDotHeight);
            // A corner radius of half the bar height gives the bars pill-shaped ends.
            canvas.drawRoundRect(mRect, mDotHeight / 2f, mDotHeight / 2f, mPaint);
            x += width + mGap;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
