package com.torrolix.weidou.entity.req;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class GoodTextRequest implements Serializable {
    public static class TopicListBean implements Serializable {
    }
}
