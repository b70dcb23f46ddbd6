/*
 * Plain holder for the favourites page, with five lists and no logic. FavoModelMapper sets every
 * list to a new empty ArrayList before filling it, so a model it returns has none null. A model
 * made with the bare constructor has all five null until set.
 */
package com.torrolix.weidou.genuine.model;

import java.util.List;

/**
 * The favourites page: the user's favourite articles, infos and treasures, and hot ones.
 */
public class FavoModel {

    /**
     * The user's favourite articles and infos come from the first page given to FavoModelMapper.
     */
    private List<ArticleModel> articleModels;
    private List<InfoModel> infoModels;
    private List<TreasureModel> treasureModels;
    /**
     * FavoModelMapper fills the two hot lists only when both the favourite info and article lists
     * came out empty.
     */
    private List<ArticleModel> hotArticleModels;
    private List<InfoModel> hotInfoModels;

    public FavoModel() {
    }

    public List<ArticleModel> getArticleModels() {
        return articleModels;
    }

    public void setArticleModels(List<ArticleModel> articleModels) {
        this.articleModels = articleModels;
    }

    public List<InfoModel> getInfoModels() {
        return infoModels;
    }

    public void setInfoModels(List<InfoModel> infoModels) {
        this.infoModels = infoModels;
    }

    public List<TreasureModel> getTreasureModels() {
        return treasureModels;
    }

    public void setTreasureModels(List<TreasureModel> treasureModels) {
        this.treasureModels = treasureModels;
    }

    public List<ArticleModel> getHotArticleModels() {
        return hotArticleModels;
    }

    public void setHotArticleModels(List<ArticleModel> hotArticleModels) {
        this.hotArticleModels = hotArticleModels;
    }

    public List<InfoModel> getHotInfoModels() {
        return hotInfoModels;
    }

    public void setHotInfoModels(List<InfoModel> hotInfoModels) {
        this.hotInfoModels = hotInfoModels;
    }
}
