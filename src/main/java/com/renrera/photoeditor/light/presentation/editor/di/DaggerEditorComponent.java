/*
 * Builds the editor's object graph from an EditorModule and an AppComponent, then fills an
 * EditorActivity's fields from it. The Builder checks both inputs, and the constructor wires one
 * provider per binding in initialize. Each inject call then pulls every provider and hands the
 * results to EditorActivity_MembersInjector. Every binding except the Context is wrapped in
 * DoubleCheck. As a result, each component instance creates each of those objects at most once,
 * and every later inject call and every dependent binding gets that same object.
 */
package com.renrera.photoeditor.light.presentation.editor.di;

import android.content.Context;

import com.renrera.photoeditor.light.common.components.AppComponent;
import com.renrera.photoeditor.light.data.ToolItem;
import com.renrera.photoeditor.light.managers.PremiumChecker;
import com.renrera.photoeditor.light.presentation.editor.adapters.FilterAdapter;
import com.renrera.photoeditor.light.presentation.editor.adapters.ToolAdapter;
import com.renrera.photoeditor.light.presentation.editor.fragments.BrushFragment;
import com.renrera.photoeditor.light.presentation.editor.fragments.EmojiFragment;
import com.renrera.photoeditor.light.presentation.editor.fragments.StickerFragment;
import com.renrera.photoeditor.light.presentation.editor.fragments.TextFragment;
import com.renrera.photoeditor.light.presentation.editor.ui.EditorActivity;
import com.renrera.photoeditor.light.presentation.editor.ui.EditorActivity_MembersInjector;
import com.renrera.photoeditor.light.presentation.editor.ui.EditorPresenter;
import com.renrera.photoeditor.light.presentation.editor.ui.EditorView;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;

public final class DaggerEditorComponent implements EditorComponent {
  /**
   * This provider is not cached, so each get asks the AppComponent for its context again.
   */
  private com_renrera_photoeditor_light_common_components_AppComponent_context contextProvider;

  private Provider<PremiumChecker> providePremiumCheckerProvider;

  private Provider<EditorPresenter> providePresenterProvider;

  private Provider<ArrayList<ToolItem>> provideToolListProvider;

  private Provider<EditorView> provideViewProvider;

  private Provider<ToolAdapter> provideAdapterProvider;

  private Provider<FilterAdapter> provideFilterAdapterProvider;

  private Provider<BrushFragment> provideBrushFragmentProvider;

  private Provider<TextFragment> provideTextFragmentProvider;

  private Provider<EmojiFragment> provideEmojiFragmentProvider;

  private Provider<StickerFragment> provideStickerFragmentProvider;

  private DaggerEditorComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters because each factory captures the current value of the provider fields it is
   * given. The context provider must exist before the premium checker and the filter adapter, the
   * premium checker before the presenter, and the tool list and view before the tool adapter. If a
   * line moved above its dependency, it would pass null, and the first get would fail with a
   * NullPointerException.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.contextProvider =
        new com_renrera_photoeditor_light_common_components_AppComponent_context(
            builder.appComponent);
    // Because this provider is cached, later gets return the first checker, so the presenter and
    // the activity never hold different checkers.
    this.providePremiumCheckerProvider =
        DoubleCheck.provider(
            EditorModule_ProvidePremiumCheckerFactory.create(
                builder.editorModule, contextProvider));
    this.providePresenterProvider =
        DoubleCheck.provider(
            EditorModule_ProvidePresenterFactory.create(
                builder.editorModule, providePremiumCheckerProvider));
    this.provideToolListProvider =
        DoubleCheck.provider(EditorModule_ProvideToolListFactory.create(builder.editorModule));
    this.provideViewProvider =
        DoubleCheck.provider(EditorModule_ProvideViewFactory.create(builder.editorModule));
    this.provideAdapterProvider =
        DoubleCheck.provider(
            EditorModule_ProvideAdapterFactory.create(
                builder.editorModule, provideToolListProvider, provideViewProvider));
    this.provideFilterAdapterProvider =
        DoubleCheck.provider(
            EditorModule_ProvideFilterAdapterFactory.create(
                builder.editorModule, contextProvider, providePresenterProvider));
    this.provideBrushFragmentProvider =
        DoubleCheck.provider(EditorModule_ProvideBrushFragmentFactory.create(builder.editorModule));
    this.provideTextFragmentProvider =
        DoubleCheck.provider(EditorModule_ProvideTextFragmentFactory.create(builder.editorModule));
    this.provideEmojiFragmentProvider =
        DoubleCheck.provider(EditorModule_ProvideEmojiFragmentFactory.create(builder.editorModule));
    this.provideStickerFragmentProvider =
        DoubleCheck.provider(
            EditorModule_ProvideStickerFragmentFactory.create(builder.editorModule));
  }

  /**
   * This may be called more than once, and every call receives the same cached objects, the
   * fragments included.
   */
  @Override
  public void inject(EditorActivity activity) {
    injectEditorActivity(activity);
  }

  /**
   * The presenter is fetched first, which builds the PremiumChecker through the presenter's
   * factory. The premium checker get that follows returns that cached instance, so the activity
   * and its presenter share one checker. The filter adapter is likewise built with the presenter
   * the activity receives.
   */
  private EditorActivity injectEditorActivity(EditorActivity instance) {
    EditorActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    EditorActivity_MembersInjector.injectPremiumChecker(
        instance, providePremiumCheckerProvider.get());
    EditorActivity_MembersInjector.injectToolAdapter(instance, provideAdapterProvider.get());
    EditorActivity_MembersInjector.injectFilterAdapter(instance, provideFilterAdapterProvider.get());
    EditorActivity_MembersInjector.injectBrushFragment(instance, provideBrushFragmentProvider.get());
    EditorActivity_MembersInjector.injectTextFragment(instance, provideTextFragmentProvider.get());
    EditorActivity_MembersInjector.injectEmojiFragment(instance, provideEmojiFragmentProvider.get());
    EditorActivity_MembersInjector.injectStickerFragment(instance, provideStickerFragmentProvider.get());
    return instance;
  }

  /**
   * Both modules are required. The setters reject null with a NullPointerException, and build
   * throws IllegalStateException naming the missing one, checking editorModule before
   * appComponent.
   */
  public static final class Builder {
    private EditorModule editorModule;

    private AppComponent appComponent;

    private Builder() {}

    public EditorComponent build() {
      if (editorModule == null) {
        throw new IllegalStateException(EditorModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEditorComponent(this);
    }

    public Builder editorModule(EditorModule editorModule) {
      this.editorModule = Preconditions.checkNotNull(editorModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the AppComponent's context() method to a Provider, so factories that need a Context can
   * take it like any other dependency.
   */
  private static class com_renrera_photoeditor_light_common_components_AppComponent_context
      implements Provider<Context> {
    private final AppComponent appComponent;

    com_renrera_photoeditor_light_common_components_AppComponent_context(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // A null context from the AppComponent throws NullPointerException here, before it reaches
      // any module method.
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
