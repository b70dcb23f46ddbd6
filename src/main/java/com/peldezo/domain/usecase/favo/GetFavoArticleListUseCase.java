package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.Arrays;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the favourite articles together with the hot articles shown under them. The mapper gets
 * both pages as a list, favourites first: [favourite articles, hot articles].
 */
public class GetFavoArticleListUseCase extends UseCase {

    private FavoRepository mFavoRepository;
    private ArticleRepository mArticleRepository;
    private Mapper mMapper;

    public GetFavoArticleListUseCase(Scheduler scheduler, FavoRepository favoRepository, ArticleRepository articleRepository, Mapper mapper) {
        super(scheduler);
        mFavoRepository = favoRepository;
        mArticleRepository = articleRepository;
        mMapper = mapper;
    }

    @Override
    protected Observable buildObservable() {
        return Observable.zip(mFavoRepository.articles(), mArticleRepository.hotArticles(),
                (favos, hots) -> mMapper.transform(Arrays.asList(favos, hots)));
    }
}
