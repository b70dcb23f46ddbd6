/*
 * Supplies ProfileTreasurePaginationPresenter instances for injection. get takes a
 * GetUserTreasureListUseCase from the stored provider and passes it to newInstance, which calls
 * the @Inject constructor. create is a static shortcut for the constructor.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import com.peldezo.domain.usecase.treasure.GetUserTreasureListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileTreasurePaginationPresenter_Factory implements Factory<ProfileTreasurePaginationPresenter> {
  private final Provider<GetUserTreasureListUseCase> useCaseProvider;

  public ProfileTreasurePaginationPresenter_Factory(Provider<GetUserTreasureListUseCase> useCaseProvider) {  
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ProfileTreasurePaginationPresenter get() {  
    return newInstance(useCaseProvider.get());
  }

  public static ProfileTreasurePaginationPresenter_Factory create(Provider<GetUserTreasureListUseCase> useCaseProvider) {  
    return new ProfileTreasurePaginationPresenter_Factory(useCaseProvider);
  }

  /**
   * The new presenter's mUserId is null until setUserId is called.
   */
  public static ProfileTreasurePaginationPresenter newInstance(GetUserTreasureListUseCase getUserTreasureListUseCase) {
    return new ProfileTreasurePaginationPresenter(getUserTreasureListUseCase);
  }
}
