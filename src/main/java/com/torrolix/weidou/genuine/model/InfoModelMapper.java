/*
 * Builds InfoModel objects from InfoBean objects, one at a time, as a list, or as a DataListBean
 * page. The single-bean transform copies scalar fields directly, hands the author to the injected
 * UserModelMapper and builds the mall through a private overload. It also rebuilds each nested
 * list into fresh model objects, so the model shares no list with the bean except the tip list.
 * The list and page overloads just loop over the single-bean transform, so a change to how one
 * info maps applies to all three.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.InfoProductBean;
import com.peldezo.domain.bean.LabelBean;
import com.peldezo.domain.bean.LinkBean;
import com.peldezo.domain.bean.MallBean;
import com.peldezo.domain.bean.PriceCurveBean;
import com.peldezo.domain.bean.SimpleProductBean;
import com.peldezo.domain.mapper.Mapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Turns an {@link InfoBean} into an {@link InfoModel} with its author, links, labels, products
 * and price curve, and a page of info beans into a page of models.
 */
public class InfoModelMapper implements Mapper<InfoBean, InfoModel> {

    /**
     * Injected through the constructor and used only to convert the author.
     */
    private final UserModelMapper mUserModelMapper;

    @Inject
    public InfoModelMapper(UserModelMapper userModelMapper) {
        mUserModelMapper = userModelMapper;
    }

    @Override
    public InfoModel transform(InfoBean bean) {
        // A null bean maps to null, and the list overload adds that null as an element rather than
        // skipping it.
        if (bean == null) {
            return null;
        }
        InfoModel model = new InfoModel();
        model.setId(bean.getId());
        model.setSlug(bean.getSlug());
        model.setType(bean.getType());
        model.setTitle(bean.getTitle());
        model.setCoverImage(bean.getCoverImage());
        model.setInfo(bean.getInfo());
        model.setInfoDescriptionHtml(bean.getInfoDescriptionHtml());
        model.setIsAi(bean.getIsAi());
        model.setLikeNumber(bean.getLikeNumber());
        model.setCommentCount(bean.getCommentCount());
        model.setFavoCount(bean.getFavoCount());
        model.setViewCount(bean.getViewCount());
        model.setEndTime(bean.getEndTime());
        model.setPublishTime(bean.getPublishTime());
        // The server marks an expired info with isExpired 1.
        model.setExpired(bean.getIsExpired() == 1);
        model.setCountry(bean.getCountry());
        model.setYqfDealStatus(bean.getYqfDealStatus());
        model.setLocationInfo(bean.getLocationInfo());
        model.setDeliveryInfo(bean.getDeliveryInfo());
        model.setBrandId(bean.getBrandId());
        model.setBrandNameFR(bean.getBrandNameFR());
        model.setBrandImageUrl(bean.getBrandImageUrl());
        model.setSubjectName(bean.getSubjectName());
        model.setColor(bean.getColor());
        model.setHljId(bean.getHljId());
        model.setNewLabels(bean.getNewLabels());
        model.setAverage(bean.getAverage());
        model.setPriceShow(bean.getPriceShow());
        model.setPrice(bean.getPrice());
        model.setOriginalPrice(bean.getOriginalPrice());
        model.setTipList(bean.getTipList());
        // How a null or partial author is handled is left entirely to UserModelMapper.
        model.setAuthor(mUserModelMapper.transform(bean.getAuthor()));
        // Java picks the private MallBean overload by argument type, not the InfoBean transform.
        model.setMallModel(transform(bean.getMallBean()));

        // Each nested list is created before the null check, so the model gets an empty list
        // rather than null when the bean has none. The same pattern holds for the four lists
        // below.
        ArrayList<LinkModel> links = new ArrayList<>();
        if (bean.getLinkList() != null) {
            for (LinkBean linkBean : bean.getLinkList()) {
                LinkModel link = new LinkModel();
                // The link title becomes the model's description, which LinkModel.toString returns
                // for display.
                link.setDescription(linkBean.getTitle());
                link.setUrl(linkBean.getUrl());
                links.add(link);
            }
        }
        model.setLinkList(links);

        ArrayList<InfoLabelModel> labels = new ArrayList<>();
        if (bean.getLabels() != null) {
            for (LabelBean labelBean : bean.getLabels()) {
                // Only id and name are copied; the label's image URL and type stay at their
                // defaults, null and 0.
                InfoLabelModel label = new InfoLabelModel();
                label.setId(labelBean.getId());
                label.setTitle(labelBean.getName());
                labels.add(label);
            }
        }
        model.setLabels(labels);

        ArrayList<SimpleProductModel> products = new ArrayList<>();
        if (bean.getSimpleProductList() != null) {
            for (SimpleProductBean productBean : bean.getSimpleProductList()) {
                SimpleProductModel product = new SimpleProductModel();
                product.setmId(productBean.getmId());
                product.setmType(productBean.getmType());
                product.setTitle(productBean.getTitle());
                product.setBrandName(productBean.getBrandName());
                product.setCategory(productBean.getCategory());
                product.setImageUrl(productBean.getImageUrl());
                product.setClickLink(productBean.getClickLink());
                // valueOf turns a null Double into 0 before it is passed on, so a product with no
                // original price gets 0.0.
                product.setPriceOri(valueOf(productBean.getPriceOri()));
                product.setPriceDisc(valueOf(productBean.getPriceDisc()));
                products.add(product);
            }
        }
        model.setSimpleProductModels(products);

        ArrayList<InfoProductModel> infoProducts = new ArrayList<>();
        if (bean.getInfoProductList() != null) {
            for (InfoProductBean productBean : bean.getInfoProductList()) {
                InfoProductModel product = new InfoProductModel();
                product.setId(productBean.getId());
                product.setTitle(productBean.getTitle());
                // The image URL is stored even when blank, and the flag below decides visibility.
                // Null or "" gives false, while a single space still counts as a picture.
                product.setImageUrl(productBean.getImageUrl());
                // Only products with a picture are displayed.
                product.setDisplay(productBean.getImageUrl() != null && !productBean.getImageUrl().isEmpty());
                infoProducts.add(product);
            }
        }
        model.setInfoProductModels(infoProducts);

        ArrayList<PriceCurveModel> curve = new ArrayList<>();
        if (bean.getPriceCurveList() != null) {
            // One formatter serves the whole curve and uses the default locale and time zone. It
            // is local to the call because SimpleDateFormat is not thread-safe. The MM-dd pattern
            // keeps month and day only, dropping the year and time of day.
            SimpleDateFormat format = new SimpleDateFormat("MM-dd", Locale.getDefault());
            for (PriceCurveBean pointBean : bean.getPriceCurveList()) {
                PriceCurveModel point = new PriceCurveModel();
                // Date treats getTime as milliseconds since the epoch.
                point.setDate(format.format(new Date(pointBean.getTime())));
                point.setPrice(pointBean.getPrice());
                curve.add(point);
            }
        }
        model.setPriceCurveList(curve);
        return model;
    }

    /**
     * Keeps input order and size one to one; a null list gives an empty list.
     */
    public ArrayList<InfoModel> transform(List<InfoBean> beans) {
        ArrayList<InfoModel> models = new ArrayList<>();
        if (beans != null) {
            for (InfoBean bean : beans) {
                models.add(transform(bean));
            }
        }
        return models;
    }

    /**
     * The new page is built from the mapped data alone, through the single-bean transform for each
     * element.
     */
    public DataListBean<InfoModel> transform(DataListBean<InfoBean> page) {
        return new DataListBean<>(transform(page.getData()));
    }

    /**
     * Only the mall name is carried over, as the model's title.
     */
    private MallModel transform(MallBean bean) {
        if (bean == null) {
            return null;
        }
        MallModel model = new MallModel();
        model.setTitle(bean.getName());
        return model;
    }

    /**
     * Null becomes 0, and any other value is unboxed unchanged; for example, 12.5 stays 12.5.
     */
    private static double valueOf(Double value) {
        return value == null ? 0 : value;
    }
}
