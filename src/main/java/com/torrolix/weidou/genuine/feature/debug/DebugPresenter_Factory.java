/*
 * Creates DebugPresenter instances for dependency injection from providers of preferences and an
 * ApiEndpoint.
 */
package com.torrolix.weidou.genuine.feature.debug;

import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DebugPresenter_Factory implements Factory<DebugPresenter> {
  private final Provider<ISharedPreferences> preferencesProvider;

  private final Provider<ApiEndpoint> apiEndpointProvider;

  public DebugPresenter_Factory(
      Provider<ISharedPreferences> preferencesProvider,
      Provider<ApiEndpoint> apiEndpointProvider) {
    this.preferencesProvider = preferencesProvider;
    this.apiEndpointProvider = apiEndpointProvider;
  }

  @Override
  public DebugPresenter get() {
    // Each get pulls fresh values from both providers and builds a new presenter, so no instance
    // is cached here.
    return newInstance(preferencesProvider.get(), apiEndpointProvider.get());
  }

  public static DebugPresenter_Factory create(
      Provider<ISharedPreferences> preferencesProvider,
      Provider<ApiEndpoint> apiEndpointProvider) {
    return new DebugPresenter_Factory(preferencesProvider, apiEndpointProvider);
  }

  /**
   * Static entry point that calls the constructor directly with dependencies already resolved.
   */
  public static DebugPresenter newInstance(
      ISharedPreferences preferences, ApiEndpoint apiEndpoint) {
    return new DebugPresenter(preferences, apiEndpoint);
  }
}
