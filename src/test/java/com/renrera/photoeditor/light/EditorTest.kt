/*
 * Drives EditorActivity in Robolectric on a 300 by 200 blue PNG in the cache folder. It checks the
 * tool row and its highlight, the brush and eraser, the text dialog, the emoji and sticker sheets,
 * the filter list, and undo and redo. It also checks the premium gate on stickers, filters and
 * every tenth tool tap, and the dialog that confirms leaving. Helpers tap a tool by its ToolType
 * position, collect the views added onto the photo, fetch the open sheet's view, and read private
 * fields of the editor library's views by reflection. Each tap is followed by run(200) before
 * anything is checked.
 */
package com.renrera.photoeditor.light

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.android.billingclient.api.Store
import com.google.android.gms.ads.AdView
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.constants.PremiumFlowType
import com.renrera.photoeditor.light.constants.ToolType
import com.renrera.photoeditor.light.data.ToolItem
import com.renrera.photoeditor.light.presentation.editor.adapters.ToolAdapter
import com.renrera.photoeditor.light.presentation.editor.ui.EditorActivity
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity
import ja.burhanrashid52.photoeditor.DrawingView
import ja.burhanrashid52.photoeditor.ImageFilterView
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.PhotoFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Locale
import ja.burhanrashid52.photoeditor.R as PhotoEditorR

class EditorTest : OnDevice() {

    private lateinit var controller: ActivityController<EditorActivity>
    private lateinit var editor: EditorActivity

    private val photoEditorView get() = editor.findViewById<PhotoEditorView>(R.id.photoEditorView)

    /**
     * With premium set, the purchase is owned before the activity is built, so it is already there
     * when the editor starts.
     */
    private fun openEditor(premium: Boolean = false) {
        if (premium) Store.own("premium")
        val photo = File(app.cacheDir, "photo.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        controller = Robolectric.buildActivity(EditorActivity::class.java, Intent(app, EditorActivity::class.java).putExtra(EditorActivity.EXTRA_IMAGE_URI, Uri.fromFile(photo))).setup()
        editor = controller.get()
        run(200)
    }

    private fun tool(type: ToolType) {
        // Relies on ToolType ordinals matching the row's positions: BRUSH is 0 and ERASER is 2, as
        // the highlight checks below show.
        editor.findViewById<RecyclerView>(R.id.rvConstraintTools).findViewHolderForAdapterPosition(type.ordinal)!!.itemView.performClick()
        run(200)
    }

    /**
     * Only text and image views carrying the photo editor library's ids count, so the drawing and
     * filter layers inside the view are left out.
     */
    private fun added(): List<View> = photoEditorView.all(View::class.java)
            .filter { it.id == PhotoEditorR.id.tvPhotoEditorText || it.id == PhotoEditorR.id.imgPhotoEditorImage }

    /**
     * The last DialogFragment still added is the newest open sheet. view!! throws if that fragment
     * has no view.
     */
    private fun sheet(): View = (editor.supportFragmentManager.fragments.last { it is DialogFragment && it.isAdded } as DialogFragment).view!!

    private fun RecyclerView.tapItem(position: Int, id: Int? = null) {
        val item = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) item else item.findViewById(id)).performClick()
        run(200)
    }

    /**
     * The cast to T is unchecked, so a wrong type parameter fails only where the value is used.
     */
    private fun <T> field(of: Any, name: String): T = of.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(of) as T

    private fun premiumStarted(flowType: PremiumFlowType) {
        val intent = nextStarted()!!
        assertEquals(PremiumActivity::class.java.name, intent.component!!.className)
        assertEquals(flowType, intent.getSerializableExtra(Extra.PREMIUM_FLOW_TYPE.name))
    }

    @Test
    fun showsThePhotoTheBannerAndTheToolRowThatHighlightsTheTappedTool() {
        openEditor()

        val shown = (photoEditorView.source.drawable as BitmapDrawable).bitmap
        assertEquals(300 to 200, shown.width to shown.height)
        assertTrue(editor.findViewById<ViewGroup>(R.id.layoutContainerAd).getChildAt(0) is AdView)
        val tools = editor.findViewById<RecyclerView>(R.id.rvConstraintTools)
        assertEquals(listOf("Brush", "Text", "Eraser", "Filter", "Emoji", "Sticker"),
                tools.all(TextView::class.java).map { it.text.toString() })

        val items = (tools.adapter as ToolAdapter).data
        tool(ToolType.ERASER)
        // Selecting a tool clears the others, so exactly one flag is true.
        assertEquals(listOf(false, false, true, false, false, false), items.map(ToolItem::isSelected))
        tool(ToolType.BRUSH)
        assertEquals(listOf(true, false, false, false, false, false), items.map(ToolItem::isSelected))
        val title = tools.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitle)
        assertEquals(ContextCompat.getColor(app, R.color.colorAccent), title.currentTextColor)
    }

    @Test
    fun everyTenthToolTapOpensPremiumInstead() {
        openEditor()

        // The count starts with a fresh editor: taps one to nine start nothing, and the tenth
        // starts PremiumActivity with the default flow.
        repeat(9) { tool(ToolType.ERASER) }
        assertNull(nextStarted())
        tool(ToolType.ERASER)
        premiumStarted(PremiumFlowType.DEFAULT)
    }

    @Test
    fun brushSheetSetsOpacitySizeAndColourAndEraserErases() {
        openEditor()
        val drawing = photoEditorView.all(DrawingView::class.java).single()

        tool(ToolType.BRUSH)
        assertTrue(drawing.isDrawingEnabled)
        sheet().findViewById<SeekBar>(R.id.sbOpacity).progress = 40
        sheet().findViewById<SeekBar>(R.id.sbSize).progress = 30
        sheet().findViewById<RecyclerView>(R.id.rvColors).tapItem(4, R.id.viewColor)

        val shape = drawing.currentShapeBuilder
        // The seek bar's 0 to 100 progress is scaled to 0 to 255, so 40 gives 40 * 255 / 100 = 102
        // in integer arithmetic.
        assertEquals(40 * 255 / 100, shape.shapeOpacity)
        assertEquals(30f, shape.shapeSize)
        assertEquals(ContextCompat.getColor(app, R.color.red_color_picker), shape.shapeColor)
        // Picking a colour closes the brush sheet.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        tool(ToolType.ERASER)
        // Eraser mode is read from the drawing view's private field.
        assertTrue(field<Boolean>(drawing, "isErasing"))
    }

    @Test
    fun textDialogAddsTheTrimmedTextInThePickedColourAndBlankAddsNothing() {
        openEditor()

        tool(ToolType.TEXT)
        sheet().findViewById<RecyclerView>(R.id.rvColorPicker).tapItem(2, R.id.viewColor)
        // The surrounding spaces test trimming. The all-space text below tests that blank input
        // adds no view but still closes the dialog.
        sheet().findViewById<EditText>(R.id.etText).setText("  Hello  ")
        sheet().findViewById<View>(R.id.btnDone).performClick()
        run(200)

        val text = added().single() as TextView
        assertEquals("Hello", text.text.toString())
        assertEquals(ContextCompat.getColor(app, R.color.green_color_picker), text.currentTextColor)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        tool(ToolType.TEXT)
        sheet().findViewById<EditText>(R.id.etText).setText("   ")
        sheet().findViewById<View>(R.id.btnDone).performClick()
        run(200)
        // Still one view, because the blank text added nothing.
        assertEquals(1, added().size)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun emojiSheetAddsTheTappedEmojiAndUndoRedoTakeItBackAndForth() {
        openEditor()

        tool(ToolType.EMOJI)
        val emoji = sheet().findViewById<RecyclerView>(R.id.rvEmoji)
        // Every entry of the emoji array gets an item.
        assertEquals(app.resources.getStringArray(R.array.emoji).size, emoji.adapter!!.itemCount)
        emoji.tapItem(0)
        assertEquals(app.resources.getStringArray(R.array.emoji)[0], (added().single() as TextView).text.toString())

        // ibPrev takes back the last added view, and ibNext puts it back.
        editor.findViewById<View>(R.id.ibPrev).performClick()
        assertEquals(0, added().size)
        editor.findViewById<View>(R.id.ibNext).performClick()
        assertEquals(1, added().size)
    }

    @Test
    fun stickerSheetAddsTheStickerWithPremiumAndOpensPremiumWithout() {
        openEditor()
        tool(ToolType.STICKER)
        // Without the premium purchase, the sticker tool opens PremiumActivity instead of the
        // sheet.
        premiumStarted(PremiumFlowType.DEFAULT)

        Store.own("premium")
        tool(ToolType.STICKER)
        // The sticker sheet reuses the rvEmoji list id, and the test expects two stickers in it.
        val stickers = sheet().findViewById<RecyclerView>(R.id.rvEmoji)
        assertEquals(2, stickers.adapter!!.itemCount)
        stickers.tapItem(1, R.id.ivSticker)

        val sticker = (added().single() as ImageView).drawable as BitmapDrawable
        assertEquals(96, sticker.bitmap.width)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun stickerSheetLeftOpenClosesWhenTheEditorIsRecreated() {
        openEditor(premium = true)
        tool(ToolType.STICKER)

        // recreate() rebuilds the activity. The sheet left open must not come back, and a fresh
        // tap must still open a sheet with its two stickers.
        editor = controller.recreate().get()
        run(200)
        assertTrue(editor.supportFragmentManager.fragments.none { it is DialogFragment && it.isAdded })
        tool(ToolType.STICKER)
        assertEquals(2, sheet().findViewById<RecyclerView>(R.id.rvEmoji).adapter!!.itemCount)
    }

    @Test
    fun filterListSlidesInAppliesTheTappedFilterAndSlidesOutOnPhotoTapOrBack() {
        openEditor()
        tool(ToolType.FILTER)
        premiumStarted(PremiumFlowType.DEFAULT)

        Store.own("premium")
        val filters = editor.findViewById<RecyclerView>(R.id.rvFilters)
        // The list counts as shown when its start is constrained to the parent's start, and as
        // slid out otherwise.
        fun shown() = (filters.layoutParams as ConstraintLayout.LayoutParams).startToStart == ConstraintSet.PARENT_ID
        tool(ToolType.FILTER)
        assertTrue(shown())
        // Position 1 is expected to hold the brightness filter.
        filters.tapItem(1)
        val filterView = photoEditorView.all(ImageFilterView::class.java).single()
        assertEquals(PhotoFilter.BRIGHTNESS, field<PhotoFilter>(filterView, "mCurrentEffect"))
        assertEquals(View.VISIBLE, filterView.visibility)

        photoEditorView.performClick()
        run(200)
        assertFalse(shown())

        tool(ToolType.FILTER)
        editor.onBackPressed()
        run(200)
        assertFalse(shown())
        // Back closed the list without any dialog ever being created, the leave confirmation
        // included.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun filterListHasEveryFilterWhateverTheLocale() {
        val locale = Locale.getDefault()
        // Turkish has different case rules for "i" and "I", which trip up code that changes the
        // case of filter names with the default locale. The finally block restores the default
        // locale even if opening fails.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            openEditor()
        } finally {
            Locale.setDefault(locale)
        }

        // One fewer than the enum's values, so the list is expected to leave out exactly one
        // PhotoFilter.
        assertEquals(PhotoFilter.values().size - 1, editor.findViewById<RecyclerView>(R.id.rvFilters).adapter!!.itemCount)
    }

    @Test
    fun leavingAsksToConfirmAndBackWaitsForTheSave() {
        openEditor()

        editor.findViewById<View>(R.id.ibClose).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Leave the editor?", dialog.findViewById<TextView>(android.support.v7.appcompat.R.id.alertTitle)!!.text.toString())
        // The negative button keeps the editor open.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        run(200)
        assertFalse(editor.isFinishing)

        // While progress is shown, as during a save, Back must not show the confirm dialog.
        editor.presenter.showProgress()
        editor.onBackPressed()
        assertFalse((ShadowDialog.getLatestDialog() as AlertDialog).isShowing)
        editor.presenter.hideProgress()

        // After hideProgress, Back shows the dialog again, and its positive button finishes the
        // editor.
        editor.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        run(200)
        assertTrue(editor.isFinishing)
    }
}
