/*
 * Creates EditNamePresenter instances for the dependency graph. create keeps the two use-case
 * providers. get draws a GetLocalMeUseCase and an EditNameUseCase from them on each call and
 * passes both to newInstance, which runs the injectable constructor.
 */
package com.torrolix.weidou.genuine.feature.profile.me.name;

import com.peldezo.domain.usecase.user.EditNameUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditNamePresenter_Factory implements Factory<EditNamePresenter> {
  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<EditNameUseCase> editNameUseCaseProvider;

  public EditNamePresenter_Factory(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditNameUseCase> editNameUseCaseProvider) {
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.editNameUseCaseProvider = editNameUseCaseProvider;
  }

  @Override
  public EditNamePresenter get() {
    // A new presenter is built on every call, and this factory holds no instance.
    return newInstance(getLocalMeUseCaseProvider.get(), editNameUseCaseProvider.get());
  }

  public static EditNamePresenter_Factory create(
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EditNameUseCase> editNameUseCaseProvider) {
    // Only stores the providers. Nothing is created until get is called.
    return new EditNamePresenter_Factory(getLocalMeUseCaseProvider, editNameUseCaseProvider);
  }

  /** Proxies {@link EditNamePresenter#EditNamePresenter} */
  public static EditNamePresenter newInstance(
      GetLocalMeUseCase getLocalMeUseCase, EditNameUseCase editNameUseCase) {
    return new EditNamePresenter(getLocalMeUseCase, editNameUseCase);
  }
}
