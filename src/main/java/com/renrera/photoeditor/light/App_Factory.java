/*
 * Shared Dagger factory whose get call builds a brand-new App each time it is invoked.
 */
package com.renrera.photoeditor.light;

import dagger.internal.Factory;

public final class App_Factory implements Factory<App> {
  private static final App_Factory INSTANCE = new App_Factory();

  @Override
  public App get() {
    return new App();
  }

  public static App_Factory create() {
    return INSTANCE;
  }
}
