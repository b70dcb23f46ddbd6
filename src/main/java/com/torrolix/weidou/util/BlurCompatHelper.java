/*
 * Static helpers that configure an eightbitlab BlurView and show or hide a view with alpha
 * animations. setupBlurView leaves the view at alpha 0 and GONE, so it stays invisible until
 * fadeIn or setAlphaBySlideOffset reveals it.
 */
package com.torrolix.weidou.util;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

/**
 * 模糊组件兼容性帮助类
 * 提供BlurView的通用设置和动画功能
 */
public class BlurCompatHelper {

    /**
     * 设置BlurView的基础配置
     * @param blurView 目标BlurView
     * @param target 目标BlurTarget
     * @param blurRadius 模糊半径
     * @param autoUpdate 是否自动更新
     * @param overlayColor 覆盖色
     */
    public static void setupBlurView(BlurView blurView, BlurTarget target, 
                                   float blurRadius, boolean autoUpdate, int overlayColor) {
        blurView.setupWith(target)
                .setBlurRadius(blurRadius)
                .setBlurAutoUpdate(autoUpdate)
                .setBlurEnabled(true)
                .setOverlayColor(overlayColor);

        blurView.setAlpha(0f);
        blurView.setVisibility(View.GONE);
        // Schedules one extra redraw of the blur 100 ms later through the view's message queue.
        blurView.postDelayed(blurView::invalidate, 100);
    }

    /**
     * 淡入效果
     * @param view 目标View
     * @param targetAlpha 目标透明度
     */
    public static void fadeIn(View view, float targetAlpha) {
        view.clearAnimation();
        // Visibility is set before animating so the rise from the current alpha to targetAlpha can
        // be seen.
        view.setVisibility(View.VISIBLE);
        view.animate()
            .alpha(targetAlpha)
            .setDuration(300)
            .setInterpolator(new AccelerateDecelerateInterpolator())
            .start();
    }

    /**
     * 淡出效果
     * @param view 目标View
     */
    public static void fadeOut(View view) {
        view.clearAnimation();
        // GONE is applied only in the end action, after alpha reaches 0 over 200 ms, so the fade
        // itself stays visible.
        view.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction(() -> view.setVisibility(View.GONE))
            .start();
    }

    /**
     * 根据滑动偏移量设置透明度
     * @param view 目标View
     * @param slideOffset 滑动偏移量 (0.0-1.0)
     * @param maxAlpha 最大透明度
     */
    public static void setAlphaBySlideOffset(View view, float slideOffset, float maxAlpha) {
        // Example: offset 0.5 with maxAlpha 0.8 gives alpha 0.4 and shows the view; offset 1.3 is
        // clamped to 1 and gives 0.8; an offset of 0 or below hides the view with GONE.
        float alpha = Math.min(Math.max(slideOffset, 0f), 1f);
        view.setAlpha(alpha * maxAlpha);
        
        if (slideOffset > 0f && view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        } else if (slideOffset <= 0f) {
            view.setVisibility(View.GONE);
        }
    }
}
