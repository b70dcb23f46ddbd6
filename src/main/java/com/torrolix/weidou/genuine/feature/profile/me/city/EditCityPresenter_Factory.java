/*
 * Builds an EditCityPresenter for dependency injection. get takes a GetLocalMeUseCase and an
 * EditCityUseCase from the stored providers and passes them through newInstance to the
 * constructor. create is a static equivalent of the constructor. newInstance serves callers that
 * already hold both use cases.
 */
package com.torrolix.weidou.genuine.feature.profile.me.city;

import com.peldezo.domain.usecase.user.EditCityUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new EditCityPresenter from the current provider values.
 */
public final class EditCityPresenter_Factory implements Factory<EditCityPresenter> {
  /**
   * Both providers are only stored here; neither is asked for a value until get runs.
   */
  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<EditCityUseCase> editCityUseCaseProvider;

  public EditCityPresenter_Factory(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditCityUseCase> editCityUseCaseProvider) {
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.editCityUseCaseProvider = editCityUseCaseProvider;
  }

  @Override
  public EditCityPresenter get() {
    // The argument order must match the constructor: local-me use case first, city edit second.
    return newInstance(getLocalMeUseCaseProvider.get(), editCityUseCaseProvider.get());
  }

  public static EditCityPresenter_Factory create(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditCityUseCase> editCityUseCaseProvider) {
    return new EditCityPresenter_Factory(getLocalMeUseCaseProvider, editCityUseCaseProvider);
  }

  /** Proxies {@link EditCityPresenter#EditCityPresenter} */
  public static EditCityPresenter newInstance(
      GetLocalMeUseCase getLocalMeUseCase, EditCityUseCase editCityUseCase) {
    return new EditCityPresenter(getLocalMeUseCase, editCityUseCase);
  }
}
