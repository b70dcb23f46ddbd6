package com.torrolix.weidou.genuine.utils.viewpager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * ViewPager2 version of ZoomOutPageTransformer, with the same arithmetic.
 */
public class ZoomOutPageTransformerChild implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 1f;
    private static final float MIN_ALPHA = 0.5f;

    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        // Pages more than one width off-screen are hidden with alpha 0.
        if (position < -1) { // [-Infinity,-1)
// This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // With MIN_SCALE at 1, max() yields 1 for every position in [-1, 1].
            float scaleFactor = Math.max(MIN_SCALE, 1f - Math.abs(position));

            // Each margin is one eighth of the size the page lost, so both are 0 while scaleFactor
            // is 1.
            float vertMargin = pageHeight * (1f - scaleFactor) / 8f;
            float horzMargin = pageWidth * (1f - scaleFactor) / 8f;
            // Left-side pages shift right and right-side pages shift left, by the same amount.
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

// Scale the page down (between MIN_SCALE and 1)
            if (scaleFactor == 1f) {
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else {
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
            }

// Fade the page relative to its size.
            view.setAlpha(scaleFactor == 1f ? 1f : MIN_ALPHA +
                    (scaleFactor - MIN_SCALE)
                    / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else { // (1,+Infinity]
// This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
