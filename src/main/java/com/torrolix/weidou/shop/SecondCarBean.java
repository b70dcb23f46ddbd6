/*
 * Holds one cart item's prices, weight, quantity and selection flags. It is Serializable, so the
 * whole item can travel as one serialized object.
 */
package com.torrolix.weidou.shop;

import java.io.Serializable;
import java.util.List;

public class SecondCarBean implements Serializable {
    public String id;
    public String assemblyName;
    public String attValueItems;
    public String goodsSpecFormat;
    public List<String> goodsImg;
    public int promotePrice;
    public int promotePriceRMB;
    public int weight;
    public int num;
    public boolean select;
    public long cartId;
    public boolean isOpen;
    public boolean moreTen;
    public boolean canAll;
        public boolean isGray;

    public boolean shippingFee;
}
