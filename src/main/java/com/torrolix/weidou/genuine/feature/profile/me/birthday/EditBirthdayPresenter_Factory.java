/*
 * Builds an EditBirthdayPresenter for dependency injection. get takes a GetLocalMeUseCase and an
 * EditBirthdayUseCase from the stored providers and passes them through newInstance to the
 * constructor. create is a static equivalent of the constructor. newInstance serves callers that
 * already hold both use cases.
 */
package com.torrolix.weidou.genuine.feature.profile.me.birthday;

import com.peldezo.domain.usecase.user.EditBirthdayUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new EditBirthdayPresenter from the current provider values.
 */
public final class EditBirthdayPresenter_Factory implements Factory<EditBirthdayPresenter> {
  /**
   * Both providers are only stored here; neither is asked for a value until get runs.
   */
  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<EditBirthdayUseCase> editBirthdayUseCaseProvider;

  public EditBirthdayPresenter_Factory(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditBirthdayUseCase> editBirthdayUseCaseProvider) {
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.editBirthdayUseCaseProvider = editBirthdayUseCaseProvider;
  }

  @Override
  public EditBirthdayPresenter get() {
    // The argument order must match the constructor: local-me use case first, birthday edit
    // second.
    return newInstance(getLocalMeUseCaseProvider.get(), editBirthdayUseCaseProvider.get());
  }

  public static EditBirthdayPresenter_Factory create(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditBirthdayUseCase> editBirthdayUseCaseProvider) {
    return new EditBirthdayPresenter_Factory(getLocalMeUseCaseProvider, editBirthdayUseCaseProvider);
  }

  /** Proxies {@link EditBirthdayPresenter#EditBirthdayPresenter} */
  public static EditBirthdayPresenter newInstance(
      GetLocalMeUseCase getLocalMeUseCase, EditBirthdayUseCase editBirthdayUseCase) {
    return new EditBirthdayPresenter(getLocalMeUseCase, editBirthdayUseCase);
  }
}
