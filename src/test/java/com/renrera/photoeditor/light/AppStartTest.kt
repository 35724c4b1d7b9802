package com.renrera.photoeditor.light

import android.view.View
import android.widget.Button
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AppStartTest : OnDevice() {

    @Test
    fun launcherOpensStartWithItsStartButton() {
        val activity = open()

        assertTrue(activity is StartActivity)
        val button = activity.findViewById<Button>(R.id.btnStart)
        assertEquals(View.VISIBLE, button.visibility)
        assertEquals("Start", button.text.toString())
    }
}
