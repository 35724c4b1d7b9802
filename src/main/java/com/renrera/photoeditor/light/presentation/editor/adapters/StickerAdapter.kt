/*
 * Lists sticker resource ints through StickerViewHolder and passes each holder the listener given
 * at construction.
 */
package com.renrera.photoeditor.light.presentation.editor.adapters

import android.view.View
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseAdapter
import com.renrera.photoeditor.light.presentation.editor.listeners.StickerListener
import com.renrera.photoeditor.light.presentation.editor.viewholders.StickerViewHolder

class StickerAdapter(data: List<Int>, private val stickerListener: StickerListener?) : BaseAdapter<Int>(data.toMutableList()) {

    /**
     * The return type narrows to StickerViewHolder, which Kotlin allows for an override as long as
     * it is a subtype of the base return type.
     */
    override fun viewHolder(view: View): StickerViewHolder {
        return StickerViewHolder(view, stickerListener)
    }

    override fun layout(): Int {
        return R.layout.item_sticker
    }
}
