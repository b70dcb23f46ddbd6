/*
 * Supplies ProfilePresenter instances for injection. get takes a GetProfileUseCase and a
 * GetUserTreasureListUseCase from the stored providers and passes them to newInstance, which calls
 * the presenter's @Inject constructor. create and the constructor only keep the providers. Nothing
 * is cached here, so each get call builds a new presenter.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import com.peldezo.domain.usecase.treasure.GetUserTreasureListUseCase;
import com.peldezo.domain.usecase.user.GetProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final Provider<GetProfileUseCase> getProfileUseCaseProvider;

  private final Provider<GetUserTreasureListUseCase> getUserTreasureListUseCaseProvider;

  public ProfilePresenter_Factory(
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetUserTreasureListUseCase> getUserTreasureListUseCaseProvider) {  
    this.getProfileUseCaseProvider = getProfileUseCaseProvider;
    this.getUserTreasureListUseCaseProvider = getUserTreasureListUseCaseProvider;
  }

  @Override
  public ProfilePresenter get() {  
    return newInstance(getProfileUseCaseProvider.get(), getUserTreasureListUseCaseProvider.get());
  }

  public static ProfilePresenter_Factory create(
      Provider<GetProfileUseCase> getProfileUseCaseProvider,
      Provider<GetUserTreasureListUseCase> getUserTreasureListUseCaseProvider) {  
    return new ProfilePresenter_Factory(getProfileUseCaseProvider, getUserTreasureListUseCaseProvider);
  }

  /**
   * Builds a presenter from use cases the caller already holds, with no providers involved.
   */
  public static ProfilePresenter newInstance(GetProfileUseCase getProfileUseCase,
      GetUserTreasureListUseCase getUserTreasureListUseCase) {
    return new ProfilePresenter(getProfileUseCase, getUserTreasureListUseCase);
  }
}
