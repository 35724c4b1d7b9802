/*
 * Result codes, each carrying an explicit int rather than its ordinal.
 */
package com.renrera.photoeditor.light.constants

enum class ResultCode(val code: Int) {
    PREMIUM_ACTIVITY(1)
}
