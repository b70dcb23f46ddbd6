/*
 * Builds the three option lists of the post form from the server's type answer and maps each list
 * through the same private helper.
 */
package com.torrolix.weidou.genuine.model;

import com.peldezo.domain.bean.SecondhandGetTypeBean;
import com.peldezo.domain.mapper.Mapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Turns the option lists of the second-hand post form into {@link ListModel}s; an option the
 * server marks (statues 1) starts chosen.
 */
public class SecondhandTypesListMapper implements Mapper<SecondhandGetTypeBean, SecondhandTypesListModel> {

    @Inject
    public SecondhandTypesListMapper() {
    }

    @Override
    public SecondhandTypesListModel transform(SecondhandGetTypeBean bean) {
        // The bean must be non-null. A null sub-list gives an empty list instead of failing.
        SecondhandTypesListModel model = new SecondhandTypesListModel();
        model.setTypeList(transform(bean.getTypeList()));
        model.setDegreeList(transform(bean.getDegreeList()));
        model.setOtherList(transform(bean.getOtherList()));
        return model;
    }

    private static List<ListModel> transform(List<SecondhandGetTypeBean.TypeItem> items) {
        List<ListModel> models = new ArrayList<>();
        if (items != null) {
            for (SecondhandGetTypeBean.TypeItem item : items) {
                ListModel model = new ListModel();
                model.setTitle(item.getType());
                // Only statues equal to exactly 1 counts: 1 gives choose 1, while 0, 2 or -1 all
                // give 0. The item's id is not copied, so every option here has id 0.
                model.setChoose(item.getStatues() == 1 ? 1 : 0);
                models.add(model);
            }
        }
        return models;
    }
}
