/*
 * Exposes EditCityUseCase to the graph via UserModule.provideEditCityUseCase. The module and five
 * Providers, for the scheduler, UserRepository, ISharedPreferences, Gson and UserModelMapper, are
 * stored when the factory is created. get() draws one value from each Provider and passes them
 * through the static helper. That helper calls the module and throws if the module returns null.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.google.gson.Gson;
import com.torrolix.weidou.genuine.model.UserModelMapper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.user.EditCityUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import rx.Scheduler;

public final class UserModule_ProvideEditCityUseCaseFactory implements Factory<EditCityUseCase> {
    private final UserModule module;

    /**
     * Provides the Scheduler that becomes the use case's first constructor argument.
     */
    private final javax.inject.Provider<Scheduler> postExecutionThreadProvider;

    private final javax.inject.Provider<UserRepository> repositoryProvider;

    /**
     * Source of the ISharedPreferences handed to the use case third, after the repository.
     */
    private final javax.inject.Provider<ISharedPreferences> preferencesProvider;

    private final javax.inject.Provider<Gson> gsonProvider;

    private final javax.inject.Provider<UserModelMapper> mapperProvider;

    /**
     * Stores references only; dependencies are resolved lazily inside get().
     */
    public UserModule_ProvideEditCityUseCaseFactory(UserModule module,
                                                    javax.inject.Provider<Scheduler> postExecutionThreadProvider,
                                                    javax.inject.Provider<UserRepository> repositoryProvider,
                                                    javax.inject.Provider<ISharedPreferences> preferencesProvider,
                                                    javax.inject.Provider<Gson> gsonProvider,
                                                    javax.inject.Provider<UserModelMapper> mapperProvider) {

        this.module = module;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Builds a new use case per call; the Providers are queried in the same order as the module
     * method's parameters.
     */
    @Override
    public EditCityUseCase get() {
        return provideEditCityUseCase(
                module,
                postExecutionThreadProvider.get(),
                repositoryProvider.get(),
                preferencesProvider.get(),
                gsonProvider.get(),
                mapperProvider.get());
    }

    /**
     * Equivalent to the public constructor, offered as a static method.
     */
    public static UserModule_ProvideEditCityUseCaseFactory create(
            UserModule module,
            javax.inject.Provider<Scheduler> postExecutionThreadProvider,
            javax.inject.Provider<UserRepository> repositoryProvider,
            javax.inject.Provider<ISharedPreferences> preferencesProvider,
            javax.inject.Provider<Gson> gsonProvider,
            javax.inject.Provider<UserModelMapper> mapperProvider) {


        return new UserModule_ProvideEditCityUseCaseFactory(
                module,
                postExecutionThreadProvider,
                repositoryProvider,
                preferencesProvider,
                gsonProvider,
                mapperProvider);
    }

    /**
     * Can be called without a factory instance when the dependencies are already at hand; the
     * module's result goes through checkNotNullFromProvides, so a null turns into an exception
     * rather than a return value.
     */
    public static EditCityUseCase provideEditCityUseCase(
            UserModule instance,
            Scheduler postExecutionThread,
            UserRepository repository,
            ISharedPreferences preferences,
            Gson gson,
            UserModelMapper mapper) {

        return Preconditions.checkNotNullFromProvides(instance.provideEditCityUseCase(
                postExecutionThread,
                repository,
                preferences,
                gson,
                mapper));
    }

}
