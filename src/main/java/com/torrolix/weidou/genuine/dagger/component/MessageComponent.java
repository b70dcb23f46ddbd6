/*
 * Defines the per-activity Dagger graph for the message screens, built on ApplicationComponent
 * with the activity, message and user modules. Callers create a graph with Initializer.init and
 * pass their fragment or activity to the matching inject overload.
 */
package com.torrolix.weidou.genuine.dagger.component;

import com.torrolix.weidou.genuine.dagger.module.ActivityModule;
import com.torrolix.weidou.genuine.dagger.module.MessageModule;
import com.torrolix.weidou.genuine.dagger.module.UserModule;
import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.message.MessageTabFragment;
import com.torrolix.weidou.genuine.feature.message.comment.MessageListFragment;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageDetailsActivity;
import com.torrolix.weidou.genuine.feature.message.system.SystemMessageListFragment;

import dagger.Component;

@PerActivity
@Component(dependencies = ApplicationComponent.class,
        modules = {
                ActivityModule.class,
                MessageModule.class,
                UserModule.class
        })
public interface MessageComponent extends ActivityComponent {

    // Dagger fills the @Inject members of the declared parameter type and its supertypes only, so
    // each injected class needs its own overload here.
    void inject(MessageTabFragment fragment);

    void inject(MessageListFragment fragment);

    void inject(SystemMessageListFragment fragment);

    void inject(SystemMessageDetailsActivity activity);

    final class Initializer {

        /**
         * Throws instead of staying empty, so even a reflective call cannot create this
         * static-only holder.
         */
        private Initializer() {
            throw new UnsupportedOperationException();
        }

        public static MessageComponent init(ApplicationComponent component, ActivityModule module) {
            return DaggerMessageComponent.builder()
                    .applicationComponent(component)
                    .activityModule(module)
                    .messageModule(new MessageModule())
                    .build();
        }
    }
}
