/*
 * Dagger factory for TopicListPaginationPresenter. get asks the GetTopicUseCase provider for a use
 * case and constructs a new presenter from it on every call. newInstance does the same
 * construction without a provider, for callers that already hold a use case.
 */
package com.torrolix.weidou.genuine.feature.topic;

import com.peldezo.domain.usecase.treasure.GetTopicUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicListPaginationPresenter_Factory implements Factory<TopicListPaginationPresenter> {
  private final Provider<GetTopicUseCase> useCaseProvider;

  public TopicListPaginationPresenter_Factory(Provider<GetTopicUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public TopicListPaginationPresenter get() {
    return newInstance(useCaseProvider.get());
  }

  public static TopicListPaginationPresenter_Factory create(Provider<GetTopicUseCase> useCaseProvider) {
    return new TopicListPaginationPresenter_Factory(useCaseProvider);
  }

  public static TopicListPaginationPresenter newInstance(GetTopicUseCase getTopicUseCase) {
    return new TopicListPaginationPresenter(getTopicUseCase);
  }
}
