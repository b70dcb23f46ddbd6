/*
 * Flattens a search answer into one mixed ArrayList<Object>. Each section goes to its own mapper,
 * and the results are appended in a fixed order. The list carries no section markers, so an
 * element's kind is known only from its class.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.SearchBean;
import com.peldezo.domain.mapper.Mapper;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Turns a search answer into one list of models: the infos found, then the articles, then the
 * treasures.
 */
public class SearchModelMapper implements Mapper<SearchBean, ArrayList<Object>> {

    private final InfoModelMapper mInfoModelMapper;

    private final ArticleModelMapper mArticleModelMapper;

    private final TreasureModelMapper mTreasureModelMapper;

    @Inject
    public SearchModelMapper(InfoModelMapper infoModelMapper, ArticleModelMapper articleModelMapper,
                             TreasureModelMapper treasureModelMapper) {
        mInfoModelMapper = infoModelMapper;
        mArticleModelMapper = articleModelMapper;
        mTreasureModelMapper = treasureModelMapper;
    }

    /**
     * Requires a non-null bean. Each sub-mapper must also return a non-null list, because addAll
     * throws on null.
     */
    @Override
    public ArrayList<Object> transform(SearchBean bean) {
        ArrayList<Object> models = new ArrayList<>();
        models.addAll(mInfoModelMapper.transform(bean.getInfoBeans()));
        models.addAll(mArticleModelMapper.transform(bean.getArticleBeans()));
        models.addAll(mTreasureModelMapper.transform(bean.getTreasureBeans()));
        return models;
    }
}
