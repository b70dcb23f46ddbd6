/*
 * Receives a click on a child view inside an adapter item, with its adapter and position.
 */
package com.torrolix.weidou.customwidget.baseadapter.i

import android.view.View

import com.torrolix.weidou.customwidget.baseadapter.BaseSimpleAdapter

interface OnItemChildClickListener {
    fun onItemChildClick(adapter: BaseSimpleAdapter<*, *>, view: View, position: Int)
}
