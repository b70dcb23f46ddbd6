/*
 * Fetches one shop for the id fixed at construction and maps the ShopBean through the Mapper. Each
 * execute sends a fresh request for the same shop.
 */
package com.peldezo.domain.usecase.article;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the shop with the module's id.
 */
public class GetArticleShopUseCase extends UseCase {

    private ArticleRepository mRepository;
    private Mapper mMapper;
    private int mId;

    public GetArticleShopUseCase(Scheduler scheduler, ArticleRepository repository, Mapper mapper, int id) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        // mFromId is never read, so the paging setter has no effect here.
        return mRepository.shop(mId).map(shopBean -> mMapper.transform(shopBean));
    }
}
