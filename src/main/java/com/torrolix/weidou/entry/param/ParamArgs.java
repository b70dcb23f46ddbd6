/*
 * Small string checks shared by entry-parameter parsing: blankness, integer shape and positive-int
 * parsing.
 */
package com.torrolix.weidou.entry.param;

/**
 * 入口参数的通用判断。
 */
final class ParamArgs {

  private ParamArgs() {}

  /** {@code null}、空白或字面 "null"（不分大小写）都算空。 */
  static boolean blank(String v) {
    if (v == null) return true;
    String t = v.trim();
    return t.isEmpty() || "null".equalsIgnoreCase(t);
  }

  /** 去首尾空白后是否为可带正负号的整数写法（不检查范围）。 */
  static boolean isInteger(String v) {
    if (v == null) return false;
    String t = v.trim();
    int start = 0;
    if (!t.isEmpty() && (t.charAt(0) == '+' || t.charAt(0) == '-')) start = 1;
    // A lone sign or an empty string is not an integer.
    if (start == t.length()) return false;
    for (int i = start; i < t.length(); i++) {
      // Character.digit accepts any Unicode decimal digit, and no range is checked, so
      // "99999999999" passes here.
      if (Character.digit(t.charAt(i), 10) < 0) return false;
    }
    return true;
  }

  /** 解析为正整数；解析不了或不大于 0 返回 null。 */
  static Integer positiveInt(String v) {
    if (v == null) return null;
    try {
      int n = Integer.parseInt(v.trim());
      // Example: " 7 " gives 7, while "0", "-3" and "2147483648" give null.
      return n > 0 ? n : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }
}
