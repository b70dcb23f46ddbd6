package com.torrolix.weidou.tabfragment;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class TabTitleBean implements Serializable {
    public static class DataBean implements Serializable {
    }
}
