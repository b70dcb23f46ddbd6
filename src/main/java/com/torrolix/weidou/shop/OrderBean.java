/*
 * Holds an order summary, its express tracking and its goods lines. Second is one line as
 * MySecondAdapter shows it.
 */
package com.torrolix.weidou.shop;

import java.util.List;

public class OrderBean {

    public String orderNo;
    public long orderTime;
    public int totalPay;
    public int status;
    public String expressNo;
    public String expressName;
    public String statusName;
    public List<Second> goodsList;


   public static class Second {
        public String goodsImg;
        public String assemblyName;
        public String attValueName;
        /**
         * Weight of one unit. MySecondAdapter multiplies it by num for the shown total.
         */
        public int weight;
        public int num;
        /**
         * In hundredths. It is divided by 100 for display.
         */
        public long price;

    }
}
