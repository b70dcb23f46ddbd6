// Small stand-in for RichText (com.zzhoujay.richtext): what is cached of a rendered text.
package com.zzhoujay.richtext;

public enum CacheType {
    /** Nothing is cached. */
    none,
    /** Image sizes are kept in memory. */
    layout,
    /** Image sizes are kept and the image files are stored in the cache directory. */
    all
}
