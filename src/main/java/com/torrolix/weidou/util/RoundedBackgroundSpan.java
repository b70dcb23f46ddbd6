/*
 * Replaces a text range with its own drawing. getSize reports the text width plus the left and
 * right padding, so the line reserves room for them. draw paints a rounded rectangle from the
 * font's ascent to its descent, widened by all four paddings, then draws the text on top. The
 * shared Paint is switched to the background colour and restored before the text is drawn.
 */
package com.torrolix.weidou.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * Draws the spanned text on a rounded, coloured background. Paddings and radius are in pixels;
 * the text keeps its own colour.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {
    private final int mPaddingLeft;
    private final int mPaddingTop;
    private final int mPaddingRight;
    private final int mPaddingBottom;
    private final int mCornerRadius;
    private final int mBackgroundColor;

    public RoundedBackgroundSpan(Context context, int paddingLeft, int paddingTop, int paddingRight,
                                 int paddingBottom, int cornerRadius, int backgroundColor) {
        mPaddingLeft = paddingLeft;
        mPaddingTop = paddingTop;
        mPaddingRight = paddingRight;
        mPaddingBottom = paddingBottom;
        mCornerRadius = cornerRadius;
        mBackgroundColor = backgroundColor;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // fm is left untouched, so the top and bottom padding add nothing to the line height.
        return Math.round(paint.measureText(text, start, end)) + mPaddingLeft + mPaddingRight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, @NonNull Paint paint) {
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // For a baseline y of 100, an ascent of -30, a descent of 8 and paddings of 4, the
        // rectangle runs from 66 to 112.
        RectF rect = new RectF(x, y + metrics.ascent - mPaddingTop,
                x + width + mPaddingLeft + mPaddingRight, y + metrics.descent + mPaddingBottom);
        int textColor = paint.getColor();
        paint.setColor(mBackgroundColor);
        canvas.drawRoundRect(rect, mCornerRadius, mCornerRadius, paint);
        // The colour is restored before drawing, so the text keeps its own colour and the paint is
        // not left changed for the text that follows.
        paint.setColor(textColor);
        // The text is shifted right by the left padding, which centres it when the left and right
        // paddings are equal.
        canvas.drawText(text, start, end, x + mPaddingLeft, y, paint);
    }
}
