/*
 * Shrinks and shifts each page by its left-edge offset relative to its own width, ignoring the
 * position ViewPager2 passes in.
 */
package com.torrolix.weidou.genuine.utils.viewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

public class CustomPageTransformer implements ViewPager2.PageTransformer {
    @Override
    public void transformPage(@NonNull View page, float position) {
        float width = page.getMeasuredWidth();
        // The width/2 terms cancel; left 540 and width 1080 give 0.15, so the scale is 0.85.
        float translationX = (page.getLeft() - page.getScrollX() + width / 2.0f - width / 2.0f) * 0.3f / width;
        float scaleFactor = 1.0f - Math.abs(translationX);

        // A zero width makes this NaN or infinite, which fails the check and leaves the page
        // untouched.
        if (scaleFactor > 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
            page.setTranslationX(translationX);
        }
    }
}
