/*
 * Supplies a Scheduler by calling provideScheduler on the stored ApplicationModule each time get()
 * runs; create and the constructor only keep the module, so no call to it happens before get().
 */
package com.torrolix.weidou.genuine.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class ApplicationModule_ProvideSchedulerFactory implements Factory<Scheduler> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideSchedulerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return provideScheduler(module);
  }

  public static ApplicationModule_ProvideSchedulerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSchedulerFactory(module);
  }

  public static Scheduler provideScheduler(ApplicationModule instance) {
    // Lets callers reach the module method without a factory object; a null result raises a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduler());
  }
}
