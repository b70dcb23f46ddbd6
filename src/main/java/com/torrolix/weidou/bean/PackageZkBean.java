package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class PackageZkBean implements Serializable {
    private List<InfoListBean> infoList;
    private String name;
    private int index;
    private int packageId;
    private int type;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getType() {
        return type;
    }

    public static class InfoListBean implements Serializable {

        public static class SimpleProductListBean implements Serializable {
        }
    }
}
