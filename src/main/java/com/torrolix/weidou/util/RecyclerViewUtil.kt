/*
 * Attaches linear or grid layout managers to a RecyclerView and builds a GridItemDecoration from a
 * value converted by DisplayUtil.dip2px. A null RecyclerView leaves the newly built manager
 * unused.
 */
package com.torrolix.weidou.util

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.torrolix.weidou.customwidget.GridItemDecoration

import kotlin.jvm.JvmStatic

object RecyclerViewUtil {

    @JvmStatic
    fun initRecyclerView(context: Context?, recyclerView: RecyclerView?, orientation: Int) {
        val linearLayoutManager = LinearLayoutManager(context)
        // Only LinearLayoutManager.HORIZONTAL or VERTICAL are accepted; any other value throws
        // IllegalArgumentException.
        linearLayoutManager.orientation = orientation
        recyclerView?.layoutManager = linearLayoutManager
    }

    fun initGridLayoutManager(context: Context?,recyclerView: RecyclerView?, spanCount: Int){
        val gridLayoutManager = GridLayoutManager(context, spanCount)
        recyclerView?.layoutManager = gridLayoutManager
    }

    fun buildGridItemDecoration(context: Context?, value: Float): GridItemDecoration {
        return GridItemDecoration(DisplayUtil.dip2px(context, value))
    }

}
