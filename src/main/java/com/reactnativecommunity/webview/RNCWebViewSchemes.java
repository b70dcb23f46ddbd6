/*
 * Decides from a URL's scheme whether a web view should load it, answering false only for a
 * well-formed scheme outside its fixed list.
 */
package com.reactnativecommunity.webview;

import java.util.Locale;
import java.util.regex.Pattern;

final class RNCWebViewSchemes {
  private static final Pattern SCHEME = Pattern.compile("[a-z][a-z0-9+.-]*");

  private RNCWebViewSchemes() {}

  static boolean isWebLoadable(String url) {
    if (url == null) return true;
    int colon = url.indexOf(':');
    // Null, no colon or a leading colon all count as having no scheme and give true.
    if (colon <= 0) return true;

    String scheme = url.substring(0, colon).toLowerCase(Locale.ROOT);
    if (!SCHEME.matcher(scheme).matches()) return true;

    switch (scheme) {
      case "http":
      case "https":
      case "about":
      case "javascript":
      case "data":
      case "blob":
      case "content":
      case "file":
        return true;
      default:
        // Any other well-formed scheme, such as "tel" or "intent", gives false.
        return false;
    }
  }
}
