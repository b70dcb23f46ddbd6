/*
 * Builds a horizontal title bar in code rather than from XML: an ImageView drawing a back arrow, a
 * weighted single-line title, and a blank spacer of the same size as the arrow. The title and
 * arrow views are exposed by getters so callers can set text or click handling on the live
 * children. Top padding is kept as the attribute padding plus the status bar inset. The insets
 * listener installed in the constructor does that work, and onAttachedToWindow asks for a fresh
 * dispatch so the listener runs once the view is in a window.
 */
package com.torrolix.weidou.genuine.feature.weight;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * The title bar of the topic and article-category screens: a back arrow on the left and a
 * centred title. Under a transparent status bar it adds the status bar's height to its top
 * padding, so its content starts below it.
 */
public class TiLinearLayout extends LinearLayout {

    /**
     * Top padding the layout got from its attributes, read once after super(). The listener adds
     * the status bar height to this value, not to the current padding, so repeated dispatches
     * don't stack: base 0 and a 24 px bar give 24 px every time.
     */
    private final int mBasePaddingTop;
    private final ImageView mLeftImg;
    private final TextView mTitleText;

    public TiLinearLayout(Context context) {
        this(context, null);
    }

    public TiLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TiLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The back button and the right spacer are both size by size. At density 2.0, dp(44) is 88
        // px and dp(12) is 24 px, which leaves 40 px for the arrow inside its padding.
        int size = dp(44);
        int padding = dp(12);

        mLeftImg = new ImageView(context);
        mLeftImg.setImageDrawable(new BackArrowDrawable());
        mLeftImg.setPadding(padding, padding, padding, padding);
        addView(mLeftImg, new LayoutParams(size, size));

        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setSingleLine(true);
        mTitleText.setTextColor(Color.parseColor("#333333"));
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Width 0 with weight 1 gives the title all the width left between the two fixed 44dp
        // boxes.
        addView(mTitleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // Keeps the title centred on the bar: a blank as wide as the back arrow on the right.
        addView(new android.view.View(context), new LayoutParams(size, size));

        mBasePaddingTop = getPaddingTop();
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.statusBars());
            view.setPadding(view.getPaddingLeft(), mBasePaddingTop + bars.top,
                    view.getPaddingRight(), view.getPaddingBottom());
            // The insets are returned unconsumed, so other views still receive them.
            return insets;
        });
    }

    public TextView getTitleText() {
        // Returns the same TextView added in the constructor, so changes made through it show in
        // the bar.
        return mTitleText;
    }

    public ImageView getLeftImg() {
        return mLeftImg;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Asks for a new dispatch once attached, so the top padding is set even if insets went out
        // before this view joined the window.
        ViewCompat.requestApplyInsets(this);
    }

    private int dp(float value) {
        // Rounds to whole pixels; at density 1.5, dp(44) is 66 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    /** A "<" drawn with two strokes, so the bar needs no image resource. */
    private static class BackArrowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        BackArrowDrawable() {
            mPaint.setColor(Color.parseColor("#333333"));
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // The path is built in local coordinates and then shifted to the bounds' corner. For
            // 40 by 40 bounds the stroke is max(2, 4) = 4 px and the points are (26,6), (12,20)
            // and (26,34). The 2 px floor keeps small bounds visible.
            float w = getBounds().width();
            float h = getBounds().height();
            mPaint.setStrokeWidth(Math.max(2f, w / 10f));
            mPath.reset();
            mPath.moveTo(w * 0.65f, h * 0.15f);
            mPath.lineTo(w * 0.3f, h * 0.5f);
            mPath.lineTo(w * 0.65f, h * 0.85f);
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(mPath, mPaint);
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the color filter act on the shared paint, so they apply from the next draw
            // on.
            mPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because the anti-aliased strokes cover only part of the bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
