package com.torrolix.weidou.genuine.dagger.component;

import android.app.Activity;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;

import dagger.Component;

/**
 * A base component for Activity injectors
 */
@PerActivity
@Component(
    modules = {
      // Exposes Activity
      ActivityModule.class
    },
    dependencies = {
      // Exposes Application-wide dependencies
      ApplicationComponent.class
    })
public interface ActivityComponent {
  /** Returns the Activity that this Component is scoped to. */
  Activity activity();
}
