/*
 * Callback that receives a chosen gallery photo as a URI string.
 */
package com.renrera.photoeditor.light.presentation.start.listeners

interface SelectGalleryPhotoListener {
    fun onSelect(uri: String)
}
