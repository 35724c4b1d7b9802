/*
 * Reports the tapped color position; the receiver looks up the color itself.
 */
package com.renrera.photoeditor.light.presentation.editor.listeners

interface ColorPickerListener {

    fun onClick(position: Int)

}
