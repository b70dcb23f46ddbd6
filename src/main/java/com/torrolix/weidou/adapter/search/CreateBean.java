/*
 * Plain holder of an id and three strings, with no behavior.
 */
package com.torrolix.weidou.adapter.search;

public class CreateBean {
    public int id;
    public String thumbnail;
    public String nickname;
    public String uuid;
}
