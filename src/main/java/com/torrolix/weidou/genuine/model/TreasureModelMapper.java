/*
 * Maps a TreasureBean field by field into a TreasureModel. The creator goes through
 * UserModelMapper and recent comments through CommentModelMapper. Links, recommended products and
 * topics are converted in local loops. The image, link, product and topic lists always come out
 * non-null, empty when the bean had none. TopicModelMapper also uses transformTopic here to copy a
 * topic's own fields.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.LinkBeanD;
import com.peldezo.domain.bean.RecoProductBean;
import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns a {@link TreasureBean} into a {@link TreasureModel} with its creator, links, comments,
 * recommended products and topics, and a page of treasure beans into a page of models.
 */
public class TreasureModelMapper implements Mapper<TreasureBean, TreasureModel> {

    private final UserModelMapper mUserModelMapper;

    private final CommentModelMapper mCommentModelMapper;

    @Inject
    public TreasureModelMapper(UserModelMapper userModelMapper, CommentModelMapper commentModelMapper) {
        mUserModelMapper = userModelMapper;
        mCommentModelMapper = commentModelMapper;
    }

    @Override
    public TreasureModel transform(TreasureBean bean) {
        // A null bean yields null, and the list overload passes such nulls through as null
        // entries.
        if (bean == null) {
            return null;
        }
        TreasureModel model = new TreasureModel();
        model.setId(bean.getId());
        model.setType(bean.getType());
        model.setTitle(bean.getTitle());
        model.setDesc(bean.getDesc());
        model.setCoverImageUrl(bean.getCoverImageUrl());
        model.setWidth(bean.getWidth());
        model.setHeight(bean.getHeight());
        model.setLikeCount(bean.getLikeCount());
        model.setCommentCount(bean.getCommentCount());
        model.setFavoCount(bean.getFavoCount());
        model.setViewCount(bean.getViewCount());
        model.setCity(bean.getCity());
        model.setSecondCountry(bean.getSecondCountry());
        model.setLabelId(bean.getLabelId());
        model.setLabelName(bean.getLableName());
        model.setAddTime(bean.getAddTime());
        model.setCreator(mUserModelMapper.transform(bean.getCreator()));
        // A missing image list becomes a new empty list. Otherwise the model keeps the list object
        // the bean's getter returned, with no copy made here.
        model.setImageList(bean.getImageList() == null ? new ArrayList<>() : bean.getImageList());
        model.setRecentCommentList(mCommentModelMapper.transform(bean.getRecentCommentList()));

        // Each LinkBeanD becomes a Link whose name is the bean's title and whose url is the bean's
        // url. A null link list gives an empty list.
        ArrayList<Link> links = new ArrayList<>();
        if (bean.getLinkList() != null) {
            for (LinkBeanD linkBean : bean.getLinkList()) {
                Link link = new Link();
                link.setName(linkBean.getTitle());
                link.setUrl(linkBean.getUrl());
                links.add(link);
            }
        }
        model.setLinkList(links);

        ArrayList<RecoProductModel> products = new ArrayList<>();
        if (bean.getRecoProductBeanList() != null) {
            for (RecoProductBean productBean : bean.getRecoProductBeanList()) {
                products.add(transformRecoProduct(productBean));
            }
        }
        model.setRecoProductModels(products);

        ArrayList<TopicModel> topics = new ArrayList<>();
        if (bean.getTopicBeans() != null) {
            for (TopicBean topicBean : bean.getTopicBeans()) {
                // transformTopic drops the topic's treasures, so a treasure's topics never hold
                // treasures of their own.
                topics.add(transformTopic(topicBean));
            }
        }
        model.setTopicBeans(topics);
        return model;
    }

    /**
     * Maps a page in order. Null input gives an empty list, and a null element gives a null entry;
     * for example, [a, null] becomes [model of a, null].
     */
    public ArrayList<TreasureModel> transform(List<TreasureBean> beans) {
        ArrayList<TreasureModel> models = new ArrayList<>();
        if (beans != null) {
            for (TreasureBean bean : beans) {
                models.add(transform(bean));
            }
        }
        return models;
    }

    /**
     * A topic without its treasures, as a treasure lists the topics it belongs to.
     */
    TopicModel transformTopic(TopicBean bean) {
        // The bean must not be null, since its getters are called directly. treasureModels and img
        // stay null.
        TopicModel model = new TopicModel();
        model.setId(bean.getId());
        model.setTitle(bean.getTitle());
        model.setDesc(bean.getDesc());
        model.setCoverImageUrl(bean.getCoverImageUrl());
        model.setItemsCount(bean.getItemsCount());
        model.setItemsViewCount(bean.getItemsViewCount());
        return model;
    }

    /**
     * The product carries one price, so the original and the discounted price are the same.
     */
    private RecoProductModel transformRecoProduct(RecoProductBean bean) {
        RecoProductModel model = new RecoProductModel();
        model.setTitle(bean.getTitle());
        model.setImageUrl(bean.getImageUrl());
        model.setClickLink(bean.getClickLink());
        // Example: a price of " 12.50 " is trimmed and parsed to 12.5, which becomes both priceOri
        // and priceDisc.
        double price = parsePrice(bean.getPrice());
        model.setPriceOri(price);
        model.setPriceDisc(price);
        return model;
    }

    /**
     * Never throws for bad text. Null gives 0, and text that Double.parseDouble rejects, such as
     * "12,5", also gives 0, so that result cannot be told apart from a real zero price.
     */
    private static double parsePrice(String price) {
        if (price == null) {
            return 0;
        }
        try {
            return Double.parseDouble(price.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
