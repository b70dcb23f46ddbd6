/*
 * Callbacks a view implements to get the article request results from GoodTextPresenter: the
 * created article, preview, edit details, edit result, label list and uploaded picture strings.
 * Failures go through fail, which comes from BaseUI.
 */
package com.torrolix.weidou.genuine.feature.menew.article;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.req.GoodTextEditDetial;
import com.torrolix.weidou.entity.req.GoodTextRequest;
import com.torrolix.weidou.genuine.model.LabelModel;
import com.peldezo.domain.bean.JingYanInfoBean;

import java.util.List;

public interface GoodTextContract extends BaseUI {

    void CreatGoodText(JingYanInfoBean bean);
    // 预览返回参数
    void GoodTextPreView(GoodTextRequest bean);
    // 编辑返回json
    void getEditDetial(GoodTextEditDetial bean);
    // 编辑修改提交
    void articleEdit(int code,String message);
    // 标签列表
    void getLableList(List<LabelModel> objects);
    // 图片列表
    void uploadPicture(String[] strings,String type);
}
