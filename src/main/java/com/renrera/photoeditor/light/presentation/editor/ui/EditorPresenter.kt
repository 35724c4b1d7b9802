/*
 * Drives the editor screen through EditorView. attachView shows an ad to non-premium users and
 * then runs the view's setup steps in a fixed order, loading the image only when a uri was given.
 * Tool selections pass through a click counter that sends every tenth selection to the premium
 * screen. The filter, sticker and download actions are gated by premiumChecker. Text, emoji,
 * image, filter, undo and redo calls go straight to the view. The presenter keeps the progress and
 * filter-panel flags that decide whether back is allowed, and every method except attachView uses
 * view!!, so it needs an attached view.
 */
package com.renrera.photoeditor.light.presentation.editor.ui

import android.graphics.Bitmap
import android.net.Uri
import com.renrera.photoeditor.light.common.base.BasePresenter
import com.renrera.photoeditor.light.constants.PremiumFlowType
import com.renrera.photoeditor.light.constants.ToolType
import com.renrera.photoeditor.light.managers.PremiumChecker
import ja.burhanrashid52.photoeditor.PhotoFilter

class EditorPresenter(
    private val uri: Uri?,
    private val premiumChecker: PremiumChecker
) : BasePresenter<EditorView>() {

    /**
     * Public so the view can read it. The filter tool toggles it, and canBackPressed uses it to
     * close the panel before leaving.
     */
    var isFiltersViewVisible: Boolean = false

    /**
     * Set only by showProgress and hideProgress; while true, back presses are refused.
     */
    private var isProgressVisible: Boolean = false

    /**
     * Counts every tool selection, including ones that only open the premium screen.
     */
    private var countClicks = 0

    /**
     * The photo editor is set up before the image is added from the uri, and a null uri skips
     * loading; the tool and filter views are initialized before their adapters are set.
     */
    override fun attachView(view: EditorView) {
        super.attachView(view)
        if (!premiumChecker.hasPremium()) {
            view.showAd()
        }
        view.initPhotoEditor()
        uri?.let { view.addImageToEditorByUri(it) }
        view.initFragments()
        view.initEvents()
        view.initToolView()
        view.setToolAdapter()
        view.initFilterView()
        view.setFilterAdapter()
    }

    fun onToolSelected(toolType: ToolType) {
        // Example: selections 1 to 9 act normally, the 10th opens the premium screen instead of
        // the chosen tool and resets the count to 0, and the 20th does the same.
        countClicks++
        if (countClicks == 10) {
            view!!.startPremiumActivity(PremiumFlowType.DEFAULT)
            countClicks = 0
        } else when (toolType) {
            ToolType.BRUSH -> view!!.showBrushFragment()
            ToolType.TEXT -> view!!.showTextFragment()
            ToolType.ERASER -> view!!.setBrushEraser()
            ToolType.FILTER -> {
                if (premiumChecker.hasPremium()) {
                    // Flips the panel state and tells the view the new value; non-premium users
                    // never change the flag.
                    isFiltersViewVisible = !isFiltersViewVisible
                    view!!.toggleVisibilityFiltersFragment(isFiltersViewVisible)
                } else {
                    view!!.startPremiumActivity(PremiumFlowType.DEFAULT)
                }
            }
            ToolType.EMOJI -> view!!.showEmojiFragment()
            ToolType.STICKER -> {
                if (premiumChecker.hasPremium()) {
                    view!!.showStickerFragment()
                } else {
                    view!!.startPremiumActivity(PremiumFlowType.DEFAULT)
                }
            }
        }

    }

    fun addTextToEditor(inputText: String?, colorCode: Int) {
        view!!.addTextToEditor(inputText, colorCode)
    }

    fun addEmoji(emojiUnicode: String) {
        view!!.addEmoji(emojiUnicode)
    }

    fun addImage(bitmap: Bitmap) {
        view!!.addImage(bitmap)
    }

    fun setFilterEffect(photoFilter: PhotoFilter) {
        view!!.setFilterEffect(photoFilter)
    }

    /**
     * Progress is shown first, and the flag stays true, blocking back, until hideProgress is
     * called once saving ends.
     */
    fun saveImageToGallery() {
        showProgress()
        view!!.saveImageToGallery()
    }

    fun showProgress() {
        view!!.showProgress()
        isProgressVisible = true
    }

    fun hideProgress() {
        view!!.hideProgress()
        isProgressVisible = false
    }

    /**
     * Returns false while saving. If the filter panel is open, it passes a FILTER selection to the
     * view and consumes the back press; otherwise it allows leaving.
     */
    fun canBackPressed(): Boolean {
        if (isProgressVisible) {
            return false
        }
        if (isFiltersViewVisible) {
            view!!.onToolSelected(ToolType.FILTER)
            return false
        }
        return true
    }

    fun showConfirmationExitDialog() {
        view!!.showConfirmationExitDialog()
    }

    fun onUndoClicked() {
        view!!.editorUndo()
    }

    fun onRedoClicked() {
        view!!.editorRedo()
    }

    /**
     * Premium users save the bitmap directly; others are sent to the premium screen in the
     * REWARDED flow rather than DEFAULT.
     */
    fun onDownloadClicked() {
        if (premiumChecker.hasPremium()) {
            view!!.saveBitmap()
        } else {
            view!!.startPremiumActivity(PremiumFlowType.REWARDED)
        }
    }

}
