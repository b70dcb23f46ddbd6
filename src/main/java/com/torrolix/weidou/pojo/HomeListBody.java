/*
 * Pairs a section title with its feed items, storing the given list itself rather than a copy.
 */
package com.torrolix.weidou.pojo;

import java.util.List;

public class HomeListBody {
    public List<GeneralListBody> items;
    public String title;

    public HomeListBody(List<GeneralListBody> items,String title){
        super();
        this.title = title;
        this.items = items;
    }
}
