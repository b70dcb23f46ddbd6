/*
 * Supplies DeleteTreasureUseCase instances on request. It pulls a Scheduler and a
 * TreasureRepository from their providers and passes them to the module's delete provider, which
 * adds the module's stored id. The static helper builds the same use case from ready-made values
 * without a factory instance, and both routes reject a null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.treasure.DeleteTreasureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class TreasureModule_ProvideDeleteTreasureUseCaseFactory
        implements Factory<DeleteTreasureUseCase> {
    /**
     * Module whose stored id ends up in every delete use case produced here.
     */
    private final TreasureModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<TreasureRepository> repositoryProvider;

    public TreasureModule_ProvideDeleteTreasureUseCaseFactory(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider) {

        this.module = module;

        this.postExecutionThreadProvider = postExecutionThreadProvider;

        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Both dependencies are fetched from their providers on every call, so this factory itself
     * keeps no instance between calls.
     */
    @Override
    public DeleteTreasureUseCase get() {
        return provideDeleteTreasureUseCase(
                module, postExecutionThreadProvider.get(), repositoryProvider.get());
    }

    /**
     * Static route to the same factory as the public constructor.
     */
    public static TreasureModule_ProvideDeleteTreasureUseCaseFactory create(
            TreasureModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<TreasureRepository> repositoryProvider) {

        return new TreasureModule_ProvideDeleteTreasureUseCaseFactory(
                module, postExecutionThreadProvider, repositoryProvider);
    }

    /**
     * Throws NullPointerException if the module method returns null, so a null never reaches the
     * code being injected.
     */
    public static DeleteTreasureUseCase provideDeleteTreasureUseCase(
            TreasureModule instance,
            Scheduler postExecutionThread,
            TreasureRepository repository) {

        return Preconditions.checkNotNullFromProvides(
                instance.provideDeleteTreasureUseCase(postExecutionThread, repository));
    }
}
