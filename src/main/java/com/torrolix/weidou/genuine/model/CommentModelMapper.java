/*
 * Copies a CommentBean field by field into a new CommentModel. It passes both the commenting user
 * and the replied-to user through one injected UserModelMapper. The list overload applies that
 * transform to each bean in order.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns a {@link CommentBean} into a {@link CommentModel}, with its author and the user it
 * replies to.
 */
public class CommentModelMapper implements Mapper<CommentBean, CommentModel> {

    private final UserModelMapper mUserModelMapper;

    @Inject
    public CommentModelMapper(UserModelMapper userModelMapper) {
        mUserModelMapper = userModelMapper;
    }

    @Override
    public CommentModel transform(CommentBean bean) {
        // A null bean gives null rather than an empty comment.
        if (bean == null) {
            return null;
        }
        CommentModel model = new CommentModel();
        model.setId(bean.getId());
        model.setParentId(bean.getParentId());
        model.setLevel(bean.getLevel());
        model.setMessage(bean.getMessage());
        model.setCommentTime(bean.getCommentTime());
        model.setLikeCount(bean.getLikeCount());
        model.setIsLike(bean.getIsLike());
        model.setUuids(bean.getUuids());
        model.setImg(bean.getImg());
        model.setWidth(bean.getWidth());
        model.setHeight(bean.getHeight());
        model.setWithdraw(bean.getWithdraw());
        // Both users go through the same mapper, so whatever it returns for a missing user lands
        // directly in the model.
        model.setUserBean(mUserModelMapper.transform(bean.getUserBean()));
        model.setReplyToUserBean(mUserModelMapper.transform(bean.getReplyToUserBean()));
        return model;
    }

    public ArrayList<CommentModel> transform(List<CommentBean> beans) {
        ArrayList<CommentModel> models = new ArrayList<>();
        // A null list yields an empty list. Null elements stay as null entries, so the output
        // always matches the input length.
        if (beans != null) {
            for (CommentBean bean : beans) {
                models.add(transform(bean));
            }
        }
        return models;
    }
}
