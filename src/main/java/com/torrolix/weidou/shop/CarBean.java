/*
 * Holds one cart group: its name, selection flags and SecondCarBean goods.
 */
package com.torrolix.weidou.shop;

import java.util.List;

public class CarBean {
    public String id;
    public String name;
    public boolean select;
    public boolean canAll;
    public String cartId;


   public List<SecondCarBean> goods;
    public boolean isGray;
}
