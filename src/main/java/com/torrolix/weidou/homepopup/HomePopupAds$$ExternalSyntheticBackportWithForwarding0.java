/*
 * Declares an empty, final class with no members in the home popup package.
 */
package com.torrolix.weidou.homepopup;

public final class HomePopupAds$$ExternalSyntheticBackportWithForwarding0 {}
