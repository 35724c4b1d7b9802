/*
 * Captures calls made to Facebook's AppEventsLogger during Robolectric tests. Events and purchases
 * go into two shared lists, so tests can check names, parameters and purchase amounts afterwards.
 */
package com.renrera.photoeditor.light

import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.math.BigDecimal
import java.util.Currency

/** Records what the app hands to Facebook's event logger, in place of sending it. */
@Implements(AppEventsLogger::class)
class Logged {

    @Implementation
    fun logEvent(eventName: String) {
        // A plain event is stored with a null Bundle, so both logEvent forms land in the same
        // list.
        events += eventName to null
    }

    @Implementation
    fun logEvent(eventName: String, parameters: Bundle?) {
        events += eventName to parameters
    }

    @Implementation
    fun logPurchase(amount: BigDecimal, currency: Currency, parameters: Bundle) {
        purchases += Triple(amount, currency, parameters)
    }

    companion object {
        /**
         * These lists live in the companion, so entries outlive each shadow instance.
         * OnDevice.device clears them before every test.
         */
        val events = mutableListOf<Pair<String, Bundle?>>()
        val purchases = mutableListOf<Triple<BigDecimal, Currency, Bundle>>()
    }
}
