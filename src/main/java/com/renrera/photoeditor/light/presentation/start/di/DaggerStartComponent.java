/*
 * Injects StartActivity's presenter. The builder requires a StartModule and an AppComponent, and
 * the component built from them sets up a Context provider over the AppComponent and a
 * StartPresenter provider over the module. The presenter provider is wrapped in DoubleCheck. As a
 * result, every inject() on one component hands out the presenter made on the first call, and a
 * new component builds a new one.
 */
package com.renrera.photoeditor.light.presentation.start.di;

import android.content.Context;

import com.renrera.photoeditor.light.common.components.AppComponent;
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity;
import com.renrera.photoeditor.light.presentation.start.ui.StartActivity_MembersInjector;
import com.renrera.photoeditor.light.presentation.start.ui.StartPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the StartActivity presenter from StartModule, with the Context taken from the
 * AppComponent passed to the builder.
 */
public final class DaggerStartComponent implements StartComponent {
  private com_renrera_photoeditor_light_common_components_AppComponent_context contextProvider;

  /**
   * Holds at most one StartPresenter per component, created on the first get().
   */
  private Provider<StartPresenter> provideStartPresenterProvider;

  private DaggerStartComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Created first, because the presenter factory below takes this provider as an argument.
    this.contextProvider =
        new com_renrera_photoeditor_light_common_components_AppComponent_context(
            builder.appComponent);
    this.provideStartPresenterProvider =
        DoubleCheck.provider(
            StartModule_ProvideStartPresenterFactory.create(builder.startModule, contextProvider));
  }

  @Override
  public void inject(StartActivity activity) {
    injectStartActivity(activity);
  }

  private StartActivity injectStartActivity(StartActivity instance) {
    StartActivity_MembersInjector.injectPresenter(instance, provideStartPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StartModule startModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The setters already refuse null. These checks catch a part that was never set and fail here
     * with IllegalStateException instead of failing later.
     */
    public StartComponent build() {
      if (startModule == null) {
        throw new IllegalStateException(StartModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStartComponent(this);
    }

    public Builder startModule(StartModule startModule) {
      this.startModule = Preconditions.checkNotNull(startModule);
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
      // Reads the Context from the AppComponent on each call and turns a null into
      // NullPointerException.
      return Preconditions.checkNotNull(
          appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
