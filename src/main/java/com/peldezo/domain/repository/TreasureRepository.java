/*
 * Treasure posts: feeds, a single treasure, topics, labels, posting, editing and deleting. The
 * plain and selected feeds continue from latestId, and the selected feeds also have Login
 * variants. A user's treasures are looked up by uuid and continue from an article id.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.DeleteMsgBean;
import com.peldezo.domain.bean.JingYanInfoBean;
import com.peldezo.domain.bean.LableRequest;
import com.peldezo.domain.bean.TopicBean;
import com.peldezo.domain.bean.TreasureBean;
import com.peldezo.domain.bean.TreasureRequest;
import com.peldezo.domain.bean.UserTreasureRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface TreasureRepository {

    Observable<TreasureRequest> treasures();

    Observable<TreasureBean> treasure(int index, int count, String categories, String type);

    Observable<TopicBean> topic(int themeId);

    Observable<ArrayList<TopicBean>> topics();

    Observable<LableRequest> lables();

    Observable<TopicBean> topicFrom(int themeId, int articleId);

    /**
     * Returns an untyped Observable. The images come before the text here, while postTreasure
     * takes the text first; both take two List<String> and two String values, so swapped arguments
     * still compile.
     */
    Observable editTreasure(int articleId, List<String> imageUrls, String content, String excerpt, long tuijianId, List<String> bvph, int tradeCountryCode, String cityEn);

    /**
     * Emits a JingYanInfoBean; its long lableId sits where editTreasure takes tuijianId.
     */
    Observable<JingYanInfoBean> postTreasure(String content, String excerpt, List<String> imageUrls, List<String> bvph, long lableId, int tradeCountryCode, String cityEn);

    Observable<TreasureRequest> treasuresFrom(int latestId);

    Observable<TreasureRequest> treasuresSelected();

    Observable<TreasureRequest> treasuresSelectedLogin();

    Observable<TreasureRequest> treasuresSelectedFrom(int latestId);

    Observable<TreasureRequest> treasuresSelectedFromLogin(int latestId);

    Observable<UserTreasureRequest> userTreasures(String uuid);

    Observable<UserTreasureRequest> userTreasuresFrom(String uuid, int articleId);

    Observable<DeleteMsgBean> delete(int treasureId);
}
