package com.torrolix.weidou.util;

import java.util.Collection;

/**
 * The name one legacy screen imports; the check is com.torrolix.weidou.genuine.utils.CollectionUtils.
 */
public class CollectionUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return com.torrolix.weidou.genuine.utils.CollectionUtils.isNotEmpty(collection);
    }
}
