package com.renrera.photoeditor.light

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command, not a test: `mvn -B test -Dtest=Device [-Dtaps=Start,container,Brush,...]`.
 * Runs the app as a device would, from its launcher intent, with a photo in DCIM and the storage
 * permission granted when asked. Each tap names a view by its text or id ("back" presses Back,
 * "type:Hello" types into the text field); after the start and each tap it prints the texts on
 * the screen and writes target/screen-N.png.
 */
class Device : OnDevice() {

    private val stack = mutableListOf<Activity>()

    @Test
    fun start() {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/photo.jpg").apply {
            parentFile!!.mkdirs()
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(0, 150, 136)) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, outputStream())
        }
        stack += open()
        settle(3000)
        show(0)
        System.getProperty("taps", "").split(',').filter { it.isNotBlank() }.forEachIndexed { i, tap ->
            println("> $tap")
            when {
                tap == "back" -> stack.last().onBackPressed()
                tap.startsWith("type:") -> find(roots()) { it is EditText }!!.let { (it as EditText).setText(tap.substring(5)) }
                else -> generateSequence(find(roots()) { named(it, tap) }) { it.parent as? View }
                        .firstOrNull { it.hasOnClickListeners() }?.performClick() ?: error("no '$tap' to tap on the screen")
            }
            settle()
            show(i + 1)
        }
    }

    /** Runs the app, opening the activities it starts and handing results back to their callers. */
    private fun settle(millis: Long = 1000) {
        var changed = true
        while (changed) {
            run(millis)
            changed = false
            shadowOf(stack.last()).nextStartedActivityForResult?.let { started ->
                // Another app's screen, such as the image viewer, is only named.
                if (started.intent.component == null) return println("-> ${started.intent}")
                stack += open(started.intent)
                changed = true
            }
            // A finished activity leaves the stack and hands its result to the one below it.
            stack.filter { it.isFinishing && stack.size > 1 }.forEach { done ->
                stack.getOrNull(stack.indexOf(done) - 1)?.let {
                    shadowOf(it).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
                }
                stack -= done
                changed = true
            }
        }
    }

    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    private fun roots(): List<View> = listOfNotNull(dialog()?.window?.decorView, stack.last().window.decorView)

    private fun named(view: View, name: String) = view.isShown &&
            ((view is TextView && view.text.toString() == name) ||
                    (view.id ushr 24 in 1..0x7f && view.resources.getResourceEntryName(view.id) == name))

    private fun find(roots: List<View>, test: (View) -> Boolean): View? {
        for (root in roots) {
            if (test(root)) return root
            if (root is ViewGroup) find((0 until root.childCount).map { root.getChildAt(it) }, test)?.let { return it }
        }
        return null
    }

    private fun show(step: Int) {
        println("== ${stack.last().javaClass.simpleName}" + (dialog()?.let { " with ${it.javaClass.simpleName}" } ?: ""))
        fun texts(view: View) {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
            if (view is ViewGroup) (0 until view.childCount).forEach { texts(view.getChildAt(it)) }
        }
        roots().reversed().forEach { texts(it) }
        val decor = stack.last().window.decorView
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).let { canvas -> roots().reversed().forEach { it.draw(canvas) } }
        File("target/screen-$step.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
