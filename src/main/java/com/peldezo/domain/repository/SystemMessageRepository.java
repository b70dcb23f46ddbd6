package com.peldezo.domain.repository;

import com.peldezo.domain.bean.NotifResponseBean;
import com.peldezo.domain.bean.SystemMessageBean;

import java.util.ArrayList;

import rx.Observable;

/**
 * System notices. The server keeps which notices the user has read or deleted; the repository also
 * keeps the notices it loaded last. An ids string joins several ids with commas.
 */
public interface SystemMessageRepository {

    /**
     * Loads the notices from the server and keeps them.
     */
    Observable<ArrayList<SystemMessageBean>> getSystemMessages();

    /**
     * The notices kept from the last load, or the server's when none are kept.
     */
    Observable<ArrayList<SystemMessageBean>> localSystemMessages();

    /**
     * Forgets the notices kept; emits one null.
     */
    Observable<Void> clearSystemMessages();

    Observable<NotifResponseBean> readSystemMessages(String ids);

    Observable<NotifResponseBean> deleteSystemMessages(String ids);
}
