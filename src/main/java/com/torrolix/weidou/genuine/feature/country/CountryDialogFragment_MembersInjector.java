/*
 * Dagger members injector that fills CountryDialogFragment's two @Inject fields from providers.
 * create wraps the shared-preferences and navigator providers, and injectMembers calls get on each
 * when a fragment is injected, so whether instances are shared depends on each provider's binding.
 * The static inject methods assign the fields directly, which requires them to be non-private.
 */
package com.torrolix.weidou.genuine.feature.country;

import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryDialogFragment_MembersInjector implements MembersInjector<CountryDialogFragment> {
    private final Provider<ISharedPreferences> mSharedPreferencesProvider;

    private final Provider<Navigator> mNavigatorProvider;

    public CountryDialogFragment_MembersInjector(Provider<ISharedPreferences> mSharedPreferencesProvider, Provider<Navigator> mNavigatorProvider) {
        this.mSharedPreferencesProvider = mSharedPreferencesProvider;
        this.mNavigatorProvider = mNavigatorProvider;
    }

    public static MembersInjector<CountryDialogFragment> create(Provider<ISharedPreferences> mSharedPreferencesProvider, Provider<Navigator> mNavigatorProvider) {
        return new CountryDialogFragment_MembersInjector(mSharedPreferencesProvider, mNavigatorProvider);
    }

    @Override
    public void injectMembers(CountryDialogFragment instance) {
        // Preferences are set before the navigator, and each provider is queried once per injected
        // fragment.
        injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
        injectMNavigator(instance, mNavigatorProvider.get());
    }

    public static void injectMSharedPreferences(CountryDialogFragment instance,
                                                ISharedPreferences mSharedPreferences) {
        instance.mSharedPreferences = mSharedPreferences;
    }

    public static void injectMNavigator(CountryDialogFragment instance, Navigator mNavigator) {
        instance.mNavigator = mNavigator;
    }
}
