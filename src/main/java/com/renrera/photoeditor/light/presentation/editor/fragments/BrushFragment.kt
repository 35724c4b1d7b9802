/*
 * A bottom sheet for brush settings. Two seek bars report opacity and size, and a horizontal color
 * list reports the picked color, all through brushListener. The color adapter is built in
 * onCreateView so that onViewCreated can attach it to the inflated list. Picking a color closes
 * the sheet, while seek bar changes leave it open.
 */
package com.renrera.photoeditor.light.presentation.editor.fragments

import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomSheetDialogFragment
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.presentation.editor.adapters.ColorPickerAdapter
import com.renrera.photoeditor.light.presentation.editor.listeners.BrushListener
import com.renrera.photoeditor.light.presentation.editor.listeners.ColorPickerListener
import kotlinx.android.synthetic.main.fragment_dialog_brush.view.*

class BrushFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    // Set from outside the fragment. While it is null, all opacity, size and color events are
    // dropped.
    var brushListener: BrushListener? = null

    private lateinit var colorPickerAdapter: ColorPickerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The `!!` assumes the fragment is attached when the view is created.
        colorPickerAdapter = ColorPickerAdapter(context!!)
        colorPickerAdapter.listener = object : ColorPickerListener {
            override fun onClick(position: Int) {
                // The sheet is dismissed first, then the color at the clicked position is passed
                // on.
                dismiss()
                if (brushListener != null) brushListener!!.onColorChanged(colorPickerAdapter[position])
            }
        }
        return inflater.inflate(R.layout.fragment_dialog_brush, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.sbOpacity.setOnSeekBarChangeListener(this)
        view.sbSize.setOnSeekBarChangeListener(this)
        view.rvColors.setHasFixedSize(true)
        view.rvColors.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        view.rvColors.adapter = colorPickerAdapter
    }

    // The raw progress is passed on whether or not the user made the change, because fromUser is
    // ignored. Any other seek bar id matches no branch.
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.sbOpacity -> brushListener?.onOpacityChanged(progress)
            R.id.sbSize -> brushListener?.onBrushSizeChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }

    override fun onStart() {
        // This runs after super.onStart, and the cast expects the inflated view to have a View
        // parent.
        super.onStart()
        // Make the bottom sheet container transparent
        (view!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

}
