/*
 * Builds PostTopicPresenter objects for Dagger from a stored provider of GetTopicsUseCase; create
 * wraps a provider in a new factory.
 */
package com.torrolix.weidou.genuine.feature.treasure.post.topic;

import com.peldezo.domain.usecase.treasure.GetTopicsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostTopicPresenter_Factory implements Factory<PostTopicPresenter> {
  private final Provider<GetTopicsUseCase> getTopicsUseCaseProvider;

  public PostTopicPresenter_Factory(Provider<GetTopicsUseCase> getTopicsUseCaseProvider) {
    this.getTopicsUseCaseProvider = getTopicsUseCaseProvider;
  }

  @Override
  public PostTopicPresenter get() {
    // Each get() asks the provider for a use case and hands it to newInstance, so every call
    // builds a new presenter.
    return newInstance(getTopicsUseCaseProvider.get());
  }

  public static PostTopicPresenter_Factory create(
      Provider<GetTopicsUseCase> getTopicsUseCaseProvider) {
    return new PostTopicPresenter_Factory(getTopicsUseCaseProvider);
  }

  public static PostTopicPresenter newInstance(GetTopicsUseCase getTopicsUseCase) {
    return new PostTopicPresenter(getTopicsUseCase);
  }
}
