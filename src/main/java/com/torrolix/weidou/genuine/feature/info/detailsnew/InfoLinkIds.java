/*
 * Pulls a numeric treasure id out of a link string, returning null when no id can be read.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

/** Helpers for extracting id from links */
final class InfoLinkIds {
  private InfoLinkIds() {}

  /**
   * split treats key as a regular expression, and the text between its first and second match is
   * returned; a key at the very end gives null.
   */
  static String after(String link, String key) {
    String[] result = link.split(key);
    return result.length < 2 ? null : result[1];
  }

  static Integer intAfter(String link, String key) {
    String intString = after(link, key);
    if (intString == null) {
      return null;
    }

    try {
      return Integer.parseInt(intString);
    } catch (NumberFormatException e) {
      return null;
    }
  }

  /**
   * The "treasure_article=" form is tried first because splitting "a?treasure_article=42" on the
   * bare key would leave "=42", which fails to parse.
   */
  static Integer treasureId(String uri) {
    if (uri.contains("treasure_article=")) {
      return intAfter(uri, "treasure_article=");
    }

    if (uri.contains("treasuresid")) {
      return intAfter(uri, "treasuresid=");
    }

    if (uri.contains("treasure_article")) {
      return intAfter(uri, "treasure_article");
    }

    return intAfter(uri, "treasures/");
  }
}
