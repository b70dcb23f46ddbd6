/*
 * Holds the storage name and key for the library's own launch record, and the rule that combines
 * that record with the host's install flag.
 */
package com.torrolix.weidou.homepopup;

/**
 * 首装判定用的持久化键。
 */
public final class HomePopupInstall {

  static final String PREFS = "home_popup";
  static final String KEY_FIRST_LAUNCH_AT = "first_launch_at";

  private HomePopupInstall() {
  }

  /**
   * 宿主记录与本库的启动记录只要任一存在,即不是首装启动。
   */
  static boolean isFirstInstallLaunch(boolean hostInstalledBefore, boolean libraryLaunchRecorded) {
    return !hostInstalledBefore && !libraryLaunchRecorded;
  }
}
