/*
 * Lists photo filters for selection, and each row is bound through a FilterViewHolder that gets
 * the adapter's listener. The Context constructor builds the default list through
 * getDefaultFilterList and forwards it to the list constructor, which copies it into the base
 * adapter and stores the listener.
 */
package com.renrera.photoeditor.light.presentation.editor.adapters

import android.content.Context
import android.view.View
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseAdapter
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.data.FilterItem
import com.renrera.photoeditor.light.presentation.editor.listeners.FilterListener
import com.renrera.photoeditor.light.presentation.editor.viewholders.FilterViewHolder
import ja.burhanrashid52.photoeditor.PhotoFilter

class FilterAdapter : BaseAdapter<FilterItem> {

    /**
     * Assigned in the list constructor, which the Context constructor delegates to, so every
     * instance sets it.
     */
    private val filterListener: FilterListener?

    constructor(context: Context?, filterListener: FilterListener?) : this(getDefaultFilterList(context), filterListener)

    constructor(filterList: List<FilterItem>, filterListener: FilterListener?) : super(filterList.toMutableList()) {
        this.filterListener = filterListener
    }

    override fun viewHolder(view: View): BaseViewHolder<FilterItem> = FilterViewHolder(view, filterListener)

    override fun layout(): Int = R.layout.item_filter

    companion object {

        /**
         * A null context gives an empty list. The result keeps this array's order, and a name is
         * kept only when its upper-cased form (in any locale) names a PhotoFilter constant, e.g.
         * "auto_fix" becomes AUTO_FIX; other names are dropped silently.
         */
        fun getDefaultFilterList(context: Context?): List<FilterItem> {
            val result = mutableListOf<FilterItem>()
            // Names of every PhotoFilter constant, used to skip array entries that have no
            // matching constant.
            val enums = PhotoFilter.values().map { it.name }

            if (context != null) {
                // Each kept name is also passed as the format argument of filters_path_item to
                // build the item's path string, and valueOf cannot throw here because the contains
                // check runs first.
                arrayOf("ordinal", "auto_fix", "brightness", "contrast", "documentary", "due_tone", "fill_light", "fish_eye", "grain", "gray_scale", "lomish", "negative", "posterize", "saturate", "sepia", "sharpen", "temperature", "tint", "vignette", "cross_process", "black_white", "flip_horizontal", "flip_vertical", "rotate")
                        .forEach { item ->
                            if (enums.contains(item.uppercase())) result += FilterItem(context.getString(R.string.filters_path_item, item), PhotoFilter.valueOf(item.uppercase()))
                        }
            }
            return result
        }
    }
}
