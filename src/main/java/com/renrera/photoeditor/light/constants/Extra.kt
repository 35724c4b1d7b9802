/*
 * Intent extra keys for screen targets, sale and push data, flow type and action flags.
 */
package com.renrera.photoeditor.light.constants

enum class Extra {
    SCREEN_AFTER_LOAD,
    SCREEN_AFTER_SKIP,
    SCREEN_ON_BACK,

    HAS_SALE,
    PUSH_NUMBER,

    PREMIUM_FLOW_TYPE,

    IS_SUCCESSFUL_ACTION,
    IS_FORCE_LOADING
}
