/*
 * Receives TextFragment's trimmed, non-empty text and its chosen color.
 */
package com.renrera.photoeditor.light.presentation.editor.listeners

interface TextDoneListener {
    fun onDone(inputText: String, colorCode: Int)
}
