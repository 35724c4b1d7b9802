package com.renrera.photoeditor.light

import android.widget.ViewAnimator
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowViewGroup

/**
 * Robolectric's own ViewAnimator shadow keeps the shown child apart from the framework's, so a
 * TextSwitcher writes its text into a hidden child; in its place the framework code runs as on a
 * device.
 */
@Implements(ViewAnimator::class)
class RealViewAnimator : ShadowViewGroup()
