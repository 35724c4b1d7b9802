/*
 * Shows a bottom sheet with a five-column grid of the strings from the emoji array resource.
 * Tapping one passes its text to the caller's listener and then closes the sheet. onCreateView
 * inflates the layout, onViewCreated wires the list, and onStart clears the background of the
 * sheet's container.
 */
package com.renrera.photoeditor.light.presentation.editor.fragments

import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.presentation.editor.adapters.EmojiAdapter
import com.renrera.photoeditor.light.presentation.editor.listeners.EmojiListener
import kotlinx.android.synthetic.main.fragment_dialog_emoji.view.*

class EmojiFragment : BottomSheetDialogFragment() {
    // May stay null, in which case a tap only closes the sheet.
    var listener: EmojiListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dialog_emoji, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The grid's own size does not change with its items, which lets RecyclerView skip
        // re-laying out itself when the adapter changes.
        view.rvEmoji.setHasFixedSize(true)

        // The listener is notified before the sheet is dismissed.
        view.rvEmoji.adapter = EmojiAdapter(resources.getStringArray(R.array.emoji).toList(), object : EmojiListener {
            override fun onEmojiClick(emojiUnicode: String) {
                listener?.onEmojiClick(emojiUnicode)
                dismiss()
            }
        })
        view.rvEmoji.layoutManager = GridLayoutManager(context, 5)
    }

    override fun onStart() {
        super.onStart()
        // Make the bottom sheet container transparent
        (view!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }
}
