/*
 * Runs the photo editor screen as the EditorView that the presenter drives: the presenter decides
 * what to show, and this class turns those decisions into changes to views, fragments and the
 * PhotoEditor library, while sending user clicks back to the presenter. Edits go through
 * mPhotoEditor, which initPhotoEditor must build before any edit, undo or save call. Saving is a
 * chain: saveBitmap renders the canvas, builds imageSaverManager and checks write permission, and
 * the actual write happens in saveImageToGallery. That write therefore depends on saveBitmap
 * having run first. Billing state is used when PremiumActivity returns, and a successful rewarded
 * flow restarts the save chain.
 */
package com.renrera.photoeditor.light.presentation.editor.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.support.constraint.ConstraintSet
import android.support.transition.ChangeBounds
import android.support.transition.TransitionManager
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.Toast

import com.renrera.photoeditor.light.App
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.base.BaseActivity
import com.renrera.photoeditor.light.constants.Extra
import com.renrera.photoeditor.light.constants.PremiumFlowType
import com.renrera.photoeditor.light.constants.ResultCode
import com.renrera.photoeditor.light.constants.ToolType
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.managers.ImageSaverManager
import com.renrera.photoeditor.light.managers.PremiumChecker
import com.renrera.photoeditor.light.managers.admob.ad_view.AdmobAdViewFactory
import com.renrera.photoeditor.light.managers.admob.interstitial.AdmobInterstitialAdFactory
import com.renrera.photoeditor.light.presentation.editor.adapters.FilterAdapter
import com.renrera.photoeditor.light.presentation.editor.adapters.ToolAdapter
import com.renrera.photoeditor.light.presentation.editor.di.DaggerEditorComponent
import com.renrera.photoeditor.light.presentation.editor.di.EditorComponent
import com.renrera.photoeditor.light.presentation.editor.di.EditorModule
import com.renrera.photoeditor.light.presentation.editor.fragments.BrushFragment
import com.renrera.photoeditor.light.presentation.editor.fragments.EmojiFragment
import com.renrera.photoeditor.light.presentation.editor.fragments.StickerFragment
import com.renrera.photoeditor.light.presentation.editor.fragments.TextFragment
import com.renrera.photoeditor.light.presentation.editor.listeners.BrushListener
import com.renrera.photoeditor.light.presentation.editor.listeners.EmojiListener
import com.renrera.photoeditor.light.presentation.editor.listeners.StickerListener
import com.renrera.photoeditor.light.presentation.editor.listeners.TextDoneListener
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.InterstitialAd

import ja.burhanrashid52.photoeditor.OnSaveBitmap
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoFilter
import ja.burhanrashid52.photoeditor.SaveSettings

import java.io.File
import java.util.UUID

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

class EditorActivity : BaseActivity(), EditorView {

    // Built once in onCreate from the interstitial unit id resource.
    private var interstitialAd: InterstitialAd? = null
    // Assigned only in initPhotoEditor. Every edit, undo, redo and save method below dereferences
    // it, so calling any of them earlier throws UninitializedPropertyAccessException.
    private lateinit var mPhotoEditor: PhotoEditor
    // Reused by every toggleVisibilityFiltersFragment call, which clones the live layout into it
    // first, so no state from an earlier toggle carries over.
    private val constraintSet = ConstraintSet()
    // Stays null until setupComponent builds it, and the null guard there makes injection happen
    // once per activity instance.
    private var component: EditorComponent? = null
    @Inject
    lateinit var presenter: EditorPresenter
    @Inject
    lateinit var toolAdapter: ToolAdapter
    @Inject
    lateinit var filterAdapter: FilterAdapter
    @Inject
    lateinit var premiumChecker: PremiumChecker
    // The four injected dialog fragments are kept for the activity's lifetime; their listeners are
    // wired in initFragments, and the show methods reuse the same instances.
    @Inject
    lateinit var brushFragment: BrushFragment
    @Inject
    lateinit var textFragment: TextFragment
    @Inject
    lateinit var emojiFragment: EmojiFragment
    @Inject
    lateinit var stickerFragment: StickerFragment
    // Replaced with a new manager on every saveBitmap callback; saveImageToGallery and the
    // snackbar retry both act on the most recent one.
    private lateinit var imageSaverManager: ImageSaverManager
    // Connection opened in onCreate and released in onDestroy; premiumChecker is built on top of
    // it.
    private lateinit var billingManager: BillingManager

    companion object {
        /**
         * Key for the image Uri that setupComponent reads as a Parcelable and passes to
         * EditorModule.
         */
        const val EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI"
        /**
         * Request code that onRequestPermissionsResult matches to resume a save after the
         * permission prompt.
         */
        private const val WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        interstitialAd =
            AdmobInterstitialAdFactory(this).createInterstitialAd(getString(R.string.admob_interstitial_id))
        // The connection starts before premiumChecker wraps the manager on the next line.
        billingManager = BillingManager(applicationContext).also {
            it.startConnection()
        }
        // Overwrites whatever was injected into premiumChecker with a checker backed by this
        // activity's billingManager; onActivityResult calls hasPremium on it.
        premiumChecker = PremiumChecker(billingManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        billingManager.destroy()
    }

    override fun initPhotoEditor() {
        mPhotoEditor = PhotoEditor.Builder(this, photoEditorView)
            .setPinchTextScalable(true)
            .build()
    }

    override fun addImageToEditorByUri(uri: Uri) {
        // getBitmap decodes the whole image on the calling thread and throws if the Uri can't be
        // opened.
        photoEditorView.source.setImageBitmap(MediaStore.Images.Media.getBitmap(contentResolver, uri))
    }

    override fun showAd() {
        // Clearing first keeps repeated showAd calls from stacking several banners in the
        // container.
        layoutContainerAd.removeAllViews()
        layoutContainerAd.visibility = View.VISIBLE
        layoutContainerAd.addView(AdmobAdViewFactory(this).createAdView(AdSize.BANNER, getString(R.string.admob_banner_id)))
    }

    override fun hideAd() {
        layoutContainerAd.visibility = View.GONE
        layoutContainerAd.removeAllViews()
    }

    override fun initFragments() {
        // Brush settings go straight to mPhotoEditor, while emoji, text and sticker choices below
        // are routed through the presenter.
        brushFragment.brushListener = object : BrushListener {
            override fun onOpacityChanged(opacity: Int) {
                mPhotoEditor.setOpacity(opacity)
            }

            override fun onBrushSizeChanged(brushSize: Int) {
                // The slider gives an Int size; the editor takes a Float.
                mPhotoEditor.brushSize = brushSize.toFloat()
            }

            override fun onColorChanged(colorCode: Int) {
                mPhotoEditor.brushColor = colorCode
            }
        }
        emojiFragment.listener = object : EmojiListener {
            override fun onEmojiClick(emojiUnicode: String) {
                presenter.addEmoji(emojiUnicode)
            }
        }
        textFragment.listener = object : TextDoneListener {
            override fun onDone(inputText: String, colorCode: Int) {
                presenter.addTextToEditor(inputText, colorCode)
            }
        }
        // The sticker picker shows exactly these two drawable resources.
        stickerFragment.stickerList = arrayListOf(R.drawable.aa, R.drawable.bb)
        stickerFragment.listener = object : StickerListener {
            override fun onStickerClick(bitmap: Bitmap) {
                presenter.addImage(bitmap)
            }
        }
    }

    override fun editorUndo() {
        mPhotoEditor.undo()
    }

    override fun editorRedo() {
        mPhotoEditor.redo()
    }

    override fun saveBitmap() {
        // setClearViewsEnabled(false) keeps the added text, emoji and sticker views on the canvas
        // after the bitmap is captured, so editing can go on.
        mPhotoEditor.saveAsBitmap(SaveSettings.Builder()
            .setClearViewsEnabled(false)
            .build(), object : OnSaveBitmap {
            override fun onBitmapReady(bitmap: Bitmap) {
                // PhotoEditor 3 always hands a bitmap, so this check always passes.
                if (bitmap != null) {
                    // The file name fills the pattern resource with a random UUID, so each save
                    // writes a new file instead of overwriting an earlier one.
                    imageSaverManager = ImageSaverManager.Builder
                        .setBitmap(bitmap)
                        .setPath(getString(R.string.images_path))
                        .setFileName(getString(R.string.images_file_pattern, UUID.randomUUID().toString()))
                        .setSaveListener(object : ImageSaverManager.SaveListener {
                            override fun onFailure(e: Exception) {
                                // Both callbacks switch to the UI thread before touching the
                                // snackbar, and both end with hideProgress so the spinner clears
                                // whether the save succeeds or fails.
                                runOnUiThread {
                                    Snackbar.make(constraintLayout, R.string.error, Snackbar.LENGTH_LONG).apply {
                                        setAction(R.string.try_again) {
                                            // Retry reuses the same manager and bitmap instead of
                                            // rendering the canvas again.
                                            presenter.saveImageToGallery()
                                        }
                                        show()
                                    }
                                    presenter.hideProgress()
                                }
                            }

                            override fun onSaved(imageSaverManager: ImageSaverManager, file: File) {
                                runOnUiThread {
                                    imageSaverManager.scan(this@EditorActivity, file.path)
                                    Snackbar.make(constraintLayout, R.string.image_is_saved, Snackbar.LENGTH_LONG).apply {
                                        setAction(R.string.look) {
                                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                                // The authority is packageName plus ".provider",
                                                // which must match the FileProvider declared for the
                                                // app. The read flag lets the viewer app open the
                                                // content Uri.
                                                setDataAndType(
                                                    FileProvider.getUriForFile(
                                                        this@EditorActivity,
                                                        packageName + ".provider",
                                                        file
                                                    ),
                                                    "image/*"
                                                )
                                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                            }
                                            startActivity(intent)
                                        }
                                        show()
                                    }
                                    presenter.hideProgress()
                                }
                            }
                        }).build()
                    // With permission already granted the save goes ahead now. Otherwise the
                    // system prompt is shown, and onRequestPermissionsResult continues the save
                    // only if the user grants it.
                    if (ContextCompat.checkSelfPermission(
                            this@EditorActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        presenter.saveImageToGallery()
                    } else {
                        ActivityCompat.requestPermissions(
                            this@EditorActivity,
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            WRITE_EXTERNAL_STORAGE_PERMISSION_CODE
                        )
                    }
                }
            }
        })
    }

    override fun initEvents() {
        photoEditorView.setOnClickListener {
            // Tapping the photo while the filter strip is open sends FILTER to the presenter, the
            // same path a tool click takes.
            if (presenter.isFiltersViewVisible) {
                presenter.onToolSelected(ToolType.FILTER)
            }
        }
        ibClose.setOnClickListener { presenter.showConfirmationExitDialog() }
        ibPrev.setOnClickListener { presenter.onUndoClicked() }
        ibNext.setOnClickListener { presenter.onRedoClicked() }
        ibDownload.setOnClickListener { presenter.onDownloadClicked() }
    }

    override fun initToolView() {
        // Both strips are horizontal lists with fixed size, so adapter changes don't trigger a
        // re-measure of the RecyclerView.
        rvConstraintTools.setHasFixedSize(true)
        rvConstraintTools.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    override fun setToolAdapter() { rvConstraintTools.adapter = toolAdapter }

    override fun initFilterView() {
        rvFilters.setHasFixedSize(true)
        rvFilters.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    override fun setFilterAdapter() { rvFilters.adapter = filterAdapter }

    override fun onToolSelected(toolType: ToolType) {
        presenter.onToolSelected(toolType)
    }

    override fun showBrushFragment() {
        // Drawing mode is switched on before the brush settings dialog opens.
        mPhotoEditor.setBrushDrawingMode(true)
        brushFragment.show(supportFragmentManager, brushFragment.tag)
    }

    override fun showTextFragment() { textFragment.show(supportFragmentManager, textFragment.tag) }

    override fun showEmojiFragment() { emojiFragment.show(supportFragmentManager, emojiFragment.tag) }

    override fun showStickerFragment() { stickerFragment.show(supportFragmentManager, stickerFragment.tag) }

    override fun toggleVisibilityFiltersFragment(isVisible: Boolean) {
        // Copies the current constraints of mainContainer so only rvFilters' horizontal anchors
        // change.
        constraintSet.clone(mainContainer)
        // Slides the filter list into the parent's bounds or pushes it past the end edge
        if (isVisible) {
            // Visible: START is cleared and then tied to the parent's start, with END tied to the
            // parent's end, so the list spans the parent. Hidden: START is tied to the parent's
            // END and END is cleared, so the list's left edge sits on the parent's right edge and
            // the list is off screen.
            constraintSet.clear(rvFilters.id, ConstraintSet.START)
            constraintSet.connect(rvFilters.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(rvFilters.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        } else {
            constraintSet.connect(rvFilters.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.clear(rvFilters.id, ConstraintSet.END)
        }
        val changeBounds = ChangeBounds()
        // beginDelayedTransition must run before applyTo so the constraint change animates over
        // 350 ms with an anticipate-overshoot curve at tension 1.0 instead of jumping.
        changeBounds.duration = 350
        changeBounds.interpolator = AnticipateOvershootInterpolator(1.0f)
        TransitionManager.beginDelayedTransition(mainContainer, changeBounds)
        constraintSet.applyTo(mainContainer)
    }

    override fun addTextToEditor(inputText: String?, colorCode: Int) {
        // A null text becomes an empty string before it reaches the editor.
        mPhotoEditor.addText(inputText.orEmpty(), colorCode)
    }

    override fun addEmoji(emojiUnicode: String) {
        mPhotoEditor.addEmoji(emojiUnicode)
    }

    override fun addImage(bitmap: Bitmap) {
        mPhotoEditor.addImage(bitmap)
    }

    override fun setFilterEffect(photoFilter: PhotoFilter) {
        mPhotoEditor.setFilterEffect(photoFilter)
    }

    override fun setBrushEraser() {
        mPhotoEditor.brushEraser()
    }

    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent) {
        supportActionBar?.hide()
    }

    override fun setupComponent() {
        // The Uri extra is read only on the first call; later calls keep the component that is
        // already injected.
        if (component == null) {
            component = DaggerEditorComponent
                .builder()
                .appComponent(App.get(this).appComponent)
                .editorModule(EditorModule(this, intent.getParcelableExtra(EXTRA_IMAGE_URI)))
                .build()
            component!!.inject(this)
        }
    }

    override fun attachToPresenter() {
        presenter.attachView(this)
    }

    override fun detachFromPresenter() {
        presenter.detachView()
    }

    override fun onBackPressed() {
        // When canBackPressed is false the back press is consumed with no action, and the activity
        // stays open.
        if (presenter.canBackPressed()) {
            presenter.showConfirmationExitDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults is empty when the prompt is interrupted, and a denial also does nothing, so
        // the save is dropped silently in both cases.
        if (requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION_CODE && grantResults.isNotEmpty() &&
            grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            presenter.saveImageToGallery()
        }
    }

    override fun showProgress() {
        progressContainer.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressContainer.visibility = View.GONE
    }

    override fun saveImageToGallery() {
        // Throws if saveBitmap has not yet built imageSaverManager.
        imageSaverManager.saveImageToGallery()
    }

    override fun layout(): Int = R.layout.activity_main

    override fun showConfirmationExitDialog() {
        // Yes calls the superclass onBackPressed, which skips this class's canBackPressed check
        // and closes the screen. No just dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(R.string.agreement_closing_title)
            .setMessage(R.string.agreement_closing_message)
            .setPositiveButton(R.string.yes) { _, _ ->
                super.onBackPressed()
            }
            .setNegativeButton(R.string.no, null)
            .create()
            .show()
    }

    override fun showToastSignInToGoogle() {
        Toast.makeText(this, R.string.sign_in_to_google, Toast.LENGTH_SHORT).show()
    }

    override fun startPremiumActivity(flowType: PremiumFlowType) {
        Intent(applicationContext, PremiumActivity::class.java).also {
            // The flow type is passed under the enum constant's name, and the PREMIUM_ACTIVITY
            // code is used as the request code that onActivityResult matches.
            it.putExtra(Extra.PREMIUM_FLOW_TYPE.name, flowType)
            startActivityForResult(it, ResultCode.PREMIUM_ACTIVITY.code)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ResultCode.PREMIUM_ACTIVITY.code) {
            // The banner is removed as soon as premium is detected, whatever result
            // PremiumActivity returned.
            if (premiumChecker.hasPremium()) {
                hideAd()
            }
            // Without result data the action counts as unsuccessful.
            var isSuccessfulAction = false
            if (data != null) {
                isSuccessfulAction = data.getBooleanExtra(Extra.IS_SUCCESSFUL_ACTION.name, false)
            }
            if (data != null) {
                // A missing flow-type extra gives null. Only REWARDED together with a successful
                // action does anything: for example, data with REWARDED and IS_SUCCESSFUL_ACTION
                // true calls saveBitmap, which renders the canvas again and writes a new file.
                val premiumFlowType = data.getSerializableExtra(Extra.PREMIUM_FLOW_TYPE.name) as PremiumFlowType?
                when (premiumFlowType) {
                    PremiumFlowType.REWARDED -> {
                        if (isSuccessfulAction) {
                            saveBitmap()
                        }
                    }
                }
            }
        }
    }
}
