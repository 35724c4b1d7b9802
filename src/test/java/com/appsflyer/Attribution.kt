package com.appsflyer

/** Test-only access to the AppsFlyer stand-in: the next attribution fails with this message. */
object Attribution {
    fun failNext(message: String) {
        AppsFlyerLib.nextConversionFailure = message
    }
}
