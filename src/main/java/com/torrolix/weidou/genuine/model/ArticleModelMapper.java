/*
 * Copies an ArticleBean field by field into a new ArticleModel and hands the nested author to the
 * injected UserModelMapper. The list overload runs the single-bean transform on each element in
 * order.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.ArticleBean;
import com.peldezo.domain.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns an {@link ArticleBean} into an {@link ArticleModel}, with its author, and a page of
 * article beans into a page of models.
 */
public class ArticleModelMapper implements Mapper<ArticleBean, ArticleModel> {

    private final UserModelMapper mUserModelMapper;

    @Inject
    public ArticleModelMapper(UserModelMapper userModelMapper) {
        mUserModelMapper = userModelMapper;
    }

    @Override
    public ArticleModel transform(ArticleBean bean) {
        // A null bean maps to null, not to an empty model.
        if (bean == null) {
            return null;
        }
        ArticleModel model = new ArticleModel();
        model.setId(bean.getId());
        model.setSlug(bean.getSlug());
        model.setCoverImageUrl(bean.getCoverImageUrl());
        model.setTitle(bean.getTitle());
        model.setIntro(bean.getIntro());
        model.setCreatedTime(bean.getCreatedTime());
        model.setLastUpdatedTime(bean.getLastUpdatedTime());
        model.setPublishTime(bean.getPublishTime());
        model.setLikeCount(bean.getLikeCount());
        model.setViewCount(bean.getViewCount());
        model.setCommentCount(bean.getCommentCount());
        model.setFavoCount(bean.getFavoCount());
        model.setInfo(bean.getInfo());
        model.setTopLabel(bean.getTopLabel());
        model.setHljId(bean.getHljId());
        // setLabels stores whatever list getLables returns, without copying it here.
        model.setLabels(bean.getLables());
        model.setAuthor(mUserModelMapper.transform(bean.getAuthor()));
        return model;
    }

    public ArrayList<ArticleModel> transform(List<ArticleBean> beans) {
        ArrayList<ArticleModel> models = new ArrayList<>();
        // A null list gives an empty list, never null. A null element becomes a null entry, so the
        // output size equals the input size.
        if (beans != null) {
            for (ArticleBean bean : beans) {
                models.add(transform(bean));
            }
        }
        return models;
    }
}
