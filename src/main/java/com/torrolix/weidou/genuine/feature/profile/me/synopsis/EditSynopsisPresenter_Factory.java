/*
 * Factory that builds a new EditSynopsisPresenter on each get(), taking both use cases from their
 * providers at that moment. create wraps the two providers. newInstance calls the constructor
 * directly, so a presenter can also be built from ready use cases without any providers.
 */
package com.torrolix.weidou.genuine.feature.profile.me.synopsis;

import com.peldezo.domain.usecase.user.EditSynopsisUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditSynopsisPresenter_Factory implements Factory<EditSynopsisPresenter> {
  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<EditSynopsisUseCase> editSynopsisUseCaseProvider;

  public EditSynopsisPresenter_Factory(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditSynopsisUseCase> editSynopsisUseCaseProvider) {
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.editSynopsisUseCaseProvider = editSynopsisUseCaseProvider;
  }

  @Override
  public EditSynopsisPresenter get() {
    // Each call asks both providers again, so whether use cases are shared depends on how those
    // providers are scoped.
    return newInstance(
        getLocalMeUseCaseProvider.get(), editSynopsisUseCaseProvider.get());
  }

  public static EditSynopsisPresenter_Factory create(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditSynopsisUseCase> editSynopsisUseCaseProvider) {
    // Equivalent to calling the constructor with the same two providers.
    return new EditSynopsisPresenter_Factory(getLocalMeUseCaseProvider, editSynopsisUseCaseProvider);
  }

  /**
   * Proxies to {@link EditSynopsisPresenter#EditSynopsisPresenter(GetLocalMeUseCase,
   * EditSynopsisUseCase)}.
   */
  public static EditSynopsisPresenter newInstance(
      GetLocalMeUseCase getLocalUserUseCase, EditSynopsisUseCase editSynopsisUseCase) {
    return new EditSynopsisPresenter(getLocalUserUseCase, editSynopsisUseCase);
  }
}
