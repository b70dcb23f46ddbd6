/*
 * Contract for reading info lists, single info items and carousels as RxJava 1 Observables; the
 * use cases subscribe to these streams and map or check what they emit.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.bean.InfoBean;
import com.peldezo.domain.bean.InfoCarouselBean;
import com.peldezo.domain.bean.ResponseBean;

import java.util.ArrayList;

import rx.Observable;

public interface InfoRepository {

    Observable<DataListBean<InfoBean>> infos();

    Observable<DataListBean<InfoBean>> infosFrom(int time);

    Observable<DataListBean<InfoBean>> infosAll();

    Observable<DataListBean<InfoBean>> infosAllFrom(int time);

    Observable<ArrayList<InfoBean>> localInfos();

    Observable<DataListBean<InfoBean>> hotInfos();

    /**
     * Single-item lookups come in an int id form and a String form; the use cases pass a slug to
     * the String form.
     */
    Observable<InfoBean> info(int id, String linkType, String info);

    Observable<InfoBean> infoNew(int id, String linkType, String info);

    Observable<InfoBean> infoProductNew(int id, String linkType, String info);

    Observable<InfoBean> info(String id, String linkType, String info);

    Observable<InfoBean> infoProductNew(String id, String linkType, String info);

    Observable<ArrayList<InfoCarouselBean>> infoCarousels();

    /**
     * Returns a plain ResponseBean rather than an info item.
     */
    Observable<ResponseBean> view(int id);

}
