/*
 * Creates a WeiXinShareManager for the graph from the module and a Context that is resolved from
 * its provider on each get call.
 */
package com.torrolix.weidou.genuine.dagger.module;

import android.content.Context;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideWeiXinShareManagerFactory implements Factory<WeiXinShareManager> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideWeiXinShareManagerFactory(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public WeiXinShareManager get() {
    // Every get builds a new manager, so sharing one instance depends on the component caching
    // this binding, as the module's @Singleton asks.
    return provideWeiXinShareManager(module, contextProvider.get());
  }

  public static ApplicationModule_ProvideWeiXinShareManagerFactory create(
      ApplicationModule module,
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideWeiXinShareManagerFactory(module, contextProvider);
  }

  public static WeiXinShareManager provideWeiXinShareManager(
      ApplicationModule instance,
      Context context) {
    // A null return from the module becomes a NullPointerException here rather than a null field
    // in an injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideWeiXinShareManager(context));
  }
}
