/*
 * Defines the per-activity Dagger graph for the resale list, detail and text screens, on top of
 * ApplicationComponent plus SecondhandModule, UserModule, CommentModule and FavoModule.
 * Initializer offers two ways to build it, which differ only in the id given to the id-taking
 * modules. Screens then call their own inject overload on the result.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.CommentModule;
import com.torrolix.weidou.genuine.dagger.module.FavoModule;
import com.torrolix.weidou.genuine.dagger.module.SecondhandModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.resale.ResaleDetailActivity;
import com.torrolix.weidou.genuine.feature.resale.ResaleListFragment;
import com.torrolix.weidou.genuine.feature.resale.ResaleTextActivity;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                SecondhandModule.class,
                UserModule.class,
                CommentModule.class,
                FavoModule.class
        })
public interface ResaleComponent extends ActivityComponent {

    void inject(ResaleTextActivity activity);

    void inject(ResaleListFragment fragment);

    void inject(ResaleDetailActivity activity);

    final class Initializer {

        private Initializer() {
            throw new UnsupportedOperationException();
        }

        /**
         * Without an id, CommentModule and FavoModule get -1 and SecondhandModule gets its
         * no-argument constructor; in both overloads UserModule is left to the generated builder.
         */
        public static ResaleComponent init(ApplicationComponent component, ActivityModule module) {
            return DaggerResaleComponent.builder()
                    .applicationComponent(component)
                    .secondhandModule(new SecondhandModule())
                    .activityModule(module)
                    .commentModule(new CommentModule(-1))
                    .favoModule(new FavoModule(-1))
                    .build();
        }

        public static ResaleComponent init(ApplicationComponent component, ActivityModule module, int id) {
            return DaggerResaleComponent.builder()
                    .applicationComponent(component)
                    .secondhandModule(new SecondhandModule(id))
                    .activityModule(module)
                    .commentModule(new CommentModule(id))
                    .favoModule(new FavoModule(id))
                    .build();
        }
    }
}
