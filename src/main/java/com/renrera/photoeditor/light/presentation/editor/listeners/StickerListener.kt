/*
 * Callback that passes the chosen sticker as a bitmap.
 */
package com.renrera.photoeditor.light.presentation.editor.listeners

import android.graphics.Bitmap

interface StickerListener {

    fun onStickerClick(bitmap: Bitmap)

}
