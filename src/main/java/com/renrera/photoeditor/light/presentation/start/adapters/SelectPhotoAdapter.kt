/*
 * Binds photo paths to item_photo rows. BaseAdapter handles the list itself, and the listener
 * passed in is given to every SelectPhotoViewHolder the adapter creates, so all rows share it.
 */
package com.renrera.photoeditor.light.presentation.start.adapters

import android.view.View
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseAdapter
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.presentation.start.listeners.SelectGalleryPhotoListener
import com.renrera.photoeditor.light.presentation.start.viewholders.SelectPhotoViewHolder

/**
 * Each item is a photo's file path.
 */
class SelectPhotoAdapter(
        data: MutableList<String>,
        private val listener: SelectGalleryPhotoListener
) : BaseAdapter<String>(data) {

    override fun viewHolder(view: View): BaseViewHolder<String> = SelectPhotoViewHolder(view, listener)

    override fun layout(): Int = R.layout.item_photo
}
