/*
 * Immutable result of judging an entry parameter. It is built only through static factories, each
 * setting the fields for one Kind and leaving the rest null, false or 0. ParamCodes turns it into
 * a text code, and toString uses that with the user treated as logged in.
 */
package com.torrolix.weidou.entry.param;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 入口参数的判定结果：开页面、切标签、开网址、走旧逻辑或兜底。
 */
public final class ParamDecision {

  public enum Kind {
    /** 打开页面，页面名见 {@link #name}。 */
    PAGE,
    /** 切换标签，标签名见 {@link #name}。 */
    TAB,
    /** 打开网址，见 {@link #url}。 */
    URL,
    /** 交给旧逻辑处理。 */
    LEGACY,
    /** 兜底，类别见 {@link #category}。 */
    FALLBACK,
  }

  public final Kind kind;

  /** {@link Kind#PAGE} / {@link Kind#TAB} 时的名字。 */
  public final String name;

  /** 附带参数，不可变，保持放入顺序。 */
  public final Map<String, String> args;

  /** 页面是否需要登录。 */
  public final boolean requiresLogin;

  /** {@link Kind#URL} 时的网址。 */
  public final String url;

  /** {@link Kind#FALLBACK} 时的类别。 */
  public final int category;

  private ParamDecision(Kind kind, String name, Map<String, String> args, boolean requiresLogin,
      String url, int category) {
    this.kind = kind;
    this.name = name;
    // Copying into an unmodifiable LinkedHashMap keeps insertion order, and later changes to the
    // caller's map do not show through. Null or empty becomes the empty map, so args is never
    // null.
    this.args = args == null || args.isEmpty()
        ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap<>(args));
    this.requiresLogin = requiresLogin;
    this.url = url;
    this.category = category;
  }

  /**
   * The kind argument here is the page name and is stored in name.
   */
  public static ParamDecision page(String kind) {
    return new ParamDecision(Kind.PAGE, kind, null, false, null, 0);
  }

  /** 带一个参数的页面。 */
  public static ParamDecision page(String kind, String key, String value) {
    return new ParamDecision(Kind.PAGE, kind, one(key, value), false, null, 0);
  }

  /** 需要登录的页面。 */
  public static ParamDecision loginPage(String kind) {
    // The only factory that sets requiresLogin.
    return new ParamDecision(Kind.PAGE, kind, null, true, null, 0);
  }

  public static ParamDecision tab(String tabName) {
    return new ParamDecision(Kind.TAB, tabName, null, false, null, 0);
  }

  public static ParamDecision tab(String tabName, String key, String value) {
    return new ParamDecision(Kind.TAB, tabName, one(key, value), false, null, 0);
  }

  public static ParamDecision url(String url) {
    return new ParamDecision(Kind.URL, null, null, false, url, 0);
  }

  public static ParamDecision legacy() {
    return new ParamDecision(Kind.LEGACY, null, null, false, null, 0);
  }

  public static ParamDecision fallback(int category) {
    // The only factory that sets category; every other factory passes 0.
    return new ParamDecision(Kind.FALLBACK, null, null, false, null, category);
  }

  public boolean isFallback() {
    return kind == Kind.FALLBACK;
  }

  public String arg(String key) {
    // Returns null for a missing key, since args is never null.
    return args.get(key);
  }

  private static Map<String, String> one(String key, String value) {
    Map<String, String> m = new LinkedHashMap<>();
    m.put(key, value);
    return m;
  }

  /** 按已登录转成文本码，便于调试。 */
  @Override
  public String toString() {
    // Passing true shows a login-required page under its own name instead of the login marker.
    return ParamCodes.of(this, true);
  }
}
