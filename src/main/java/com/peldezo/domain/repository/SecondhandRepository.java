/*
 * Secondhand listings: feeds, a single listing, publishing, editing, and taking a listing down or
 * deleting it. The plain and selected feeds each have a From variant that takes an id to continue
 * after, and the selected feeds also have Login variants. Publishing, editing and going online
 * take the same fields: image file paths, a description, two int delivery flags, a category, a
 * city, the price as a string, three contacts and labels.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.DeleteMsgBean;
import com.peldezo.domain.bean.PublicSecondhandBean;
import com.peldezo.domain.bean.SecondhandBean;
import com.peldezo.domain.bean.SecondhandGetTypeBean;
import com.peldezo.domain.bean.SecondhandRequest;
import com.peldezo.domain.bean.UserSecondhandRequest;

import java.util.List;

import rx.Observable;

public interface SecondhandRepository {

    Observable<SecondhandRequest> secondhands();

    Observable<SecondhandBean> secondhand(int id);

    /**
     * Returns an untyped Observable, so callers get no element type. Edit and online take the
     * listing id before the same fields that postSecondhand takes.
     */
    Observable editSecondhand(int id,List<String> filesPath,String desc, int handDeliver, int mail, int category,String city, String price, String phone, String wechat, String email ,String labels);

    Observable onlineSecondhand(int id,List<String> filesPath,String desc, int handDeliver, int mail, int category,String city, String price, String phone, String wechat, String email ,String labels);

    Observable<SecondhandGetTypeBean> getTypeList();

    Observable<PublicSecondhandBean> postSecondhand(List<String> filesPath, String desc, int handDeliver, int mail, int category,String city, String price, String phone, String wechat, String email,String labels);

    Observable<SecondhandRequest> secondhandsFrom(int id);

    Observable<SecondhandRequest> secondhandsSelected();

    Observable<SecondhandRequest> secondhandsSelectedLogin();

    Observable<SecondhandRequest> secondhandsSelectedFrom(int id);

    Observable<SecondhandRequest> secondhandsSelectedFromLogin(int id);

    Observable<UserSecondhandRequest> userSecondhands(String userId);

    Observable<UserSecondhandRequest> userSecondhandsFrom(String userId, int from);

    /**
     * delete and down both answer with a DeleteMsgBean.
     */
    Observable<DeleteMsgBean> delete(int id);

    Observable<DeleteMsgBean> down(int id);
}
