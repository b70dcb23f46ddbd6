/*
 * Builds a header row from an arrow, a spinner in the same slot, and a column with a title and a
 * last-update line. onStateChanged changes these views as the layout passes through RefreshState
 * values. The arrow turns to 180 degrees when a release would refresh and back to 0 on a shorter
 * pull or at rest. Refreshing swaps the arrow for the spinner. RefreshFinish hides the spinner and
 * writes the current time into the last-update line, which stays visible from then on. Pull
 * distance is ignored, and load-more states leave the header unchanged.
 */
package com.torrolix.weidou.smartrefreshlayout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrolix.weidou.smartrefreshlayout.api.RefreshHeader;
import com.torrolix.weidou.smartrefreshlayout.constant.RefreshState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The plain header: an arrow that turns when the pull is far enough (a spinner while refreshing),
 * the state in words and the time of the last refresh.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private static final String REFRESH_HEADER_PULLING = "下拉可以刷新";
    private static final String REFRESH_HEADER_RELEASE = "释放立即刷新";
    private static final String REFRESH_HEADER_REFRESHING = "正在刷新...";
    private static final String REFRESH_HEADER_FINISH = "刷新完成";
    private static final String REFRESH_HEADER_LASTTIME = "上次更新 %s";

    private final ImageView mArrowView;
    private final ProgressBar mProgressView;
    private final TextView mTitleText;
    private final TextView mLastUpdateText;
    /**
     * Null until the first RefreshFinish; after that it holds that moment and only feeds the
     * last-update text.
     */
    private Date mLastTime;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 16dp padding above and below, with a 60dp minimum height, keeps the row from collapsing
        // around the small icon.
        int padding = dp(16);
        setPadding(0, padding, 0, padding);
        setMinimumHeight(dp(60));

        int iconSize = dp(20);
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(new ArrowDrawable());
        addView(mArrowView, new LayoutParams(iconSize, iconSize));
        mProgressView = new ProgressBar(context);
        // GONE rather than INVISIBLE, so the hidden spinner takes no room and the arrow alone sits
        // to the left of the texts until Refreshing swaps them.
        mProgressView.setVisibility(GONE);
        addView(mProgressView, new LayoutParams(iconSize, iconSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.parseColor("#666666"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setText(REFRESH_HEADER_PULLING);
        texts.addView(mTitleText);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextColor(Color.parseColor("#7c7c7c"));
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Stays hidden until the first RefreshFinish gives it a time to show.
        mLastUpdateText.setVisibility(GONE);
        texts.addView(mLastUpdateText);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Gap between the icon slot and the text column.
        textParams.leftMargin = dp(20);
        addView(texts, textParams);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset) {
    }

    @Override
    public void onStateChanged(RefreshState newState) {
        switch (newState) {
            // Both states restore the resting look. This is the only branch that shows the arrow
            // again after Refreshing hid it, so a finished refresh keeps its arrow hidden until
            // the layout reports None or another pull.
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLING);
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                // The rotation target is absolute, so calling this again while already at 0
                // changes nothing.
                mArrowView.animate().rotation(0).start();
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                // The visibility is not touched here; this relies on the arrow still being shown
                // from the pull state before it.
                mArrowView.animate().rotation(180).start();
                break;
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                mArrowView.setVisibility(GONE);
                mProgressView.setVisibility(VISIBLE);
                break;
            case RefreshFinish:
                mTitleText.setText(REFRESH_HEADER_FINISH);
                mProgressView.setVisibility(GONE);
                mLastTime = new Date();
                // The pattern gives month and day without padding and a 24-hour time with
                // two-digit hour and minute, in the device's default locale.
                mLastUpdateText.setText(String.format(REFRESH_HEADER_LASTTIME,
                        new SimpleDateFormat("M-d HH:mm", Locale.getDefault()).format(mLastTime)));
                mLastUpdateText.setVisibility(VISIBLE);
                break;
            // ReleaseToRefresh aside, the remaining states are load-more ones, which belong to the
            // footer, so the header keeps its current look.
            default:
                break;
        }
    }

    private int dp(float value) {
        // Rounds to whole pixels because padding, margins and view sizes here take ints.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** A downward arrow drawn with lines, so the header needs no image resource. */
    private static class ArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        ArrowDrawable() {
            mPaint.setColor(Color.parseColor("#666666"));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            // A tenth of the width, but never under 2px; a 60px-wide icon gets a 6px stroke.
            mPaint.setStrokeWidth(Math.max(2f, w / 10f));
            // The path is rebuilt on every draw, so it always follows the current bounds size.
            mPath.reset();
            // The shaft runs down the middle from 10% to 90% of the height, in coordinates
            // relative to the bounds' top-left corner.
            mPath.moveTo(w / 2f, h * 0.1f);
            mPath.lineTo(w / 2f, h * 0.9f);
            // The head is two strokes from 20% and 80% of the width at 60% height, meeting at the
            // shaft's tip.
            mPath.moveTo(w * 0.2f, h * 0.6f);
            mPath.lineTo(w / 2f, h * 0.9f);
            mPath.lineTo(w * 0.8f, h * 0.6f);
            canvas.save();
            // Moves the origin to the bounds' corner, because the path was built from 0,0.
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Only the stroked lines are painted, and the rest of the bounds stays transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
