/*
 * isNotEmpty accepts null: it returns false for null or an empty collection, and true otherwise.
 */
package com.peldezo.data.util;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
