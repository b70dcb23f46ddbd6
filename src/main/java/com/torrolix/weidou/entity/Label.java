package com.torrolix.weidou.entity;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class Label implements Serializable {

}
