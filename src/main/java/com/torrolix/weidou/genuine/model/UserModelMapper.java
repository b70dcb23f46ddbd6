/*
 * Copies every field of a UserBean onto a new UserModel, one setter call per field, and returns
 * null for a null bean. The copy is explicit, so a field added to UserBean stays unset on the
 * model until a matching line is added here.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.UserBean;
import com.peldezo.domain.mapper.Mapper;

import javax.inject.Inject;

/**
 * Turns a {@link UserBean} into a {@link UserModel}; a null bean gives null.
 */
public class UserModelMapper implements Mapper<UserBean, UserModel> {

    @Inject
    public UserModelMapper() {
    }

    @Override
    public UserModel transform(UserBean bean) {
        // A null bean gives null rather than an empty model, so callers must check the result.
        if (bean == null) {
            return null;
        }
        UserModel model = new UserModel();
        model.setId(bean.getId());
        model.setName(bean.getName());
        model.setThumbnail(bean.getThumbnail());
        model.setAvatarImageUrl(bean.getAvatarImageUrl());
        model.setCity(bean.getCity());
        model.setGender(bean.getGender());
        model.setLevel(bean.getLevel());
        model.setTagDescription(bean.getTagDescription());
        model.setTreasureCount(bean.getTreasureCount());
        model.setTreasureViewCount(bean.getTreasureViewCount());
        model.setWithdraw(bean.getWithdraw());
        model.setWithdrawMsg(bean.getWithdrawMsg());
        model.setIntro(bean.getIntro());
        model.setBirthday(bean.getBirthday());
        model.setWechat(bean.getWechat());
        model.setWeibo(bean.getWeibo());
        model.setUserTag(bean.getUserTag());
        model.setUserPermissionGroup(bean.getUserPermissionGroup());
        model.setUserType(bean.getUserType());
        model.setCountry(bean.getCountry());
        model.setHotNum(bean.getHotNum());
        model.setRegisterTime(bean.getRegisterTime());
        // The four flags are read through their is-getters.
        model.setArticleProvider(bean.isArticleProvider());
        model.setDealProvider(bean.isDealProvider());
        model.setTagArticle(bean.isTagArticle());
        model.setTagOfficial(bean.isTagOfficial());
        // attentionNum is assigned straight to the model's field, so any setter for it is not run
        // here.
        model.attentionNum = bean.getAttentionNum();
        return model;
    }
}
