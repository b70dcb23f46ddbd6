/*
 * Callbacks for a public test screen: carousel items for the main area, an exchange rule, test
 * details in a logged-in or logged-out form, and a verify result passed as a user id plus its
 * description.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import com.torrolix.weidou.common.mvp.view.BaseUI;
import com.torrolix.weidou.entity.res.ExchangeRule;
import com.torrolix.weidou.entity.res.PublicTestLoginDetailsEntity;
import com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity;
import com.peldezo.domain.bean.InfoCarouselBean;

import java.util.ArrayList;

interface PublicTestUi extends BaseUI {


    void getPublicTestMain(ArrayList<InfoCarouselBean> mPublicTesInfoCarouselBean);

    void getPublicTestRule(ExchangeRule mPublicTestRuleBean);

    void getLoginPublicTestDetails(PublicTestLoginDetailsEntity mPublicTestLoginDetails);

    void getNoLoginPublicTestDetails(PublicTestNoLoginDetailsEntity mPublicTestNoLoginDetailsBean);

    void getPublicTestVerify(int testinUserId, String testinUserDesc);
}
