/*
 * Creates an EventLogger for the graph from the module and a Context that is taken from its
 * provider each time get is called.
 */
package com.torrolix.weidou.genuine.dagger.module;

import android.content.Context;
import com.torrolix.weidou.genuine.event.EventLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEventLoggerFactory implements Factory<EventLogger> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideEventLoggerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EventLogger get() {
    // The context is fetched on every get and this class keeps no instance, so a single shared
    // logger depends on the component caching the @Singleton binding.
    return provideEventLogger(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideEventLoggerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideEventLoggerFactory(module, contextProvider);
  }

  public static EventLogger provideEventLogger(
      ApplicationModule instance,
      Context context) {
    // A null logger from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideEventLogger(context));
  }
}
