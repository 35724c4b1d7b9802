/*
 * Renders one filter preview, with a title built from the filter's name and a thumbnail loaded
 * through BitmapManager from the item's asset path. Tapping the row hands the filter object to a
 * FilterListener.
 */
package com.renrera.photoeditor.light.presentation.editor.viewholders

import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.data.FilterItem
import com.renrera.photoeditor.light.managers.BitmapManager
import com.renrera.photoeditor.light.presentation.editor.listeners.FilterListener

class FilterViewHolder(itemView: View, private val filterListener: FilterListener?) :
    BaseViewHolder<FilterItem>(itemView) {

    override fun bind() {
        // The name is upper-cased and then underscores become spaces, so a name such as
        // "black_white" shows as "BLACK WHITE".
        itemView.findViewById<TextView>(R.id.tvTitle).text = item!!.photoFilter.name.toUpperCase().replace("_", " ")
        // The thumbnail is read from assets again on every bind.
        itemView.findViewById<ImageView>(R.id.ivImage).setImageBitmap(
            BitmapManager.getFromAssets(
                context(),
                item!!.path
            )
        )
        itemView.findViewById<ConstraintLayout>(R.id.constraintLayout).setOnClickListener {
            filterListener?.onClick(item!!.photoFilter)
        }

    }
}
