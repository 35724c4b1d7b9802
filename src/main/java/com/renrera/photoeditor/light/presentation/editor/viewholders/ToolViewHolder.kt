/*
 * Shows one editor tool as an icon and a title taken from its resource ids, and draws the tool in
 * the accent color when its isSelected flag is set. Taps report only the adapter position through
 * the nested OnClickListener, so a new highlight shows only after the item's flag changes and it
 * is bound again.
 */
package com.renrera.photoeditor.light.presentation.editor.viewholders

import android.graphics.PorterDuff
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.data.ToolItem

class ToolViewHolder(
    itemView: View,
    private val onContainerClickListener: OnClickListener
) :
    BaseViewHolder<ToolItem>(itemView) {

    override fun bind() {
        itemView.findViewById<TextView>(R.id.tvTitle).text = context().getString(item!!.titleRes)
        itemView.findViewById<ImageView>(R.id.ivIcon).setImageResource(item!!.iconRes)

        // The safe call skips wiring the click when the layout has no constraintLayout view, and
        // the position is read at tap time.
        itemView.findViewById<ConstraintLayout>(R.id.constraintLayout)?.setOnClickListener { onContainerClickListener.onClick(position!!) }
        // Both branches set the icon filter and the text color because holders are reused, so
        // without the else a recycled view would keep an earlier accent tint.
        if (item!!.isSelected) {
            // MULTIPLY scales each icon pixel by the accent color, so white pixels take the accent
            // and transparent ones stay clear.
            itemView.findViewById<ImageView>(R.id.ivIcon).setColorFilter(
                context().resources.getColor(R.color.colorAccent),
                PorterDuff.Mode.MULTIPLY
            )
            itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(context().resources.getColor(R.color.colorAccent))
        } else {
            itemView.findViewById<ImageView>(R.id.ivIcon).colorFilter = null
            itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(context().resources.getColor(R.color.white))
        }
    }

    interface OnClickListener {
        fun onClick(position: Int)
    }
}
