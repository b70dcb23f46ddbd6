/*
 * Turns a ParamDecision into a short text code, and the login state decides whether a
 * login-required page shows its name or a login marker.
 */
package com.torrolix.weidou.entry.param;

import java.util.Map;

/**
 * 把 {@link ParamDecision} 转成文本码。
 */
public final class ParamCodes {

  static final String ME_MENU_URL = "me_menu_url";

  private ParamCodes() {}

  public static String of(ParamDecision d, boolean loggedIn) {
    switch (d.kind) {
      case PAGE: {
        // 需登录而未登录。
        if (d.requiresLogin && !loggedIn) {
          // The login marker replaces both the page name and its arguments.
          return "native:by_code?login=required";
        }
        if (ME_MENU_URL.equals(d.name)) {
          // This page's code leaves out its args.
          return "route:" + ME_MENU_URL;
        }
        return "native:" + d.name + query(d.args);
      }
      case TAB:
        return "native:" + d.name + query(d.args);
      case URL:
        return "url:" + d.url;
      case LEGACY:
        return "legacy_keep";
      default:
        // FALLBACK, and any kind not listed above, maps by category: 1, 2, and every other value
        // go to the third code.
        if (d.category == 1) return "r3_1_upgrade";
        if (d.category == 2) return "r3_2_toast:invalid";
        return "r3_3_fallback:deals_tab";
    }
  }

  /** 按参数原有顺序拼成 {@code ?k=v&k=v}；没有参数为空串。 */
  private static String query(Map<String, String> args) {
    if (args.isEmpty()) return "";
    StringBuilder sb = new StringBuilder("?");
    for (Map.Entry<String, String> e : args.entrySet()) {
      // The length test puts '&' before every pair but the first, and values are joined as they
      // are. Example: {id=7, from=push} gives "?id=7&from=push".
      if (sb.length() > 1) sb.append('&');
      sb.append(e.getKey()).append('=').append(e.getValue());
    }
    return sb.toString();
  }
}
