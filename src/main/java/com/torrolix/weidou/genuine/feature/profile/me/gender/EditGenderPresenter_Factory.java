/*
 * Builds EditGenderPresenter instances for the dependency graph. create only wraps the two
 * use-case providers. get pulls a GetLocalMeUseCase and an EditGenderUseCase from those providers
 * on each call and passes them to newInstance, which calls the injectable constructor.
 */
package com.torrolix.weidou.genuine.feature.profile.me.gender;

import com.peldezo.domain.usecase.user.EditGenderUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditGenderPresenter_Factory implements Factory<EditGenderPresenter> {
  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<EditGenderUseCase> editGenderUseCaseProvider;

  public EditGenderPresenter_Factory(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditGenderUseCase> editGenderUseCaseProvider) {
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.editGenderUseCaseProvider = editGenderUseCaseProvider;
  }

  @Override
  public EditGenderPresenter get() {
    // Each call builds a new presenter, and nothing is cached here. Use-case instances are shared
    // only if their providers are scoped.
    return newInstance(
        getLocalMeUseCaseProvider.get(), editGenderUseCaseProvider.get());
  }

  public static EditGenderPresenter_Factory create(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditGenderUseCase> editGenderUseCaseProvider) {
    // Stores the providers without calling them, so no use case is created until get runs.
    return new EditGenderPresenter_Factory(getLocalMeUseCaseProvider, editGenderUseCaseProvider);
  }

  /** Proxies {@link EditGenderPresenter#EditGenderPresenter} */
  public static EditGenderPresenter newInstance(
      GetLocalMeUseCase getLocalMeUseCase, EditGenderUseCase editGenderUseCase) {
    return new EditGenderPresenter(getLocalMeUseCase, editGenderUseCase);
  }
}
