/*
 * Wires DownloadHotKeywordUseCase into the dependency graph through
 * UserModule.provideDownloadHotKeywordUseCase. The module and three Providers (Scheduler,
 * SearchRepository, ISharedPreferences) are stored at construction. get() resolves each Provider
 * in that order and routes the values through the static helper, whose non-null check turns a null
 * from the module into an exception.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.DownloadHotKeywordUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class UserModule_ProvideDownloadHotKeywordUseCaseFactory implements Factory<DownloadHotKeywordUseCase> {
    /**
     * Module instance holding the provide method that does the actual construction.
     */
    private final UserModule module;

    private final javax.inject.Provider<Scheduler> postExecutionThreadProvider;

    private final javax.inject.Provider<SearchRepository> repositoryProvider;

    private final javax.inject.Provider<ISharedPreferences> preferencesProvider;

    public UserModule_ProvideDownloadHotKeywordUseCaseFactory(UserModule module,
                                                              javax.inject.Provider<Scheduler> postExecutionThreadProvider,
                                                              javax.inject.Provider<SearchRepository> repositoryProvider,
                                                              javax.inject.Provider<ISharedPreferences> preferencesProvider) {

        this.module = module;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each invocation yields a fresh use case, since neither this method nor the module method
     * keeps the result.
     */
    @Override
    public DownloadHotKeywordUseCase get() {
        return provideDownloadHotKeywordUseCase(
                module, postExecutionThreadProvider.get(), repositoryProvider.get(), preferencesProvider.get());
    }

    /**
     * Static factory method equivalent to calling the constructor with the same four arguments.
     */
    public static UserModule_ProvideDownloadHotKeywordUseCaseFactory create(
            UserModule module,
            javax.inject.Provider<Scheduler> postExecutionThreadProvider,
            javax.inject.Provider<SearchRepository> repositoryProvider,
            javax.inject.Provider<ISharedPreferences> preferencesProvider) {


        return new UserModule_ProvideDownloadHotKeywordUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider, preferencesProvider);
    }

    /**
     * Passes the arguments straight to the module in the same order and returns the result only if
     * it is non-null.
     */
    public static DownloadHotKeywordUseCase provideDownloadHotKeywordUseCase(
            UserModule instance,
            Scheduler postExecutionThread,
            SearchRepository repository,
            ISharedPreferences preferences) {

        return Preconditions.checkNotNullFromProvides(instance.provideDownloadHotKeywordUseCase(
                postExecutionThread, repository, preferences));
    }

}
