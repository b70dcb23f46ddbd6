/*
 * Null-tolerant helpers for lists and strings, plus a fixer that gives protocol-relative image
 * URLs an https scheme.
 */
package com.torrolix.weidou.util

import android.text.TextUtils

object DataUtil {

    fun isEmptyList(list: List<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    fun isNotEmptyList(list: List<*>?): Boolean {
        return !isEmptyList(list)
    }

    fun <T> getItem(list: List<T>?, position: Int): T? {
        if (isNotEmptyList(list)) {
            // Only null and empty lists are guarded here; position must still lie in 0 until size.
            return list!![position]
        }
        return null
    }

    fun isEmptyText(text: String?): Boolean {
        return text == null || text.isEmpty()
    }

    /**
     * 部分图片url缺少http或https
     */
    fun autoFixImgUrl(imgUrl: String): String {
        if (TextUtils.isEmpty(imgUrl)) {
            return imgUrl
        }
        return if (imgUrl.startsWith("//")) "https:$imgUrl" else imgUrl
    }
}
