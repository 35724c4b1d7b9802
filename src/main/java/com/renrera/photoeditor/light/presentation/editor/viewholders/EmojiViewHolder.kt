/*
 * Shows one emoji string as text and passes that same string to an EmojiListener when it is
 * tapped.
 */
package com.renrera.photoeditor.light.presentation.editor.viewholders

import android.view.View
import android.widget.TextView
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.presentation.editor.listeners.EmojiListener

class EmojiViewHolder(itemView: View, private val emojiListener: EmojiListener?) : BaseViewHolder<String>(itemView) {

    override fun bind() {
        itemView.findViewById<TextView>(R.id.tvEmoji).text = item

        itemView.findViewById<TextView>(R.id.tvEmoji).setOnClickListener {
            // The item is read at tap time, so a rebind before the tap sends the newest string and
            // a null item sends nothing.
            if (item != null) {
                emojiListener?.onEmojiClick(item!!)
            }
        }
    }
}
