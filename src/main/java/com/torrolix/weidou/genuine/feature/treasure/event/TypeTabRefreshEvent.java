/*
 * Carries a list of TitleName entries. The getter returns the stored reference itself, so later
 * changes to the passed list are visible to readers.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

import com.torrolix.weidou.bean.TitleName;

import java.util.List;

public class TypeTabRefreshEvent {
    private final List<TitleName> listTitle;

    public TypeTabRefreshEvent(List<TitleName> listTitle) {
        this.listTitle = listTitle;
    }

    public List<TitleName> getListTitle() {
        return listTitle;
    }
}
