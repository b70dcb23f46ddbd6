/*
 * Top-level Kotlin extensions for inflating child views and formatting doubles.
 */
@file:JvmName("ExtensionsKt")

package com.torrolix.weidou.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * kotlin 扩展
 */

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * Uses the default locale, so 3.14159.format(2) gives "3.14" or "3,14".
 */
fun Double.format(digits: Int) = String.format("%.${digits}f", this)
