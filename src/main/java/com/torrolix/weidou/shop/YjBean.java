/*
 * Plain data holder for an area's id and name plus a list of Second entries, each with a name and
 * an id.
 */
package com.torrolix.weidou.shop;

import java.util.List;

public class YjBean {
    public long areId;
    public String areName;
    public List<Second> postageTypes;
    public static class Second{
        public String name;
        public Long id;
    }
}
