package com.torrolix.weidou.pojo;

/**
 * An ad of a guide page, as the guide requester hands the list over.
 */
public class Ads {
}
