package com.renrera.photoeditor.light

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric's own shadow answers MediaStore.Images.Media.getBitmap with a blank bitmap; this
 * one decodes the image at the Uri, as a device does.
 */
@Implements(MediaStore.Images.Media::class)
class RealMediaStore {
    companion object {
        @Implementation
        @JvmStatic
        fun getBitmap(resolver: ContentResolver, uri: Uri): Bitmap =
                resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }
    }
}
