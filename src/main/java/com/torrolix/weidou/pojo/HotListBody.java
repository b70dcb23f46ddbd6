/*
 * Groups DiscountListBody entries under an id and title, keeping the caller's list itself rather
 * than a copy.
 */
package com.torrolix.weidou.pojo;

import java.util.ArrayList;

public class HotListBody {
    public String id;
    public String title;
    public ArrayList<DiscountListBody> hotItems;

    public HotListBody(ArrayList<DiscountListBody> hotItems,String id,String title){
        super();
        this.id = id;
        this.title = title;
        this.hotItems = hotItems;
    }
}
