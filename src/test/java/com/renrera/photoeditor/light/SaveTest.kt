/*
 * Checks saving from the editor. Each test opens EditorActivity on a 300x200 blue PNG in the
 * cache, with storage already granted, then taps download. It reads the outcome from the files
 * under Pictures/PhotoEditor and from the snackbar. With premium owned the image is saved
 * directly. A file blocking the folder produces the retry snackbar. Without premium, the rewarded
 * flow in PremiumActivity is completed and its result is handed back to the editor before the
 * save.
 */
package com.renrera.photoeditor.light

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.android.billingclient.api.Store
import com.renrera.photoeditor.light.presentation.editor.ui.EditorActivity
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class SaveTest : OnDevice() {

    private lateinit var editor: EditorActivity

    /**
     * This is the folder the tests expect the image in; assertSaved requires it to hold exactly
     * one file.
     */
    private val folder get() = File(Environment.getExternalStorageDirectory(), "Pictures/PhotoEditor")

    @Before
    fun openEditor() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        editor = open(Intent(app, EditorActivity::class.java).putExtra(EditorActivity.EXTRA_IMAGE_URI, Uri.fromFile(photo))) as EditorActivity
        // A short 200 ms run lets the editor load the image before any test taps download.
        run(200)
    }

    private fun download() {
        editor.findViewById<View>(R.id.ibDownload).performClick()
        run()
    }

    /**
     * Finds the snackbar's views by the design library's ids anywhere under the decor view, using
     * OnDevice.all. first() throws if no snackbar is shown.
     */
    private fun snackbar(): Pair<String, Button> {
        val decor = editor.window.decorView
        return decor.all(TextView::class.java).first { it.id == android.support.design.R.id.snackbar_text }.text.toString() to
                decor.all(Button::class.java).first { it.id == android.support.design.R.id.snackbar_action }
    }

    private fun assertSaved() {
        val saved = folder.listFiles()!!.single()
        // The name must be image_ plus 36 lowercase hex digits and dashes, the length of a UUID
        // string.
        assertTrue(saved.name.matches(Regex("image_[-0-9a-f]{36}\\.png")))
        val image = saved.inputStream().use { BitmapFactory.decodeStream(it) }
        // The saved size may differ from 300x200 by one pixel.
        assertEquals(300.0, image.width.toDouble(), 1.0)
        assertEquals(200.0, image.height.toDouble(), 1.0)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.progressContainer).visibility)
    }

    @Test
    fun premiumDownloadSavesThePngAndLookOpensItThroughTheFileProvider() {
        Store.own("premium")
        download()

        assertSaved()
        val (text, look) = snackbar()
        assertEquals("The image is saved", text)
        look.performClick()
        val view = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The Uri reaches the saved file through the app's provider authority and images path, and
        // the viewer must be granted read permission.
        assertEquals("content://com.renrera.photoeditor.light.provider/images/${folder.listFiles()!!.single().name}", view.data.toString())
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    @Test
    fun failedWriteOffersToTryAgainAndHidesTheProgress() {
        Store.own("premium")
        folder.parentFile!!.mkdirs()
        // A plain file at the folder's path makes creating the folder, and so the write, fail.
        folder.writeText("a file where the folder should be")
        download()

        val (text, action) = snackbar()
        assertEquals("The image could not be saved", text)
        // The text is compared in upper case, so the button's letter case does not matter.
        assertEquals("TRY AGAIN", action.text.toString().uppercase())
        assertEquals(View.GONE, editor.findViewById<View>(R.id.progressContainer).visibility)
    }

    @Test
    fun withoutPremiumTheRewardedVideoEarnsTheSave() {
        // Without premium, download starts PremiumActivity instead of saving.
        download()

        val intent = nextStarted()!!
        assertEquals(PremiumActivity::class.java.name, intent.component!!.className)
        val premium = open(intent) as PremiumActivity
        val subscribe = premium.findViewById<Button>(R.id.btnSubscribe)
        // The first tap runs the rewarded flow and switches the text to rewarded_text; the second
        // tap finishes the screen with RESULT_OK.
        subscribe.performClick()
        run()
        val text = premium.findViewById<android.widget.TextSwitcher>(R.id.textSwitcher).currentView as TextView
        assertEquals(app.getString(R.string.rewarded_text), text.text.toString())

        subscribe.performClick()
        run()
        assertTrue(premium.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(premium).resultCode)
        // The result is passed to the editor by hand, together with the intent it started, so the
        // editor's result handling runs and saves.
        shadowOf(editor).receiveResult(intent, shadowOf(premium).resultCode, shadowOf(premium).resultIntent)
        run()

        assertSaved()
        assertEquals("The image is saved", snackbar().first)
    }
}
