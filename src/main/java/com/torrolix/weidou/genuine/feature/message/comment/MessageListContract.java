/*
 * Defines the comment list's view contract, adding a notification-update callback.
 */
package com.torrolix.weidou.genuine.feature.message.comment;

import com.torrolix.weidou.genuine.core.BaseContract;

public interface MessageListContract {
  interface View extends BaseContract.View {
    void updateMsgNotif();
  }
}
