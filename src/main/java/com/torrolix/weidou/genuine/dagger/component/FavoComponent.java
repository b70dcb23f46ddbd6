/*
 * Wires the favourites screen with Dagger, combining bindings exposed by the application component
 * with those of the activity and favourites modules, and injects the tab fragment and its four
 * list fragments. Callers build it through the nested initializer, which passes an id into the
 * favourites module.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.favo.FavoTabFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoArticleListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoInfoListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoSecondhandListFragment;
import com.torrolix.weidou.genuine.feature.favo.list.FavoTreasureListFragment;

import dagger.Component;

/**
 * Component of the favourites screen: its tab fragment and the favourite lists.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                FavoModule.class
        })
public interface FavoComponent extends ActivityComponent {

    // Fills the fragment's injectable fields; each fragment type needs its own overload.
    void inject(FavoTabFragment fragment);

    void inject(FavoArticleListFragment fragment);

    void inject(FavoInfoListFragment fragment);

    void inject(FavoTreasureListFragment fragment);

    void inject(FavoSecondhandListFragment fragment);

    final class Initializer {

        private Initializer() {
            // Throwing here also blocks creation through reflection, keeping the holder
            // static-only.
            throw new UnsupportedOperationException();
        }

        /**
         * Each call builds a separate component, so activity-scoped objects are not shared between
         * calls.
         */
        public static FavoComponent init(ApplicationComponent component, ActivityModule module, int id) {
            return DaggerFavoComponent.builder()
                    .applicationComponent(component)
                    .activityModule(module)
                    .favoModule(new FavoModule(id))
                    .build();
        }
    }
}
