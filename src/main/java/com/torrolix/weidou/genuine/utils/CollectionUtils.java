package com.torrolix.weidou.genuine.utils;

import java.util.Collection;

public class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return !isNotEmpty(collection);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return com.peldezo.data.util.CollectionUtils.isNotEmpty(collection);
    }

    /** A page that came back with items may be followed by another; an empty page ends paging. */
    public static boolean hasMoreData(Collection<?> page) {
        return isNotEmpty(page);
    }
}
