/*
 * Shows one color swatch per list item, where the bound item is the color int itself, and reports
 * taps to a ColorPickerListener.
 */
package com.renrera.photoeditor.light.presentation.editor.viewholders

import android.view.View
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.presentation.editor.listeners.ColorPickerListener

class ColorPickerViewHolder(itemView: View, private val listener: ColorPickerListener?) :
    BaseViewHolder<Int>(itemView) {

    override fun bind() {
        itemView.findViewById<View>(R.id.viewColor).setBackgroundColor(item!!)

        // Only the position is passed, not the color, so the receiver must look the color up in
        // its own list.
        itemView.findViewById<View>(R.id.viewColor).setOnClickListener { listener?.onClick(position!!) }
    }
}
