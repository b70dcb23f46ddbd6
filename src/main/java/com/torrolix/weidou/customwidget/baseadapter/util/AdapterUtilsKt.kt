/*
 * Inflates a layout with this ViewGroup's layout params and returns the view without attaching it.
 */
package com.torrolix.weidou.customwidget.baseadapter.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

fun ViewGroup.getItemView(layoutResId: Int): View =
    LayoutInflater.from(context).inflate(layoutResId, this, false)
