/*
 * Dagger members injector that sets BaseRefreshFragment.mNavigator from a Navigator provider.
 */
package com.torrolix.weidou.fragment;

import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseRefreshFragment_MembersInjector implements MembersInjector<BaseRefreshFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  public BaseRefreshFragment_MembersInjector(Provider<Navigator> mNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<BaseRefreshFragment> create(
      Provider<Navigator> mNavigatorProvider) {
    return new BaseRefreshFragment_MembersInjector(mNavigatorProvider);
  }

  @Override
  public void injectMembers(BaseRefreshFragment instance) {
    // A Navigator is fetched from the provider on each injection, so whether fragments share one
    // depends on the provider's scope.
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  /**
   * Static entry that writes the public field directly, usable without an injector instance.
   */
  public static void injectMNavigator(BaseRefreshFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
