/*
 * Builds the object graph for the info screens: each call to Initializer.init makes one component
 * that takes shared objects from ApplicationComponent and per-screen objects from its five
 * modules. It then fills the @Inject fields of whichever listed fragment or activity is passed to
 * inject. Objects scoped @PerActivity are shared only within one component instance, so every init
 * call starts a fresh set.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.InfoModule;
import com.torrolix.weidou.genuine.dagger.module.LikeModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.channel.InfoChannelDetailActivity;
import com.torrolix.weidou.genuine.feature.info.InfoTabFragment;
import com.torrolix.weidou.genuine.feature.info.all.InfoAllListFragment;
import com.torrolix.weidou.genuine.feature.info.baicai.InfoBaicaiDetailActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoDetailNewActivity;
import com.torrolix.weidou.genuine.feature.info.detailsnew.InfoProductDetail;
import com.torrolix.weidou.genuine.feature.info.list.InfoListFragment;

import dagger.Component;

/**
 * Component of the info (deal) sections: the info tabs and lists, and the info detail screens.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                InfoModule.class,
                UserModule.class,
                FavoModule.class,
                LikeModule.class
        })
public interface InfoComponent extends ActivityComponent {

    // Each inject overload fills the @Inject members of that exact declared type, so a subclass
    // passed here gets only the members that the declared type and its supertypes have.
    void inject(InfoTabFragment fragment);

    void inject(InfoListFragment fragment);

    void inject(InfoAllListFragment fragment);

    void inject(InfoChannelDetailActivity activity);

    void inject(InfoDetailNewActivity activity);

    void inject(InfoProductDetail activity);

    void inject(InfoBaicaiDetailActivity activity);

    // Serves only as a holder for init and is never instantiated.
    final class Initializer {

        private Initializer() {
            // Throws even when reached through reflection, so no instance of this holder can
            // exist.
            throw new UnsupportedOperationException();
        }

        /**
         * The same id goes to the info, favourite and like modules, so all three act on one info;
         * -1 when no single info is shown.
         */
        public static InfoComponent init(ApplicationComponent component, ActivityModule module, int id) {
            // The application component must be set before build, or the builder throws
            // IllegalStateException; the three modules bound to the id are constructed here
            // because their constructors take it.
            return DaggerInfoComponent.builder()
                    .applicationComponent(component)
                    .activityModule(module)
                    .infoModule(new InfoModule(id))
                    .favoModule(new FavoModule(id))
                    .likeModule(new LikeModule(id))
                    .build();
        }
    }
}
