package com.renrera.photoeditor.light.presentation.editor.fragments

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.presentation.editor.adapters.StickerAdapter
import com.renrera.photoeditor.light.presentation.editor.listeners.StickerListener
import kotlinx.android.synthetic.main.fragment_dialog_emoji.view.*

class StickerFragment : BottomSheetDialogFragment() {
    var listener: StickerListener? = null

    // Assigned by the editor before the sheet is shown. A sheet that the system restores, e.g.
    // after a rotation, has neither stickers nor listener and closes at once.
    lateinit var stickerList: List<Int>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the emoji layout; its rvEmoji list holds the stickers.
        return inflater.inflate(R.layout.fragment_dialog_emoji, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::stickerList.isInitialized) return dismiss()
        view.rvEmoji.setHasFixedSize(true)

        // The listener is read at click time, so it can be set after the view exists. It is
        // notified before the sheet is dismissed.
        view.rvEmoji.adapter = StickerAdapter(stickerList, object : StickerListener {
            override fun onStickerClick(bitmap: Bitmap) {
                listener?.onStickerClick(bitmap)
                dismiss()
            }

        })
        // Stickers are laid out three per row.
        view.rvEmoji.layoutManager = GridLayoutManager(context, 3)
    }

    override fun onStart() {
        super.onStart()
        // Make the bottom sheet container transparent
        (view!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }
}
