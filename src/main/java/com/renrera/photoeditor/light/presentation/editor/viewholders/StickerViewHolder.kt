/*
 * Shows a sticker from a drawable resource id and, when it is tapped, decodes that same resource
 * into a Bitmap and hands it to a StickerListener.
 */
package com.renrera.photoeditor.light.presentation.editor.viewholders

import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.presentation.editor.listeners.StickerListener

class StickerViewHolder(itemView: View, private val stickerListener: StickerListener?) :
    BaseViewHolder<Int>(itemView) {

    override fun bind() {
        itemView.findViewById<ImageView>(R.id.ivSticker).setImageResource(item!!)

        itemView.findViewById<ImageView>(R.id.ivSticker).setOnClickListener {
            if (item != null) {
                // Decoding runs on the click, on the main thread, so each tap produces a new
                // Bitmap for the id bound at that moment.
                val bitmap =
                    BitmapFactory.decodeResource(context().resources, item!!)
                stickerListener?.onStickerClick(bitmap)
            }
        }
    }
}
