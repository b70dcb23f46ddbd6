/*
 * Contract through which the popup reads host settings and calls host services: remote config,
 * install history, country, language, privacy consent, ad request headers and API host, link
 * opening, other-popup detection, analytics and debug hooks. Each context-dependent method
 * receives its Context or Activity as an argument, and remoteConfigSource is the only method with
 * a default.
 */
package com.torrolix.weidou.homepopup;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * 弹窗与宿主 app 之间的接口,所需的配置与能力都由宿主注入。
 */
public interface HomePopupHost {

  /**
   * 宿主的远程配置 JSON。
   */
  @Nullable
  String remoteConfigJson(@NonNull Context context);

  /**
   * 宿主是否记录过此前的安装。
   */
  boolean installedBefore(@NonNull Context context);

  /**
   * 请求广告时附带的请求头。
   */
  @NonNull
  Map<String, String> adsRequestHeaders(@NonNull Context context);

  /**
   * Debug hook URI scheme.
   */
  @NonNull
  String debugScheme();

  /**
   * 校验 debug 令牌。
   */
  boolean debugTokenMatches(@Nullable String token);

  /**
   * 宿主的国家/地区。
   */
  int country(@NonNull Context context);

  /**
   * 界面是否为中文。
   */
  boolean chineseUi(@NonNull Context context);

  /**
   * 用户是否已同意隐私协议。
   */
  boolean privacyAgreed(@NonNull Context context);

  /**
   * 广告接口的域名。
   */
  @NonNull
  String apiHost(@NonNull Context context);

  /**
   * 打开广告链接。
   */
  void openLink(@NonNull Activity activity, @NonNull String url);

  /**
   * 当前是否有其他弹窗在显示。
   */
  boolean otherPopupShowing(@NonNull Activity activity);

  /**
   * 上报埋点事件。
   */
  void logEvent(@NonNull Context context, @NonNull String name, @NonNull Bundle params);

  /**
   * 远程配置来源名。
   */
  @NonNull
  default String remoteConfigSource(@NonNull Context context) {
    return "remote";
  }
}
