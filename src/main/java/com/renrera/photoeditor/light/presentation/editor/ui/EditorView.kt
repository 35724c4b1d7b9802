/*
 * Contract that the editor screen implements for EditorPresenter. It covers the setup steps
 * attachView calls in order, the editing actions the presenter forwards, opening the premium
 * screen with a flow type, and progress and ad visibility. The presenter keeps the progress and
 * filter-panel state, and the view only renders it.
 */
package com.renrera.photoeditor.light.presentation.editor.ui

import android.graphics.Bitmap
import android.net.Uri
import com.renrera.photoeditor.light.common.base.BaseView
import com.renrera.photoeditor.light.constants.PremiumFlowType
import com.renrera.photoeditor.light.constants.ToolType
import ja.burhanrashid52.photoeditor.PhotoFilter

interface EditorView : BaseView {
    fun initPhotoEditor()
    fun addImageToEditorByUri(uri: Uri)
    fun initFragments()
    fun initEvents()
    fun initToolView()
    fun setToolAdapter()
    /**
     * Also called by canBackPressed with FILTER while the filter panel is open.
     */
    fun onToolSelected(toolType: ToolType)
    fun showTextFragment()
    fun addTextToEditor(inputText: String?, colorCode: Int)
    fun showEmojiFragment()
    fun addEmoji(emojiUnicode: String)
    fun showBrushFragment()
    fun setBrushEraser()
    fun showConfirmationExitDialog()
    fun initFilterView()
    fun setFilterAdapter()
    fun setFilterEffect(photoFilter: PhotoFilter)
    fun editorUndo()
    fun editorRedo()
    fun showStickerFragment()
    fun saveBitmap()
    fun addImage(bitmap: Bitmap)
    fun startPremiumActivity(flowType: PremiumFlowType)
    fun showToastSignInToGoogle()
    fun saveImageToGallery()
    /**
     * isVisible is the presenter's toggled flag, so the view should follow it rather than toggle
     * on its own.
     */
    fun toggleVisibilityFiltersFragment(isVisible: Boolean)
    fun showProgress()
    fun hideProgress()
    fun hideAd()
    fun showAd()
}
