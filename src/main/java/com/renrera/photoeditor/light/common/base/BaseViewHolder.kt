/*
 * Holder that saves the item and its position before calling bind(); both stay null until the
 * first bindData.
 */
package com.renrera.photoeditor.light.common.base

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View

abstract class BaseViewHolder<T>(private val view: View) : RecyclerView.ViewHolder(view) {

    protected var item: T? = null
    protected var position: Int? = null

    fun bindData(item: T, position: Int) {
        this.item = item
        this.position = position

        bind()
    }

    abstract fun bind()

    /**
     * Context comes from the bound item view.
     */
    protected fun context(): Context {
        return view.context
    }
}
