/*
 * Supplies the Activity held by an ActivityModule on demand; each get() asks the module again and
 * keeps no copy of its own.
 */
package com.torrolix.weidou.genuine.dagger.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityModule_ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return activity(module);
  }

  public static ActivityModule_ActivityFactory create(ActivityModule module) {
    return new ActivityModule_ActivityFactory(module);
  }

  public static Activity activity(ActivityModule instance) {
    // A null from the module's activity() is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.activity());
  }
}
