/*
 * Receives a long click on a child view inside an adapter item and returns a Boolean to its
 * caller.
 */
package com.torrolix.weidou.customwidget.baseadapter.i

import android.view.View

import com.torrolix.weidou.customwidget.baseadapter.BaseSimpleAdapter

interface OnItemChildLongClickListener {
    fun onItemChildLongClick(adapter: BaseSimpleAdapter<*, *>, view: View, position: Int): Boolean
}
