/*
 * Copies a server second-hand item into a SecondhandModel. The creator goes through
 * UserModelMapper and the recent comments through CommentModelMapper. The item's option lists
 * arrive as plain titles and become ListModels marked as chosen. A list overload maps a whole
 * page. A null input gives null for a single item but an empty list for the list form.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns a second-hand item into a {@link SecondhandModel} with its creator and recent comments.
 * The item's type, degree and other options come as titles; each becomes a chosen
 * {@link ListModel}.
 */
public class SecondhandModelMapper implements Mapper<SecondhandBean.SecondhandBeanBean, SecondhandModel> {

    private final UserModelMapper mUserModelMapper;

    private final CommentModelMapper mCommentModelMapper;

    @Inject
    public SecondhandModelMapper(UserModelMapper userModelMapper, CommentModelMapper commentModelMapper) {
        mUserModelMapper = userModelMapper;
        mCommentModelMapper = commentModelMapper;
    }

    @Override
    public SecondhandModel transform(SecondhandBean.SecondhandBeanBean bean) {
        if (bean == null) {
            return null;
        }
        SecondhandModel model = new SecondhandModel();
        model.setId(bean.getId());
        model.setTitle(bean.getTitle());
        model.setDesc(bean.getDesc());
        model.setPrice(bean.getPrice());
        model.setCity(bean.getCity());
        model.setCountry(bean.getCountry());
        model.setStatus(bean.getStatus());
        model.setHandDeliver(bean.getHandDeliver());
        model.setMail(bean.getMail());
        model.setPhone(bean.getPhone());
        model.setEmail(bean.getEmail());
        model.setWechat(bean.getWechat());
        model.setViewCount(bean.getViewCount());
        model.setCommentCount(bean.getCommentCount());
        model.setFavoCount(bean.getFavoCount());
        model.setPublishTime(bean.getPublishTime());
        model.setUpdateTime(bean.getUpdateTime());
        model.setCreator(mUserModelMapper.transform(bean.getCreator()));
        // Copies the image list so later edits to the model do not touch the bean; a null list
        // becomes an empty one.
        model.setImageList(bean.getImageList() == null ? new ArrayList<>() : new ArrayList<>(bean.getImageList()));
        model.setTypeList(chosen(bean.getTypeList()));
        model.setDegreeList(chosen(bean.getDegreeList()));
        model.setOtherList(chosen(bean.getOtherList()));
        // Comment lists go through CommentModelMapper's own list transform, and whatever it
        // returns is stored as it is.
        model.setRecentCommentList(mCommentModelMapper.transform(bean.getRecentCommentList()));
        return model;
    }

    /**
     * Keeps order and size, so three beans give three entries. A null element adds null to the
     * result, because the single-item transform returns null for it. A null beans list gives an
     * empty list.
     */
    public ArrayList<SecondhandModel> transform(List<SecondhandBean.SecondhandBeanBean> beans) {
        ArrayList<SecondhandModel> models = new ArrayList<>();
        if (beans != null) {
            for (SecondhandBean.SecondhandBeanBean bean : beans) {
                models.add(transform(bean));
            }
        }
        return models;
    }

    /**
     * Each title becomes a ListModel with choose 1 and id left at 0: ["Books"] gives one chosen
     * option titled Books. A null or empty input gives an empty list.
     */
    private static ArrayList<ListModel> chosen(List<String> titles) {
        ArrayList<ListModel> models = new ArrayList<>();
        if (titles != null) {
            for (String title : titles) {
                ListModel model = new ListModel();
                model.setTitle(title);
                model.setChoose(1);
                models.add(model);
            }
        }
        return models;
    }
}
