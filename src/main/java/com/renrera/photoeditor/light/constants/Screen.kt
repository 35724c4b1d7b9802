/*
 * Screen identifiers: premium, start and editor.
 */
package com.renrera.photoeditor.light.constants

enum class Screen {
    PREMIUM,
    START,
    EDITOR
}
