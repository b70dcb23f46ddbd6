/*
 * Receives a long click on a whole adapter item and returns a Boolean to its caller.
 */
package com.torrolix.weidou.customwidget.baseadapter.i

import android.view.View

import com.torrolix.weidou.customwidget.baseadapter.BaseSimpleAdapter

interface OnItemLongClickListener {
    fun onItemLongClick(adapter: BaseSimpleAdapter<*, *>, view: View, position: Int): Boolean
}
