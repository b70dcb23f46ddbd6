/*
 * Holds coupons in two lists, the live tickets and the expired ones, both built from the same
 * nested ticket type, so one item layout can show either list.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class CouponBean implements Serializable {
    private List<TicketListBean> ticketList;
    private List<TicketListBean> expiredTicketList;

    public List<TicketListBean> getTicketList() {
        return ticketList;
    }

    public List<TicketListBean> getExpiredTicketList() {
        return expiredTicketList;
    }

    /**
     * Read-only once parsed: the ticket type has getters but no setters.
     */
    public static class TicketListBean implements Serializable {
        private String img;
        /**
         * Start and end dates stay strings as read; nothing here parses them, compares them or
         * checks them against the current day.
         */
        private String startDate;
        private String endDate;
        private String code;
        private String name;
        private String link;

        public String getImg() {
            return img;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }
}
