/*
 * Editor tool kinds: brush, text, eraser, filter, emoji and sticker.
 */
package com.renrera.photoeditor.light.constants

enum class ToolType {
    BRUSH,
    TEXT,
    ERASER,
    FILTER,
    EMOJI,
    STICKER
}
