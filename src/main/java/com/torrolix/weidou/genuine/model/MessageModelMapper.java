/*
 * Copies a server comment notification into a MessageModel field by field and hands the nested
 * commenting user to the injected UserModelMapper. A null bean yields null rather than an empty
 * model, so callers must check for it. Only the type needs converting: parseType turns its text
 * into an int.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.MessageBean;
import com.peldezo.domain.mapper.Mapper;


import javax.inject.Inject;

/**
 * Turns a comment notification into a {@link MessageModel} with the commenting user. The type
 * comes as a number in text; anything else gives type 0.
 */
public class MessageModelMapper implements Mapper<MessageBean, MessageModel> {

    private final UserModelMapper mUserModelMapper;

    @Inject
    public MessageModelMapper(UserModelMapper userModelMapper) {
        mUserModelMapper = userModelMapper;
    }

    @Override
    public MessageModel transform(MessageBean bean) {
        if (bean == null) {
            return null;
        }
        MessageModel model = new MessageModel();
        model.setId(bean.getId());
        model.setType(parseType(bean.getType()));
        model.setTargetId(bean.getTargetId());
        model.setTitle(bean.getTitle());
        model.setImageUrl(bean.getImageUrl());
        model.setSubjectName(bean.getSubjectName());
        model.setColorV4(bean.getColorV4());
        model.setMessage(bean.getMessage());
        model.setCommentImg(bean.getCommentImg());
        model.setCommentUser(mUserModelMapper.transform(bean.getCommentUser()));
        model.setCountryCode(bean.getCountryCode());
        model.setCreatedTime(bean.getCreatedTime());
        model.setBaicai(bean.isBaicai());
        return model;
    }

    /**
     * Trims before parsing, so " 3 " gives 3. Null, "", "abc" or a value beyond int range all give
     * 0 instead of throwing.
     */
    static int parseType(String type) {
        if (type == null) {
            return 0;
        }
        try {
            return Integer.parseInt(type.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
