/*
 * Holds one tool entry: a string resource id for its title, a drawable resource id for its icon,
 * its ToolType, and a selection flag that starts false and can be changed later.
 */
package com.renrera.photoeditor.light.data

import android.support.annotation.DrawableRes
import android.support.annotation.StringRes
import com.renrera.photoeditor.light.constants.ToolType

class ToolItem(@StringRes var titleRes: Int,
               @DrawableRes var iconRes: Int,
               var toolType: ToolType,
               var isSelected: Boolean = false)
