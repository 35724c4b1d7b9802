/*
 * Reads the premium screen's launch options from the extras of an Intent that may be null. Each
 * extra is keyed by the name of an Extra constant and turned into a typed value. Every getter
 * reads the intent again on each access, and a missing intent or extra gives a fallback instead of
 * failing.
 */
package com.renrera.photoeditor.light.presentation.premium.adapter

import android.content.Intent
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.constants.PremiumFlowType
import com.renrera.photoeditor.light.constants.Screen

class PremiumIntentAdapter(private val intent: Intent?) {

    fun hasSale(): Boolean {
        // A null intent and a missing extra both give false.
        return intent?.getBooleanExtra(Extra.HAS_SALE.name, false) ?: false
    }

    /**
     * Extra.SCREEN_AFTER_SKIP
     */
    val screenAfterSkip: Screen? get() {
        return intent?.getSerializableExtra(Extra.SCREEN_AFTER_SKIP.name) as Screen?
    }

    /**
     * Extra.SCREEN_ON_BACK
     */
    val screenOnBack: Screen? get() {
        return intent?.getSerializableExtra(Extra.SCREEN_ON_BACK.name) as Screen?
    }

    /**
     * use class Extra.PREMIUM_FLOW_TYPE
     */
    val flowType: PremiumFlowType get() {
        // Unlike the two Screen getters, this never returns null: a null intent or a missing extra
        // falls back to PremiumFlowType.DEFAULT.
        return intent?.getSerializableExtra(Extra.PREMIUM_FLOW_TYPE.name) as PremiumFlowType? ?: PremiumFlowType.DEFAULT
    }

}
