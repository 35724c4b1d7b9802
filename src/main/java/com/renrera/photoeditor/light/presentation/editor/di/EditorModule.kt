/*
 * Supplies the editor screen's objects, one instance of each per activity scope. The module is
 * built with the view and an optional image uri, and the presenter receives that uri. The tool
 * adapter and the tool list provider share one scoped list, so the click handler's isSelected
 * changes are made on that same list. The module's currentPosition field holds the selected tool
 * between clicks. The filter adapter sends each picked filter straight to the presenter.
 */
package com.renrera.photoeditor.light.presentation.editor.di

import android.content.Context
import android.net.Uri
import com.renrera.photoeditor.light.R
import com.renrera.photoeditor.light.common.scopes.ActivityScope
import com.renrera.photoeditor.light.constants.ToolType
import com.renrera.photoeditor.light.data.ToolItem
import com.renrera.photoeditor.light.managers.BillingManager
import com.renrera.photoeditor.light.managers.PremiumChecker
import com.renrera.photoeditor.light.presentation.editor.adapters.FilterAdapter
import com.renrera.photoeditor.light.presentation.editor.adapters.ToolAdapter
import com.renrera.photoeditor.light.presentation.editor.fragments.BrushFragment
import com.renrera.photoeditor.light.presentation.editor.fragments.EmojiFragment
import com.renrera.photoeditor.light.presentation.editor.fragments.StickerFragment
import com.renrera.photoeditor.light.presentation.editor.fragments.TextFragment
import com.renrera.photoeditor.light.presentation.editor.listeners.FilterListener
import com.renrera.photoeditor.light.presentation.editor.ui.EditorPresenter
import com.renrera.photoeditor.light.presentation.editor.ui.EditorView
import dagger.Module
import dagger.Provides
import ja.burhanrashid52.photoeditor.PhotoFilter

@Module
class EditorModule(private val view: EditorView, private val uri: Uri?) {

    @ActivityScope
    @Provides
    fun provideView(): EditorView {
        return view
    }

    @Provides
    @ActivityScope
    fun providePremiumChecker(context: Context): PremiumChecker {
        // The `also` block starts the billing connection before the manager is given to
        // PremiumChecker.
        return PremiumChecker(BillingManager(context).also { it.startConnection() })
    }

    @ActivityScope
    @Provides
    fun providePresenter(premiumChecker: PremiumChecker): EditorPresenter {
        return EditorPresenter(uri, premiumChecker)
    }

    @Provides
    @ActivityScope
    fun provideToolList(): ArrayList<ToolItem> {
        val list = arrayListOf<ToolItem>()
        list.add(ToolItem(R.string.brush, R.drawable.ic_brush_white_42dp, ToolType.BRUSH))
        list.add(ToolItem(R.string.text, R.drawable.ic_text_white_42dp, ToolType.TEXT))
        list.add(ToolItem(R.string.eraser, R.drawable.ic_eraser_white_42dp, ToolType.ERASER))
        list.add(ToolItem(R.string.filter, R.drawable.ic_filter_white_42dp, ToolType.FILTER))
        list.add(ToolItem(R.string.emoji, R.drawable.ic_emoji_white_42dp, ToolType.EMOJI))
        list.add(ToolItem(R.string.sticker, R.drawable.ic_sticker_white_42dp, ToolType.STICKER))
        return list
    }

    /**
     * Null until the first tool click, then the index of the selected tool. It lasts as long as
     * this module instance, so the previous selection can be cleared on the next click.
     */
    private var currentPosition: Int? = null

    @ActivityScope
    @Provides
    fun provideAdapter(data: ArrayList<ToolItem>, view: EditorView): ToolAdapter {
        return ToolAdapter(data, object : ToolAdapter.OnClickListener {
            override fun onClick(adapter: ToolAdapter, position: Int) {
                // Clicking index 1 and then index 3 clears and redraws row 1, then selects and
                // redraws row 3. Clicking the same row twice clears it and selects it again, and
                // onToolSelected fires again.
                if (currentPosition != null) {
                    data[currentPosition!!].isSelected = false
                    adapter.notifyItemChanged(currentPosition!!)
                }
                currentPosition = position

                data[position].isSelected = true
                adapter.notifyItemChanged(position)

                // The view is told about the tool only after the rows are redrawn.
                view.onToolSelected(data[position].toolType)
            }
        })
    }

    @ActivityScope
    @Provides
    fun provideFilterAdapter(context: Context, presenter: EditorPresenter): FilterAdapter {
        return FilterAdapter(context, object : FilterListener {
            override fun onClick(photoFilter: PhotoFilter) {
                presenter.setFilterEffect(photoFilter)
            }
        })
    }


    /**
     * Each fragment provider is activity-scoped, so every injection in one component gets the same
     * fragment instance.
     */
    @Provides
    @ActivityScope
    fun provideBrushFragment(): BrushFragment {
        return BrushFragment()
    }

    @Provides
    @ActivityScope
    fun provideTextFragment(): TextFragment {
        return TextFragment()
    }

    @Provides
    @ActivityScope
    fun provideEmojiFragment(): EmojiFragment {
        return EmojiFragment()
    }

    @Provides
    @ActivityScope
    fun provideStickerFragment(): StickerFragment {
        return StickerFragment()
    }
}
