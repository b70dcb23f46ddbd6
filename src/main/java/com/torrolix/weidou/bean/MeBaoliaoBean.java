package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class MeBaoliaoBean implements Serializable {
    private List<InfoListBean> infoList;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public static class InfoListBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
