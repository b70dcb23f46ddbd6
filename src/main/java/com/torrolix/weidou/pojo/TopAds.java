package com.torrolix.weidou.pojo;

/**
 * An ad shown at the top of the guides, as the guide screens keep the list.
 */
public class TopAds {
}
