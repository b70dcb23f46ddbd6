/*
 * Combines probe availability and overlap into one flag, so an unusable probe blocks the popup.
 */
package com.torrolix.weidou.homepopup;

/**
 * 其他弹窗探针的判定:探测不可用或存在重叠,都算有其他弹窗。
 */
final class HomePopupProbe {

  private HomePopupProbe() {
  }

  static boolean otherPopup(boolean available, boolean overlaps) {
    return !available || overlaps;
  }
}
