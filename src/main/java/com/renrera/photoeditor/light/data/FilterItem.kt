/*
 * Pairs a path string with the PhotoFilter it belongs to; both fields can be reassigned.
 */
package com.renrera.photoeditor.light.data

import ja.burhanrashid52.photoeditor.PhotoFilter

class FilterItem(
        var path: String,
        var photoFilter: PhotoFilter
)
