/*
 * Callback for a photo choice that gives its SelectPhotoType and, optionally, the photo's Uri.
 */
package com.renrera.photoeditor.light.presentation.start.listeners

import android.net.Uri
import com.renrera.photoeditor.light.constants.SelectPhotoType

interface SelectPhotoListener {
    fun onSelect(type: SelectPhotoType, uri: Uri? = null)
}
