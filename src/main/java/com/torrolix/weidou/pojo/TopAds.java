package com.torrolix.weidou.pojo;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class TopAds implements Serializable {

}
