/*
 * View holder that gets the data binding for its item view once, when it is constructed, and keeps
 * it.
 */
package com.torrolix.weidou.customwidget.baseadapter.viewholder

import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

open class BaseDataBindingHolder<BD : ViewDataBinding>(view: View) : BaseViewHolder(view) {

    val dataBinding: BD? = DataBindingUtil.bind(view)

}
