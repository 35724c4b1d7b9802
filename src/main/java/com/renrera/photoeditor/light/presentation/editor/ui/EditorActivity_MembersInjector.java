/*
 * Sets the eight dependency fields of an EditorActivity from the providers it was built with:
 * presenter, premium checker, tool and filter adapters, and brush, text, emoji and sticker
 * fragments. create or the constructor stores the providers. injectMembers then asks each provider
 * for a value and passes it to the matching static inject method, which writes the field directly.
 * The static methods can also be called on their own to set one field from an object that is
 * already built.
 */
package com.renrera.photoeditor.light.presentation.editor.ui;

import com.renrera.photoeditor.light.managers.PremiumChecker;
import com.renrera.photoeditor.light.presentation.editor.adapters.FilterAdapter;
import com.renrera.photoeditor.light.presentation.editor.adapters.ToolAdapter;
import com.renrera.photoeditor.light.presentation.editor.fragments.BrushFragment;
import com.renrera.photoeditor.light.presentation.editor.fragments.EmojiFragment;
import com.renrera.photoeditor.light.presentation.editor.fragments.StickerFragment;
import com.renrera.photoeditor.light.presentation.editor.fragments.TextFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditorActivity_MembersInjector implements MembersInjector<EditorActivity> {
  /**
   * There is one provider per injected field. All are final and set once in the constructor, so an
   * injector always draws from the same sources.
   */
  private final Provider<EditorPresenter> presenterProvider;

  private final Provider<PremiumChecker> premiumCheckerProvider;

  private final Provider<ToolAdapter> toolAdapterProvider;

  private final Provider<FilterAdapter> filterAdapterProvider;

  private final Provider<BrushFragment> brushFragmentProvider;

  private final Provider<TextFragment> textFragmentProvider;

  private final Provider<EmojiFragment> emojiFragmentProvider;

  private final Provider<StickerFragment> stickerFragmentProvider;

  public EditorActivity_MembersInjector(Provider<EditorPresenter> presenterProvider,
      Provider<PremiumChecker> premiumCheckerProvider, Provider<ToolAdapter> toolAdapterProvider,
      Provider<FilterAdapter> filterAdapterProvider,
      Provider<BrushFragment> brushFragmentProvider, Provider<TextFragment> textFragmentProvider,
      Provider<EmojiFragment> emojiFragmentProvider,
      Provider<StickerFragment> stickerFragmentProvider) {
    this.presenterProvider = presenterProvider;
    this.premiumCheckerProvider = premiumCheckerProvider;
    this.toolAdapterProvider = toolAdapterProvider;
    this.filterAdapterProvider = filterAdapterProvider;
    this.brushFragmentProvider = brushFragmentProvider;
    this.textFragmentProvider = textFragmentProvider;
    this.emojiFragmentProvider = emojiFragmentProvider;
    this.stickerFragmentProvider = stickerFragmentProvider;
  }

  /**
   * Static factory that only forwards to the constructor. Every provider type differs, so swapping
   * two arguments fails to compile instead of wiring the wrong field.
   */
  public static MembersInjector<EditorActivity> create(
      Provider<EditorPresenter> presenterProvider, Provider<PremiumChecker> premiumCheckerProvider,
      Provider<ToolAdapter> toolAdapterProvider, Provider<FilterAdapter> filterAdapterProvider,
      Provider<BrushFragment> brushFragmentProvider, Provider<TextFragment> textFragmentProvider,
      Provider<EmojiFragment> emojiFragmentProvider,
      Provider<StickerFragment> stickerFragmentProvider) {
    return new EditorActivity_MembersInjector(presenterProvider, premiumCheckerProvider, toolAdapterProvider, filterAdapterProvider, brushFragmentProvider, textFragmentProvider, emojiFragmentProvider, stickerFragmentProvider);
  }

  /**
   * Calls get on every provider exactly once per call, in declaration order from presenter to
   * sticker fragment. If a provider throws, the fields before it are already set and the rest keep
   * their old values. Calling this twice on one activity fetches fresh values and overwrites all
   * eight fields.
   */
  @Override
  public void injectMembers(EditorActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPremiumChecker(instance, premiumCheckerProvider.get());
    injectToolAdapter(instance, toolAdapterProvider.get());
    injectFilterAdapter(instance, filterAdapterProvider.get());
    injectBrushFragment(instance, brushFragmentProvider.get());
    injectTextFragment(instance, textFragmentProvider.get());
    injectEmojiFragment(instance, emojiFragmentProvider.get());
    injectStickerFragment(instance, stickerFragmentProvider.get());
  }

  /**
   * Writes the field with no null check, so passing null leaves the activity without a presenter.
   * The field must be visible to this package for the direct assignment to compile.
   */
  public static void injectPresenter(EditorActivity instance, EditorPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPremiumChecker(EditorActivity instance, PremiumChecker premiumChecker) {
    instance.premiumChecker = premiumChecker;
  }

  public static void injectToolAdapter(EditorActivity instance, ToolAdapter toolAdapter) {
    instance.toolAdapter = toolAdapter;
  }

  public static void injectFilterAdapter(EditorActivity instance, FilterAdapter filterAdapter) {
    instance.filterAdapter = filterAdapter;
  }

  /**
   * Stores the fragment instance itself on the activity. Whether that instance is new or shared
   * depends on the provider given to injectMembers.
   */
  public static void injectBrushFragment(EditorActivity instance, BrushFragment brushFragment) {
    instance.brushFragment = brushFragment;
  }

  public static void injectTextFragment(EditorActivity instance, TextFragment textFragment) {
    instance.textFragment = textFragment;
  }

  public static void injectEmojiFragment(EditorActivity instance, EmojiFragment emojiFragment) {
    instance.emojiFragment = emojiFragment;
  }

  public static void injectStickerFragment(EditorActivity instance, StickerFragment stickerFragment) {
    instance.stickerFragment = stickerFragment;
  }
}
