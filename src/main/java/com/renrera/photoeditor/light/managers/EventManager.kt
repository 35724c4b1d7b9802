/*
 * Sends analytics events through an AppEventsLogger created from the context. The event's enum
 * name is used as the event name.
 */
package com.renrera.photoeditor.light.managers

import android.content.Context
import com.renrera.photoeditor.light.adapter.EventParameterAdapter
import com.renrera.photoeditor.light.constants.Event
import com.facebook.appevents.AppEventsLogger

class EventManager(context: Context) {

    private val logger = AppEventsLogger.newLogger(context)

    fun track(event: Event, adapter: EventParameterAdapter? = null) {
        // With an adapter, its bundle is attached as event parameters; without one, the event is
        // logged with its name only.
        adapter?.let {
            logger.logEvent(event.name, it.bundle)
        } ?: logger.logEvent(event.name)
    }
}
