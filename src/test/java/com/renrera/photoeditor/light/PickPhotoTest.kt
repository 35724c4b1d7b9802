/*
 * Checks the photo-picking flow with real PNG files written to public storage. The first test
 * opens SelectImageActivity, lays out its list by hand and checks the order of the entries and the
 * intent that reaches EditorActivity. The second test drives the start screen's storage permission
 * request, answers it, and checks that the picker opens, then opens again on a later tap.
 */
package com.renrera.photoeditor.light

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import com.renrera.photoeditor.light.common.base.BaseAdapter
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.presentation.editor.ui.EditorActivity
import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImageActivity
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

class PickPhotoTest : OnDevice() {

    /**
     * Writes an 8x8 PNG under a public folder and back-dates it. The timestamps 1,000,000 and
     * 2,000,000 ms set which file the test expects first.
     */
    private fun photo(folder: String, name: String, modified: Long) =
            File(Environment.getExternalStoragePublicDirectory(folder), name).apply {
                // A name such as Camera/older.jpg needs its Camera subfolder created before the
                // write.
                parentFile!!.mkdirs()
                outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
                setLastModified(modified)
            }

    @Test
    fun pickerListsThePhotosNewestFirstAndOpensTheTappedOneInTheEditor() {
        val older = photo(Environment.DIRECTORY_DCIM, "Camera/older.jpg", 1_000_000)
        val newer = photo(Environment.DIRECTORY_PICTURES, "newer.png", 2_000_000)
        // A non-image file beside a photo; the item count of 2 below expects it to be left out.
        File(older.parentFile, "notes.txt").writeText("not a photo")

        val picker = open(Intent(app, SelectImageActivity::class.java))
        val list = picker.findViewById<RecyclerView>(R.id.rvPhotos)
        // The list is measured and laid out by hand so view holders get bound.
        // findViewHolderForAdapterPosition below needs a bound holder at position 1.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        // Lets background loading of the files finish before the items are counted.
        run()

        assertEquals(2, list.adapter!!.itemCount)
        // Position 1 is the older photo, because the newer one is expected at position 0.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.container).performClick()

        val editor = nextStarted()!!
        assertEquals(EditorActivity::class.java.name, editor.component!!.className)
        assertEquals(Uri.fromFile(older), editor.getParcelableExtra<Uri>(EditorActivity.EXTRA_IMAGE_URI))
        // The picker finishes itself once it has started the editor.
        assertTrue(picker.isFinishing)
        assertEquals(newer.path, (list.adapter as BaseAdapter<*>)[0])
    }

    @Test
    fun startButtonAsksForStorageAndOpensThePickerOnceGranted() {
        // Stores an install id before opening, as StartTest.startAgain does for a later launch.
        InstallIdManager(app).installId = "installed"
        val start = open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!
                .putExtra(Extra.IS_FORCE_LOADING.name, true)) as StartActivity
        run()

        start.findViewById<Button>(R.id.btnStart).performClick()
        val request = shadowOf(start).lastRequestedPermission
        assertEquals(listOf(WRITE_EXTERNAL_STORAGE), request.requestedPermissions.toList())
        // Robolectric records the permission request as a started activity with this action. It is
        // taken off the list here so that the next nextStarted call returns the picker intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted()!!.action)

        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        // The grant is passed back by hand, since no dialog answers in the test.
        start.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(SelectImageActivity::class.java.name, nextStarted()!!.component!!.className)

        // On a second tap the permission is already held, so the picker opens at once and the
        // button is left disabled.
        start.findViewById<Button>(R.id.btnStart).performClick()
        assertEquals(SelectImageActivity::class.java.name, nextStarted()!!.component!!.className)
        assertFalse(start.findViewById<Button>(R.id.btnStart).isEnabled)
    }
}
