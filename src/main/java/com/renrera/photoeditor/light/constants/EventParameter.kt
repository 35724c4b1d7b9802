/*
 * Parameter keys for events; INDEX is the only one.
 */
package com.renrera.photoeditor.light.constants

enum class EventParameter {
    INDEX
}
