/*
 * Declares the view side of the system-message list, adding one callback, updateRedNotif, on top
 * of the base view.
 */
package com.torrolix.weidou.genuine.feature.message.system;

import com.torrolix.weidou.genuine.core.BaseContract;

public interface SystemMessageListContract {

    interface View extends BaseContract.View {
        void updateRedNotif();
    }
}
