package com.peldezo.domain.repository;

import com.peldezo.domain.bean.NotifResponseBean;
import com.peldezo.domain.bean.SystemMessageBean;

import java.util.ArrayList;

import rx.Observable;

/**
 * System notices. The ids of notices the user has read or deleted are kept on the server; the ids
 * string joins several ids with commas.
 */
public interface SystemMessageRepository {

    Observable<ArrayList<SystemMessageBean>> getSystemMessages();

    Observable<NotifResponseBean> readSystemMessages(String ids);

    Observable<NotifResponseBean> deleteSystemMessages(String ids);
}
