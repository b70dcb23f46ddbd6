/*
 * Supplies DownloadGlHotKeywordUseCase by delegating to UserModule's matching provide method. It
 * keeps the module plus one Provider each for the scheduler, SearchRepository and
 * ISharedPreferences. get() pulls a value from each Provider and hands them to the static helper,
 * which calls the module and rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.DownloadGlHotKeywordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class UserModule_ProvideDownloadGlHotKeywordUseCaseFactory implements Factory<DownloadGlHotKeywordUseCase> {
    private final UserModule module;

    /**
     * Scheduler given to the use case as its first constructor argument.
     */
    private final javax.inject.Provider<Scheduler> postExecutionThreadProvider;

    private final javax.inject.Provider<SearchRepository> repositoryProvider;

    private final javax.inject.Provider<ISharedPreferences> preferencesProvider;

    /**
     * Only stores the references; no Provider is asked for a value until get() runs.
     */
    public UserModule_ProvideDownloadGlHotKeywordUseCaseFactory(UserModule module,
                                                                javax.inject.Provider<Scheduler> postExecutionThreadProvider,
                                                                javax.inject.Provider<SearchRepository> repositoryProvider,
                                                                javax.inject.Provider<ISharedPreferences> preferencesProvider) {

        this.module = module;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * No caching here: every call queries all three Providers and runs the module method, which
     * constructs a new use case.
     */
    @Override
    public DownloadGlHotKeywordUseCase get() {
        return provideDownloadGlHotKeywordUseCase(
                module, postExecutionThreadProvider.get(), repositoryProvider.get(), preferencesProvider.get());
    }

    public static UserModule_ProvideDownloadGlHotKeywordUseCaseFactory create(
            UserModule module,
            javax.inject.Provider<Scheduler> postExecutionThreadProvider,
            javax.inject.Provider<SearchRepository> repositoryProvider,
            javax.inject.Provider<ISharedPreferences> preferencesProvider) {


        return new UserModule_ProvideDownloadGlHotKeywordUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, preferencesProvider);
    }

    /**
     * Lets callers that already hold resolved values skip the Provider step; if the module
     * returned null, checkNotNullFromProvides throws a NullPointerException instead of passing it
     * on.
     */
    public static DownloadGlHotKeywordUseCase provideDownloadGlHotKeywordUseCase(
            UserModule instance,
            Scheduler postExecutionThread,
            SearchRepository repository,
            ISharedPreferences preferences) {

        return Preconditions.checkNotNullFromProvides(instance.provideDownloadGlHotKeywordUseCase(
                postExecutionThread, repository, preferences));
    }

}
