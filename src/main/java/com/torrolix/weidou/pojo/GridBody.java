package com.torrolix.weidou.pojo;

/**
 * An entry of the discount screen's category grid; the screens keep only the list of them.
 */
public class GridBody {
}
