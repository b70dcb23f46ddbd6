/*
 * Builds the object graph for the photo upload screen. A Builder collects an ActivityModule, an
 * optional PhotoModule and the parent ApplicationComponent, and build() passes them to
 * PhotoComponentImpl, which sets up its providers once in its constructor. Each inject call then
 * pulls the cached Activity, plus a navigator, event logger and shared preferences fetched from
 * the ApplicationComponent, and writes them into a PhotoUploadFragment along with a presenter
 * obtained at that moment. Of the values the component hands out, only the Activity is cached
 * here; the rest come from the ApplicationComponent on each call.
 */
package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.ActivityModule_ActivityFactory;
import com.torrolix.weidou.genuine.dagger.module.PhotoModule;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.photo.PhotoUploadFragment;
import com.torrolix.weidou.genuine.feature.photo.PhotoUploadFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.photo.PhotoUploadPresenter_Factory;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Has no instances, because the constructor is private; graphs are made only through builder().
 */
public final class DaggerPhotoComponent {
  private DaggerPhotoComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private PhotoModule photoModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each setter rejects null at once with a NullPointerException from checkNotNull and returns
     * the same Builder for chaining; calling a setter twice keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder photoModule(PhotoModule photoModule) {
      this.photoModule = Preconditions.checkNotNull(photoModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * ActivityModule and ApplicationComponent must be set, or checkBuilderRequirement throws an
     * IllegalStateException, with ActivityModule checked first. When PhotoModule is omitted, a
     * fresh no-argument instance is used instead.
     */
    public PhotoComponent build() {
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      if (photoModule == null) {
        this.photoModule = new PhotoModule();
      }
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new PhotoComponentImpl(activityModule, photoModule, applicationComponent);
    }
  }

  private static final class PhotoComponentImpl implements PhotoComponent {
    private Provider<Activity> activityProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<ISharedPreferences> iSharedPreferencesProvider;

    private final PhotoComponentImpl photoComponentImpl = this;

    private PhotoComponentImpl(ActivityModule activityModuleParam, PhotoModule photoModuleParam, ApplicationComponent applicationComponentParam) {
      initialize(activityModuleParam, photoModuleParam, applicationComponentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActivityModule activityModuleParam, final PhotoModule photoModuleParam, final ApplicationComponent applicationComponentParam) {
      // Wrapped in DoubleCheck, so the ActivityModule factory runs at most once per component;
      // every later activity() call and every injection receives that same Activity.
      this.activityProvider = DoubleCheck.provider(ActivityModule_ActivityFactory.create(activityModuleParam));
      // These three adapters do not cache: each get goes back to the ApplicationComponent, so
      // whether fragments share a navigator, logger or preferences object depends on how that
      // component supplies them.
      this.navigatorProvider = new NavigatorProvider(applicationComponentParam);
      this.eventLoggerProvider = new EventLoggerProvider(applicationComponentParam);
      this.iSharedPreferencesProvider = new ISharedPreferencesProvider(applicationComponentParam);
    }

    @Override
    public Activity activity() {
      return activityProvider.get();
    }

    @Override
    public void inject(PhotoUploadFragment photoUploadFragment) {
      injectPhotoUploadFragment(photoUploadFragment);
    }

    /**
     * Fills the BaseFragment fields first and then the PhotoUploadFragment ones. Every value comes
     * from its own get call made at injection time, so nothing is fetched before inject runs.
     */
    private PhotoUploadFragment injectPhotoUploadFragment(PhotoUploadFragment instance) {
      BaseFragment_MembersInjector.injectMActivity(instance, activityProvider.get());
      BaseFragment_MembersInjector.injectMNavigator(instance, navigatorProvider.get());
      BaseFragment_MembersInjector.injectMEventLogger(instance, eventLoggerProvider.get());
      PhotoUploadFragment_MembersInjector.injectMPreferences(instance, iSharedPreferencesProvider.get());
      // The component keeps no presenter provider or cache, so each injection calls newInstance
      // afresh.
      PhotoUploadFragment_MembersInjector.injectMPresenter(instance, PhotoUploadPresenter_Factory.newInstance());
      return instance;
    }

    /**
     * Adapts an ApplicationComponent accessor to Provider. checkNotNullFromComponent turns a null
     * from navigator() into a NullPointerException at get time, not at build time.
     */
    private static final class NavigatorProvider implements Provider<Navigator> {
      private final ApplicationComponent applicationComponent;

      NavigatorProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public Navigator get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.navigator());
      }
    }

    /**
     * Same pattern for the event logger: a null from eventLogger() surfaces only when a fragment
     * is injected.
     */
    private static final class EventLoggerProvider implements Provider<EventLogger> {
      private final ApplicationComponent applicationComponent;

      EventLoggerProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public EventLogger get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.eventLogger());
      }
    }

    /**
     * Same pattern for preferences, read only for the PhotoUploadFragment field.
     */
    private static final class ISharedPreferencesProvider implements Provider<ISharedPreferences> {
      private final ApplicationComponent applicationComponent;

      ISharedPreferencesProvider(ApplicationComponent applicationComponent) {
        this.applicationComponent = applicationComponent;
      }

      @Override
      public ISharedPreferences get() {
        return Preconditions.checkNotNullFromComponent(applicationComponent.sharedPreferences());
      }
    }

  }
}
