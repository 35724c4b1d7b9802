/*
 * Wires SelectImageActivity's presenter field. The builder requires a SelectImageModule and an
 * AppComponent, and the component built from them creates one Context provider over the
 * AppComponent and one presenter provider over the module. inject() asks the presenter provider,
 * which is wrapped in DoubleCheck. The first call builds a SelectImagePresenter with the
 * AppComponent's Context, and later calls on the same component return that same instance. A new
 * component builds a new presenter.
 */
package com.renrera.photoeditor.light.presentation.select_image.di;

import android.content.Context;

import com.renrera.photoeditor.light.common.components.AppComponent;
import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImageActivity;
import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImageActivity_MembersInjector;
import com.renrera.photoeditor.light.presentation.select_image.ui.SelectImagePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the SelectImageActivity presenter from SelectImageModule, with the Context taken from the
 * AppComponent passed to the builder.
 */
public final class DaggerSelectImageComponent implements SelectImageComponent {
  private com_renrera_photoeditor_light_common_components_AppComponent_context contextProvider;

  /**
   * Because of the DoubleCheck wrapper, repeated get() calls on this component give one
   * SelectImagePresenter, created on the first call.
   */
  private Provider<SelectImagePresenter> providePresenterProvider;

  private DaggerSelectImageComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Order matters here: the presenter factory below is given this provider, so it has to be
    // built first.
    this.contextProvider =
        new com_renrera_photoeditor_light_common_components_AppComponent_context(
            builder.appComponent);
    this.providePresenterProvider =
        DoubleCheck.provider(
            SelectImageModule_ProvidePresenterFactory.create(builder.selectImageModule, contextProvider));
  }

  @Override
  public void inject(SelectImageActivity activity) {
    injectSelectImageActivity(activity);
  }

  private SelectImageActivity injectSelectImageActivity(SelectImageActivity instance) {
    SelectImageActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SelectImageModule selectImageModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The setters already reject null. These checks catch a setter that was never called, and the
     * IllegalStateException names the missing type.
     */
    public SelectImageComponent build() {
      if (selectImageModule == null) {
        throw new IllegalStateException(SelectImageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectImageComponent(this);
    }

    public Builder selectImageModule(SelectImageModule selectImageModule) {
      this.selectImageModule = Preconditions.checkNotNull(selectImageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class com_renrera_photoeditor_light_common_components_AppComponent_context
      implements Provider<Context> {
    private final AppComponent appComponent;

    com_renrera_photoeditor_light_common_components_AppComponent_context(
        AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      // Asks the AppComponent on each call. A null Context throws NullPointerException here
      // instead of reaching the presenter.
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
