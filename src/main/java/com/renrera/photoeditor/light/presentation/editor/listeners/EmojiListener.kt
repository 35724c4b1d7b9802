/*
 * Callback that passes the chosen emoji as its unicode string.
 */
package com.renrera.photoeditor.light.presentation.editor.listeners

interface EmojiListener {
    fun onEmojiClick(emojiUnicode: String)
}
