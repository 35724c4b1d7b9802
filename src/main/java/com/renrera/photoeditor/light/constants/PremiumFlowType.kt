/*
 * Two premium flow variants: rewarded or default.
 */
package com.renrera.photoeditor.light.constants

enum class PremiumFlowType {
    REWARDED,
    DEFAULT
}
