/*
 * Holds one selectable spec value, its display name and selected flag.
 */
package com.torrolix.weidou.shop;

public class GgSecondBean {
    public String spec_value_id;
    public String spec_value_name;
    public boolean select;
}
