package com.torrolix.weidou.entity.req;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class GoodTextEditDetial implements Serializable {

}
