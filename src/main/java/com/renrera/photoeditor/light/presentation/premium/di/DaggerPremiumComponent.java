/*
 * Assembles the premium screen's dependency graph on top of an AppComponent and uses it to fill a
 * PremiumActivity. Builder gathers a PremiumModule (a new one if none is given) and the required
 * AppComponent, and build passes both to the constructor, whose initialize step wires providers
 * without creating any manager yet. Nested providers read context and managers from the
 * AppComponent on every get. The tracker manager, purchase event manager and presenter come from
 * PremiumModule factories wrapped in DoubleCheck, so each is made at most once per component.
 * inject reads the presenter, which pulls in the rest of the chain on first use.
 */
package com.renrera.photoeditor.light.presentation.premium.di;

import android.content.Context;

import com.renrera.photoeditor.light.common.components.AppComponent;
import com.renrera.photoeditor.light.managers.EventManager;
import com.renrera.photoeditor.light.managers.PremiumSaleManager;
import com.renrera.photoeditor.light.managers.ResourceManager;
import com.renrera.photoeditor.light.managers.push_notification.PushNotificationAlarmManager;
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity;
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumActivity_MembersInjector;
import com.renrera.photoeditor.light.presentation.premium.ui.PremiumPresenter;
import com.renrera.photoeditor.light.tracker_installation.manager.DeepLinkStorageManager;
import com.renrera.photoeditor.light.tracker_installation.manager.InstallIdManager;
import com.renrera.photoeditor.light.tracker_installation.manager.PurchaseEventManager;
import com.renrera.photoeditor.light.tracker_installation.manager.TrackerManager;
import com.facebook.appevents.AppEventsLogger;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPremiumComponent implements PremiumComponent {
  private ContextProvider contextProvider;

  private EventManagerProvider eventManagerProvider;

  private AppEventsLoggerProvider appEventsLoggerProvider;

  private DeepLinkStorageManagerProvider deepLinkStorageManagerProvider;

  /**
   * Cached provider: DoubleCheck keeps the first TrackerManager built, so the purchase event
   * manager and any later get on this component share one instance.
   */
  private Provider<TrackerManager> provideTrackerManagerProvider;

  private InstallIdManagerProvider installIdManagerProvider;

  private Provider<PurchaseEventManager> providePurchaseEventManagerProvider;

  private PremiumSaleManagerProvider premiumSaleManagerProvider;

  private PushNotificationAlarmManagerProvider pushNotificationAlarmManagerProvider;

  private ResourceManagerProvider resourceManagerProvider;

  /**
   * Cached per component, so repeated inject calls on one DaggerPremiumComponent give their
   * activities the same presenter, while a new component builds a new one.
   */
  private Provider<PremiumPresenter> providePresenterProvider;

  private DaggerPremiumComponent(Builder builder) {
    this.initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: a provider field must be assigned before it is passed to a factory,
   * because the factory captures the reference as it is at that moment. If the tracker manager
   * line moved below the purchase event manager line, that factory would hold a null provider and
   * throw on its first get.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.eventManagerProvider = new EventManagerProvider(builder.appComponent);
    this.appEventsLoggerProvider = new AppEventsLoggerProvider(builder.appComponent);
    this.deepLinkStorageManagerProvider = new DeepLinkStorageManagerProvider(builder.appComponent);
    // The tracker manager depends on the context and DeepLinkStorageManager providers, so both
    // must already be assigned above this line.
    this.provideTrackerManagerProvider = DoubleCheck.provider(PremiumModule_ProvideTrackerManagerFactory.create(builder.premiumModule, contextProvider, deepLinkStorageManagerProvider));
    this.installIdManagerProvider = new InstallIdManagerProvider(builder.appComponent);
    // Reuses the cached tracker manager provider alongside four AppComponent-backed providers, and
    // the result is cached in turn.
    this.providePurchaseEventManagerProvider = DoubleCheck.provider(PremiumModule_ProvidePurchaseEventManagerFactory.create(builder.premiumModule, contextProvider, appEventsLoggerProvider, provideTrackerManagerProvider, deepLinkStorageManagerProvider, installIdManagerProvider));
    this.premiumSaleManagerProvider = new PremiumSaleManagerProvider(builder.appComponent);
    this.pushNotificationAlarmManagerProvider = new PushNotificationAlarmManagerProvider(builder.appComponent);
    this.resourceManagerProvider = new ResourceManagerProvider(builder.appComponent);
    // The presenter depends on the cached purchase event manager plus five AppComponent-backed
    // providers. Nothing is built until the first get.
    this.providePresenterProvider = DoubleCheck.provider(PremiumModule_ProvidePresenterFactory.create(builder.premiumModule, contextProvider, eventManagerProvider, providePurchaseEventManagerProvider, premiumSaleManagerProvider, pushNotificationAlarmManagerProvider, resourceManagerProvider));
  }

  @Override
  public void inject(PremiumActivity activity) {
    injectPremiumActivity(activity);
  }

  /**
   * Sets only the presenter. On the first call for a component, the tracker manager is built
   * first, then the purchase event manager, then the presenter, as each factory asks for its
   * inputs. Later calls reuse all three.
   */
  private PremiumActivity injectPremiumActivity(PremiumActivity instance) {
    PremiumActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs. Each setter rejects null at once with a NullPointerException and
   * returns the builder so calls can be chained.
   */
  public static final class Builder {
    private PremiumModule premiumModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder premiumModule(PremiumModule premiumModule) {
      this.premiumModule = Preconditions.checkNotNull(premiumModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced with a default PremiumModule. A missing AppComponent throws
     * IllegalStateException naming AppComponent, because every outside dependency is read from it.
     */
    public PremiumComponent build() {
      if (premiumModule == null) {
        this.premiumModule = new PremiumModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPremiumComponent(this);
    }
  }

  /**
   * Adapts AppComponent.context() to a Provider. No value is stored, so each get asks the
   * AppComponent again and throws NullPointerException if it returns null.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent appComponent;

    ContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EventManagerProvider implements Provider<EventManager> {
    private final AppComponent appComponent;

    EventManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EventManager get() {
      return Preconditions.checkNotNull(appComponent.eventManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for the AppEventsLogger, which is passed only into the purchase event
   * manager factory.
   */
  private static class AppEventsLoggerProvider implements Provider<AppEventsLogger> {
    private final AppComponent appComponent;

    AppEventsLoggerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppEventsLogger get() {
      return Preconditions.checkNotNull(appComponent.appEventsLogger(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class DeepLinkStorageManagerProvider implements Provider<DeepLinkStorageManager> {
    private final AppComponent appComponent;

    DeepLinkStorageManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeepLinkStorageManager get() {
      return Preconditions.checkNotNull(appComponent.deepLinkStorageManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class InstallIdManagerProvider implements Provider<InstallIdManager> {
    private final AppComponent appComponent;

    InstallIdManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public InstallIdManager get() {
      return Preconditions.checkNotNull(appComponent.installIdManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The premium sale, push notification alarm and resource manager providers below follow the same
   * uncached, null-checked pattern and feed only the presenter factory.
   */
  private static class PremiumSaleManagerProvider implements Provider<PremiumSaleManager> {
    private final AppComponent appComponent;

    PremiumSaleManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PremiumSaleManager get() {
      return Preconditions.checkNotNull(appComponent.premiumSaleManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PushNotificationAlarmManagerProvider implements Provider<PushNotificationAlarmManager> {
    private final AppComponent appComponent;

    PushNotificationAlarmManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PushNotificationAlarmManager get() {
      return Preconditions.checkNotNull(appComponent.pushNotificationAlarmManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourceManagerProvider implements Provider<ResourceManager> {
    private final AppComponent appComponent;

    ResourceManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ResourceManager get() {
      return Preconditions.checkNotNull(appComponent.resourceManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
