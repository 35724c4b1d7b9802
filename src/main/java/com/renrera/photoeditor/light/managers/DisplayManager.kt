package com.renrera.photoeditor.light.managers

import android.content.Context
import android.util.DisplayMetrics

class DisplayManager(private val context: Context) {

    /**
     * Divides by the density scale: 12 px at 480 dpi (scale 3) gives 4 dp.
     */
    fun convertPixelsToDp(px: Float): Float {
        return px / (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }
}
