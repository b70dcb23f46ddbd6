/*
 * Builds a MyProfilePresenter for dependency injection. get pulls a GetLocalMeUseCase, a
 * LogoutUseCase and an EditPictureUseCase from the three stored providers and passes them to
 * newInstance. newInstance calls the presenter's constructor with them in that order. create is a
 * static equivalent of the constructor. newInstance can also be called directly when the three use
 * cases are already at hand, with no providers involved.
 */
package com.torrolix.weidou.genuine.feature.profile.me;

import com.peldezo.domain.usecase.user.EditPictureUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new MyProfilePresenter from the current provider values.
 */
public final class MyProfilePresenter_Factory implements Factory<MyProfilePresenter> {
  /**
   * The three providers are only stored here; none is asked for a value until get runs.
   */
  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<EditPictureUseCase> editPictureUseCaseProvider;

  public MyProfilePresenter_Factory(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<EditPictureUseCase> editPictureUseCaseProvider) {
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.editPictureUseCaseProvider = editPictureUseCaseProvider;
  }

  @Override
  public MyProfilePresenter get() {
    // The argument order has to match the presenter's constructor: local-me use case first, logout
    // second, picture edit third.
    return newInstance(getLocalMeUseCaseProvider.get(), logoutUseCaseProvider.get(),
        editPictureUseCaseProvider.get());
  }

  public static MyProfilePresenter_Factory create(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<EditPictureUseCase> editPictureUseCaseProvider) {
    // Static entry point equivalent to the constructor, taking the providers in the same order.
    return new MyProfilePresenter_Factory(getLocalMeUseCaseProvider, logoutUseCaseProvider,
        editPictureUseCaseProvider);
  }

  /** Proxies {@link MyProfilePresenter#MyProfilePresenter} */
  public static MyProfilePresenter newInstance(GetLocalMeUseCase getLocalMeUseCase,
      LogoutUseCase logoutUseCase, EditPictureUseCase editPictureUseCase) {
    return new MyProfilePresenter(getLocalMeUseCase, logoutUseCase, editPictureUseCase);
  }
}
