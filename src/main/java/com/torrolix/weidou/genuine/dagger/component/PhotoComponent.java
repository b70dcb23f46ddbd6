/*
 * Builds the object graph for the photo upload screen from ApplicationComponent plus the activity
 * and photo modules, and injects PhotoUploadFragment through inject.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.PhotoModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.photo.PhotoUploadFragment;

import dagger.Component;

/**
 * Component of the photo upload screen.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                PhotoModule.class
        })
public interface PhotoComponent extends ActivityComponent {

    void inject(PhotoUploadFragment fragment);

    final class Initializer {

        private Initializer() {
            // Throws even when called through reflection, which keeps Initializer a holder for
            // init only.
            throw new UnsupportedOperationException();
        }

        public static PhotoComponent init(ApplicationComponent component, ActivityModule module) {
            // Each call returns a new component, so per-activity objects are not shared between
            // two screens.
            return DaggerPhotoComponent.builder()
                    .applicationComponent(component)
                    .activityModule(module)
                    .build();
        }
    }
}
