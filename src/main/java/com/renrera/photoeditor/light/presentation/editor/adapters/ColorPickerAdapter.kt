/*
 * Shows a fixed palette of colors as a list and hands each row's view holder the current listener.
 * The Context constructor resolves resource colors to color ints and forwards them to the list
 * constructor, which copies them into the base adapter's mutable list.
 */
package com.renrera.photoeditor.light.presentation.editor.adapters

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.View
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseAdapter
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.presentation.editor.listeners.ColorPickerListener
import com.renrera.photoeditor.light.presentation.editor.viewholders.ColorPickerViewHolder

class ColorPickerAdapter : BaseAdapter<Int> {

    var listener: ColorPickerListener? = null

    constructor(context: Context) : this(getDefaultColorList(context))

    constructor(colorList: List<Int>) : super(colorList.toMutableList())

    /**
     * The listener is captured when a holder is created, so assigning listener after holders exist
     * does not reach them.
     */
    override fun viewHolder(view: View): BaseViewHolder<Int> = ColorPickerViewHolder(view, listener)

    override fun layout(): Int = R.layout.item_color

    companion object {

        /**
         * Returns twelve resolved color ints, not resource ids, in this array's order.
         */
        fun getDefaultColorList(context: Context): List<Int> {
            return arrayOf(
                    R.color.blue_color_picker,
                    R.color.brown_color_picker,
                    R.color.green_color_picker,
                    R.color.orange_color_picker,
                    R.color.red_color_picker,
                    R.color.black,
                    R.color.red_orange_color_picker,
                    R.color.sky_blue_color_picker,
                    R.color.violet_color_picker,
                    R.color.white,
                    R.color.yellow_color_picker,
                    R.color.yellow_green_color_picker
            ).map { ContextCompat.getColor(context, it) }
        }
    }
}
