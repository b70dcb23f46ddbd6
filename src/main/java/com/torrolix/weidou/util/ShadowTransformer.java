package com.torrolix.weidou.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Card pager effect: the centred page is full size and raised, its neighbours shrink (down to
 * 85%) and sink the further they are from the centre.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    private final ViewPager mViewPager;

    public ShadowTransformer(ViewPager viewPager) {
        mViewPager = viewPager;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        // With page padding the centred page does not sit at 0; correct by the padding share.
        int width = mViewPager.getMeasuredWidth() - mViewPager.getPaddingLeft() - mViewPager.getPaddingRight();
        if (width > 0) {
            position -= (float) mViewPager.getPaddingLeft() / width;
        }
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - (1f - MIN_SCALE) * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationZ(1f - distance);
    }
}
