/*
 * Callback for a type 0 task query: 1 when the expected status arrives, 0 otherwise.
 */
package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.common.mvp.view.BaseUI;

public interface NewUserTaskUI extends BaseUI {
    void getNewUserTaskStatus(int total);
}
