/*
 * Lists editor tools and reports taps as an adapter and a position through the nested
 * OnClickListener. onCreateViewHolder inflates the row itself and, when every item fits at its
 * nominal width, stretches the rows so they share the screen width equally.
 */
package com.renrera.photoeditor.light.presentation.editor.adapters

import android.view.View
import android.view.ViewGroup
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseAdapter
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.data.ToolItem
import com.renrera.photoeditor.light.presentation.editor.viewholders.ToolViewHolder

class ToolAdapter(
        data: MutableList<ToolItem>,
        private val onContainerClickListener: OnClickListener
) : BaseAdapter<ToolItem>(data) {

    /**
     * Each holder's click is forwarded together with this adapter, so one listener can serve
     * several adapters.
     */
    override fun viewHolder(view: View): BaseViewHolder<ToolItem> {
        return ToolViewHolder(view, object : ToolViewHolder.OnClickListener {
            override fun onClick(position: Int) {
                onContainerClickListener.onClick(this@ToolAdapter, position)
            }
        })

    }

    override fun layout(): Int = R.layout.item_tool

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseViewHolder<ToolItem> {
        // Overrides the base creation path so the row can be resized before the holder is built.
        val view = inflateView(viewGroup, layout())

        val displayMetrics = viewGroup.context.resources.displayMetrics
        // Screen width in dp, the unit of ITEM_WIDTH, e.g. 1080 px at density 2.75 is about 393 dp.
        val dpWidth = displayMetrics.widthPixels / displayMetrics.density

        // Stretch items to fill the screen width when they all fit
        if ((itemCount * ITEM_WIDTH) < dpWidth) {
            val params = view.layoutParams
            // Integer division in pixels: 5 items need 280 dp, which is under about 393 dp, so
            // each row becomes 1080 / 5 = 216 px.
            params.width = displayMetrics.widthPixels / itemCount
            view.layoutParams = params
        }

        return ToolViewHolder(view, object : ToolViewHolder.OnClickListener {
            override fun onClick(position: Int) {
                onContainerClickListener.onClick(this@ToolAdapter, position)
            }
        })
    }

    companion object {
        /**
         * Nominal item width in dp, compared against the screen width in dp.
         */
        private const val ITEM_WIDTH = 56
    }

    interface OnClickListener {

        fun onClick(adapter: ToolAdapter, position: Int)
    }

}
