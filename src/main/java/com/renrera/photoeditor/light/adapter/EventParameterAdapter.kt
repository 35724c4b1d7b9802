package com.renrera.photoeditor.light.adapter

import android.os.Bundle

/**
 * Turns event parameters into the Bundle that the event logger takes: Int values stay Int, other
 * values are stored as their string form.
 */
class EventParameterAdapter(parameters: Map<String, Any>) {

    val bundle = Bundle().apply {
        parameters.forEach { (key, value) ->
            if (value is Int) putInt(key, value) else putString(key, value.toString())
        }
    }
}
