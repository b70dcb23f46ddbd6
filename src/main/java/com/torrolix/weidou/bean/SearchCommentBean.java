package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SearchCommentBean implements Serializable {

}
