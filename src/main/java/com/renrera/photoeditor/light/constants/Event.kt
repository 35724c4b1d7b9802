/*
 * Event names for premium screen shows and clicks, ads, trial skip, sale activation, push entry
 * and save-screen rewards, with no values attached.
 */
package com.renrera.photoeditor.light.constants

enum class Event {
    FIRST_PREMIUM_SCREEN_SHOW,
    FIRST_PREMIUM_SCREEN_CLICK,

    SECOND_PREMIUM_SCREEN_SHOW,
    SECOND_PREMIUM_SCREEN_CLICK,

    THIRD_PREMIUM_ADS_SHOWN,

    TRIAL_PERIOD_SKIPPED,
    SALE_ACTIVATED,

    ENTER_FROM_PUSH,

    ACTION_PREMIUM_SCREEN_SHOW,
    ACTION_PREMIUM_SCREEN_CLICK,

    ACTION_PREMIUM_ADS_SHOWN,

    SAVE_PREMIUM_SCREEN_SHOW,
    SAVE_PREMIUM_SCREEN_CLICK,

    SAVE_PREMIUM_REWARD_SHOWN,
    SAVE_PREMIUM_REWARD_VIEWED
}
