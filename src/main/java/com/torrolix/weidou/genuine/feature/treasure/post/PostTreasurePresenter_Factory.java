/*
 * Builds PostTreasurePresenter objects for Dagger from two use-case providers. get asks both
 * providers for a value on every call and passes them to newInstance, which calls the presenter's
 * constructor, so each get yields a new presenter.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import com.peldezo.domain.usecase.treasure.GetLableListUserCase;
import com.peldezo.domain.usecase.treasure.PostTreasureUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostTreasurePresenter_Factory implements Factory<PostTreasurePresenter> {
  private final Provider<PostTreasureUseCase> postTreasureUseCaseProvider;

  private final Provider<GetLableListUserCase> getLableListUserCaseProvider;

  public PostTreasurePresenter_Factory(
      Provider<PostTreasureUseCase> postTreasureUseCaseProvider,
      Provider<GetLableListUserCase> getLableListUserCaseProvider) {
    this.postTreasureUseCaseProvider = postTreasureUseCaseProvider;
    this.getLableListUserCaseProvider = getLableListUserCaseProvider;
  }

  /**
   * Calls each provider again on every call, so whether the use cases are shared depends on their
   * scoping.
   */
  @Override
  public PostTreasurePresenter get() {
    return newInstance(postTreasureUseCaseProvider.get(), getLableListUserCaseProvider.get());
  }

  public static PostTreasurePresenter_Factory create(
      Provider<PostTreasureUseCase> postTreasureUseCaseProvider,
      Provider<GetLableListUserCase> getLableListUserCaseProvider) {
    return new PostTreasurePresenter_Factory(postTreasureUseCaseProvider, getLableListUserCaseProvider);
  }

  /**
   * Static constructor path that can be used without a factory instance.
   */
  public static PostTreasurePresenter newInstance(PostTreasureUseCase postTreasureUseCase,
      GetLableListUserCase getLableListUserCase) {
    return new PostTreasurePresenter(postTreasureUseCase, getLableListUserCase);
  }
}
