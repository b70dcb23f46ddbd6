// Small stand-in for RichEditor (com.yuruiyin.richeditor): marks a paragraph as a headline (bold, larger).
package com.yuruiyin.richeditor.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class HeadlineSpan extends MetricAffectingSpan {

    private static final float SIZE_SCALE = 1.25f;

    private final String type;

    public HeadlineSpan(String type) {
        this.type = type;
    }

    /** The block type this span gives its paragraph. */
    public String getType() {
        return type;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    private static void apply(TextPaint paint) {
        paint.setFakeBoldText(true);
        paint.setTypeface(Typeface.create(paint.getTypeface(), Typeface.BOLD));
        paint.setTextSize(paint.getTextSize() * SIZE_SCALE);
    }
}
