package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Maps what the favourites use cases load. A pair of pages (the user's favourites, then the hot
 * items shown when there are none) becomes one {@link FavoModel}; a single favourite treasure or
 * second-hand item becomes its model.
 */
public class FavoModelMapper implements Mapper<Object, Object> {

    private final ArticleModelMapper mArticleModelMapper;

    private final InfoModelMapper mInfoModelMapper;

    private final TreasureModelMapper mTreasureModelMapper;

    private final SecondhandModelMapper mSecondhandModelMapper;

    @Inject
    public FavoModelMapper(ArticleModelMapper articleModelMapper, InfoModelMapper infoModelMapper,
                           TreasureModelMapper treasureModelMapper, SecondhandModelMapper secondhandModelMapper) {
        mArticleModelMapper = articleModelMapper;
        mInfoModelMapper = infoModelMapper;
        mTreasureModelMapper = treasureModelMapper;
        mSecondhandModelMapper = secondhandModelMapper;
    }

    @Override
    public Object transform(Object bean) {
        if (bean instanceof TreasureBean) {
            return mTreasureModelMapper.transform((TreasureBean) bean);
        }
        if (bean instanceof SecondhandBean.SecondhandBeanBean) {
            return mSecondhandModelMapper.transform((SecondhandBean.SecondhandBeanBean) bean);
        }
        if (bean instanceof List) {
            List<?> pages = (List<?>) bean;
            FavoModel model = new FavoModel();
            model.setInfoModels(new ArrayList<>());
            model.setArticleModels(new ArrayList<>());
            model.setTreasureModels(new ArrayList<>());
            model.setHotInfoModels(new ArrayList<>());
            model.setHotArticleModels(new ArrayList<>());
            add(model, pages.isEmpty() ? null : pages.get(0), false);
            // The hot items stand in for an empty favourite list (the list shows them under its
            // empty view, and edit mode is offered only without them).
            if (model.getInfoModels().isEmpty() && model.getArticleModels().isEmpty()) {
                add(model, pages.size() < 2 ? null : pages.get(1), true);
            }
            return model;
        }
        throw new IllegalArgumentException("No favourite model for " + bean);
    }

    /**
     * Adds each info or article of the page to the favourite or the hot lists.
     */
    private void add(FavoModel model, Object page, boolean hot) {
        if (!(page instanceof DataListBean) || ((DataListBean<?>) page).getData() == null) {
            return;
        }
        for (Object item : ((DataListBean<?>) page).getData()) {
            if (item instanceof InfoBean) {
                InfoModel info = mInfoModelMapper.transform((InfoBean) item);
                (hot ? model.getHotInfoModels() : model.getInfoModels()).add(info);
            } else if (item instanceof ArticleBean) {
                ArticleModel article = mArticleModelMapper.transform((ArticleBean) item);
                (hot ? model.getHotArticleModels() : model.getArticleModels()).add(article);
            }
        }
    }
}
