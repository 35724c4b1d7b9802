/*
 * Decodes a Bitmap from an app asset by file name; the asset stream is closed after decoding.
 */
package com.renrera.photoeditor.light.managers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException

class BitmapManager {
    companion object {
        fun getFromAssets(context: Context, fileName: String): Bitmap? {
            val assetManager = context.assets
            var bitmap: Bitmap? = null
            try {
                // A missing or unreadable asset is logged and gives null. decodeStream can also
                // return null when the data is not an image.
                bitmap = assetManager.open(fileName).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return bitmap
        }
    }
}
