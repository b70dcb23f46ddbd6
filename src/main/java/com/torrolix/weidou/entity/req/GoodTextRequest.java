package com.torrolix.weidou.entity.req;

import java.io.Serializable;

/**
 * Request body the app sends; Gson writes the fields as the JSON keys.
 */
public class GoodTextRequest implements Serializable {
    public static class TopicListBean implements Serializable {
        private String title;
        private int itemsCount;

        public String getTitle() {
            return title;
        }

        public int getItemsCount() {
            return itemsCount;
        }
    }
}
