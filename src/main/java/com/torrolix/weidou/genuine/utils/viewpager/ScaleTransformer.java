/*
 * Scales pages from 1.0 at the centre down to 0.7 one page away. Height is always scaled, and
 * width only when isFill is set.
 */
package com.torrolix.weidou.genuine.utils.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class ScaleTransformer implements ViewPager2.PageTransformer {
    public static final float MAX_SCALE = 1.0F;
    public static final float MIN_SCALE = 0.7F;

    private final boolean isFill;

    public ScaleTransformer(boolean isFill) {
        this.isFill = isFill;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // Clamping keeps far pages at MIN_SCALE instead of shrinking them below it.
        if (position < -1.0F)
            position = -1.0F;
        else if (position > 1.0F)
            position = 1.0F;

        float tempScale = position < 0.0f ? 1.0f + position : 1.0f - position;
        float slope = MAX_SCALE - MIN_SCALE;

        // The scale is linear in distance, so position 0.5 or -0.5 gives 0.7 + 0.5 * 0.3 = 0.85.
        float scaleValue = MIN_SCALE + tempScale * slope;
        //设置缩放比例
        if (isFill)
            page.setScaleX(scaleValue);
        // This line sits outside the if, so height is scaled whatever isFill is.
        page.setScaleY(scaleValue);
    }
}
