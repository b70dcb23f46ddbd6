/*
 * Pure helpers for the popup's geometry and hit testing, with no shared state and only static
 * methods. imageWidthForDensity converts the dp constants with dpToPx and passes them to
 * imageWidthPx, and imageHeightPx then derives the 3:4 height from that width. classifyUp maps an
 * up event through toImage and, when asked, checks the pixel's alpha with opaque. sampleSize picks
 * a power-of-two decode factor from the bitmap width.
 */
package com.torrolix.weidou.homepopup;

import java.util.function.IntBinaryOperator;

/**
 * 弹窗命中区、缩放与采样的纯函数。不引用 Android 类型,密度由调用方传入,便于单测。
 */
final class HomePopupHit {

  /**
   * 尺寸常量,单位 dp。
   */
  static final int MARGIN_DP = 75;
  static final int RESERVED_HEIGHT_DP = 160;
  static final int PHONE_CAP_DP = 300;
  static final int TABLET_CAP_DP = 360;
  static final int TABLET_MIN_SW_DP = 600;
  /** 关闭按钮命中区的最小边长。 */
  static final int CLOSE_HIT_MIN_DP = 48;

  /**
   * 像素 alpha 不低于此值即视为不透明。
   */
  static final int ALPHA_MIN = 26;

  private HomePopupHit() {
  }

  /**
   * 把视图内的触点映射到图片像素;尺寸非法或触点在视图外时返回 null。
   */
  static int[] toImage(float x, float y, int srcW, int srcH, int dstW, int dstH) {
    if (srcW <= 0 || srcH <= 0 || dstW <= 0 || dstH <= 0) {
      return null;
    }
    // Right and bottom edges are exclusive, so x == srcW already counts as outside the view.
    if (x < 0 || y < 0 || x >= srcW || y >= srcH) {
      return null;
    }
    // Scales view coordinates by dstW/srcW, e.g. x=50, srcW=100, dstW=300 gives 150; the min clamp
    // keeps float rounding from producing index dstW.
    return new int[]{Math.min(dstW - 1, (int) (x * dstW / srcW)),
        Math.min(dstH - 1, (int) (y * dstH / srcH))};
  }

  /**
   * 图片宽度:可用宽度扣除边距、不超过封顶,且按 3:4 不超过扣除保留高度后的屏高所允许的宽度;下限 0。
   */
  static int imageWidthPx(int availableWidth,
                          int screenHeight,
                          int marginPx,
                          int reservedHeightPx,
                          int capPx) {
    // E.g. screenHeight 2000, reservedHeightPx 480: (1520)*3/4 = 1140 px allowed by height.
    int maxByHeight = (screenHeight - reservedHeightPx) * 3 / 4; // 按 3:4 由可用高度反推宽度
    // With availableWidth 1080, marginPx 225 and capPx 900: min(855, 900, 1140) = 855; a screen
    // too small for the margin or reserve yields a negative value, which clamps to 0.
    return Math.max(0, Math.min(Math.min(availableWidth - marginPx, capPx), maxByHeight));
  }

  /**
   * 画布恒为 3:4,按宽反算高。
   */
  static int imageHeightPx(int widthPx) {
    // E.g. width 855 gives round(1140.0) = 1140.
    return Math.round(widthPx * 4f / 3f);
  }

  /**
   * 按密度换算 dp 常量后求图片宽度;平板用较大的封顶。
   */
  static int imageWidthForDensity(int availableWidth, int screenHeight, float density, boolean tablet) {
    return imageWidthPx(availableWidth,
        screenHeight,
        dpToPx(MARGIN_DP, density),
        dpToPx(RESERVED_HEIGHT_DP, density),
        dpToPx(tablet ? TABLET_CAP_DP : PHONE_CAP_DP, density));
  }

  /**
   * 图片宽度可能的最大值(平板封顶)。
   */
  static int maxImageWidthPx(float density) {
    return dpToPx(TABLET_CAP_DP, density);
  }

  /** 关闭按钮命中方块的边长:不小于给定尺寸,且至少 CLOSE_HIT_MIN_DP。 */
  static int closeHitPx(int sizePx, float density) {
    return Math.max(sizePx, dpToPx(CLOSE_HIT_MIN_DP, density));
  }

  /**
   * 关闭按钮的上边距:扣回父容器比子视图高出部分的一半,下限 0。
   */
  static int closeTopMarginPx(int baseMarginPx, int childHeightPx, int parentHeightPx) {
    // E.g. base 30, child 40, parent 60: 30 - 20/2 = 20; a parent much taller than the child
    // drives it to 0.
    return Math.max(0, baseMarginPx - (parentHeightPx - childHeightPx) / 2);
  }

  /**
   * 最短边不低于 TABLET_MIN_SW_DP 即视为平板。
   */
  static boolean isTablet(int smallestWidthDp) {
    return smallestWidthDp >= TABLET_MIN_SW_DP;
  }

  /** alpha 达到 ALPHA_MIN 即视为不透明。 */
  static boolean opaque(int alpha) {
    return alpha >= ALPHA_MIN;
  }

  /**
   * 抬起事件的落点类别。
   */
  static enum Tap {
    IMAGE, MASK, TRANSPARENT
  }

  /**
   * 图外为 MASK;不检查透明度时图内恒为 IMAGE,否则按该像素的 alpha 区分 IMAGE 与 TRANSPARENT。
   */
  static Tap classifyUp(float x,
                        float y,
                        int srcW,
                        int srcH,
                        int dstW,
                        int dstH,
                        boolean checkOpaque,
                        IntBinaryOperator alphaAt) {
    int[] pixel = HomePopupHit.toImage(x, y, srcW, srcH, dstW, dstH);
    if (pixel == null) {
      return Tap.MASK;
    }
    if (!checkOpaque) {
      return Tap.IMAGE;
    }
    return HomePopupHit.opaque(alphaAt.applyAsInt(pixel[0], pixel[1]))
        ? Tap.IMAGE : Tap.TRANSPARENT;
  }

  /**
   * Rounds to the nearest pixel, e.g. 48 dp at density 2.75 gives 132.
   */
  static int dpToPx(int dp, float density) {
    return Math.round(dp * density);
  }

  /**
   * inSampleSize 取 2 的幂,保证采样后的宽度不低于 reqSize;尺寸非法时返回 -1。
   */
  static int sampleSize(int width, int height, int reqSize) {
    if (width <= 0 || height <= 0) {
      return -1;
    }
    int size = 1;
    // Doubles only while the next halving still leaves width at least reqSize, and height is only
    // validated. E.g. width 4000, reqSize 900: 2 gives 2000, 4 gives 1000, 8 would give 500, so
    // the result is 4. A reqSize of 0 or less returns 1.
    while (reqSize > 0 && (width / (size * 2)) >= reqSize) {
      size *= 2;
    }
    return size;
  }
}
