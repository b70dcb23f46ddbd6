/*
 * Holds a spec group and its selectable GgSecondBean values.
 */
package com.torrolix.weidou.shop;

import java.util.List;

public class GgBean {
    public String spec_id;
    public String spec_name;
    public boolean select;
    public List<GgSecondBean> value;
}
