/*
 * User messages: loads the list, marks one message read by its id, or marks a whole group read by
 * its group id string.
 */
package com.peldezo.domain.repository;

import com.peldezo.domain.bean.MessageBean;
import com.peldezo.domain.bean.ResponseBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface MessageRepository {

    Observable<ArrayList<MessageBean>> getMessages();

    Observable<ResponseBean> readMessage(int messageId);

    Observable<ResponseBean> batchreadMessage(String groupId);
}
