/*
 * Creates StartVideoComponent instances through a Builder that requires a non-null AppComponent
 * before build() returns.
 */
package com.renrera.photoeditor.light.presentation.start_video.di;

import com.renrera.photoeditor.light.common.components.AppComponent;
import com.renrera.photoeditor.light.presentation.start_video.ui.StartVideoActivity;

import dagger.internal.Preconditions;

public final class DaggerStartVideoComponent implements StartVideoComponent {
  private DaggerStartVideoComponent(Builder builder) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(StartVideoActivity kindActivity) {
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public StartVideoComponent build() {
      // Calling build() before appComponent(...) throws IllegalStateException naming the
      // AppComponent class.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      } else {
        return new DaggerStartVideoComponent(this);
      }
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected right away by checkNotNull rather than at build time.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
