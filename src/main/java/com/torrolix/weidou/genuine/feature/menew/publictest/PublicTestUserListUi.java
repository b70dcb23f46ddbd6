/*
 * Callback through which the user-list presenter passes its parsed result to the screen.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.PublicTestUser;

interface PublicTestUserListUi extends BaseUI {

    void UserList(PublicTestUser mPublicTestUser);
}
