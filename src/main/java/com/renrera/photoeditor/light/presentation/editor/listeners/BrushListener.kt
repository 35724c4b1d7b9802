/*
 * Callbacks for brush color, opacity and size changes, each an int.
 */
package com.renrera.photoeditor.light.presentation.editor.listeners

interface BrushListener {
    fun onColorChanged(colorCode: Int)
    fun onOpacityChanged(opacity: Int)
    fun onBrushSizeChanged(brushSize: Int)
}
