/*
 * Builds the parameters of an entry-unsupported report event. params fills five keys in a fixed
 * order and strips credentials from the entry text through stripForReport. It caps code and param
 * at 90 chars, while entry type and app version are only guarded against null.
 */
package com.torrolix.weidou.entry.param;

import com.torrolix.weidou.entry.launch.StripCredentials;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 「入口不支持」上报事件及其参数。
 */
public final class EntryUnsupportedEvent {

  public static final String EVENT = "entry_unsupported";

  /** 入口来源。 */
  public static final String TYPE_URL = "url";
  public static final String TYPE_PUSH = "push";
  public static final String TYPE_QUICK_ENTRY = "quick_entry";

  static final String PARAM_ENTRY_TYPE = "entry_type";

  static final String PARAM_CODE = "code";

  /** 入口原文，上报前剥凭据。 */
  static final String PARAM_PARAM = "param";

  static final String PARAM_APP_VERSION = "app_version";

  static final String PARAM_CATEGORY = "category";

  /** 单个参数值的最大长度。 */
  static final int PARAM_MAX_LEN = 90;

  private EntryUnsupportedEvent() {}

  /** 组装上报参数，按固定顺序。 */
  public static Map<String, String> params(
      String entryType, String code, String url, String appVersion, int category) {
    Map<String, String> p = new LinkedHashMap<>();
    p.put(PARAM_ENTRY_TYPE, entryType == null ? "" : entryType);
    // Surrounding whitespace is removed from code before the length cap.
    p.put(PARAM_CODE, trim(code == null ? null : code.trim()));
    // Stripping runs on the full text, so the cut always comes after credentials are removed.
    p.put(PARAM_PARAM, trim(StripCredentials.stripForReport(url)));
    p.put(PARAM_APP_VERSION, appVersion == null ? "" : appVersion);
    p.put(PARAM_CATEGORY, String.valueOf(category));
    return p;
  }

  /** 截到 {@link #PARAM_MAX_LEN}；{@code null} → 空串。 */
  static String trim(String v) {
    if (v == null) return "";
    int n = v.length();
    if (n <= PARAM_MAX_LEN) return v;
    // 不把代理对从中间截断。
    return v.substring(0, Character.isHighSurrogate(v.charAt(PARAM_MAX_LEN - 1))
        ? PARAM_MAX_LEN - 1 : PARAM_MAX_LEN);
  }
}
