/*
 * Lists emoji strings, and each row is bound through an EmojiViewHolder that receives the listener
 * given at construction. The input list is copied into a mutable list for the base adapter, so
 * later changes to the caller's list are not seen.
 */
package com.renrera.photoeditor.light.presentation.editor.adapters

import android.view.View
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseAdapter
import com.renrera.photoeditor.light.common.base.BaseViewHolder
import com.renrera.photoeditor.light.presentation.editor.listeners.EmojiListener
import com.renrera.photoeditor.light.presentation.editor.viewholders.EmojiViewHolder

class EmojiAdapter(
        data: List<String>,
        private val emojiListener: EmojiListener?
) : BaseAdapter<String>(data.toMutableList()) {

    override fun viewHolder(view: View): BaseViewHolder<String> = EmojiViewHolder(view, emojiListener)

    override fun layout(): Int = R.layout.item_emoji
}
