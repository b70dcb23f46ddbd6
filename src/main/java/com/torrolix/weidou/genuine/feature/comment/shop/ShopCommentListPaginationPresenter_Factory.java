/*
 * Dagger factory that builds a ShopCommentListPaginationPresenter from a provider of
 * GetShopCommentUseCase.
 */
package com.torrolix.weidou.genuine.feature.comment.shop;

import com.peldezo.domain.usecase.comment.GetShopCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopCommentListPaginationPresenter_Factory implements Factory<ShopCommentListPaginationPresenter> {
  private final Provider<GetShopCommentUseCase> useCaseProvider;

  public ShopCommentListPaginationPresenter_Factory(Provider<GetShopCommentUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ShopCommentListPaginationPresenter get() {
    // Each call pulls a use case from the provider and constructs a new presenter; any reuse per
    // activity comes from the component's scoping, not from this factory.
    return newInstance(useCaseProvider.get());
  }

  public static ShopCommentListPaginationPresenter_Factory create(Provider<GetShopCommentUseCase> useCaseProvider) {
    return new ShopCommentListPaginationPresenter_Factory(useCaseProvider);
  }

  public static ShopCommentListPaginationPresenter newInstance(GetShopCommentUseCase gscuc) {
    return new ShopCommentListPaginationPresenter(gscuc);
  }
}
