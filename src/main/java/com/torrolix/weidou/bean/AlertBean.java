package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class AlertBean implements Serializable {
    public List<AlertListBean> alertList;
    public AlertMerge alertMerge;

    public static class AlertListBean implements Serializable {
        public List<String> imgList;
        public int type;
    }
}
