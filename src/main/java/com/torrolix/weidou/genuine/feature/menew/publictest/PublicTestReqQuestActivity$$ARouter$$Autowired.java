/*
 * Copies the route extras from the activity's launch intent into its public fields when ARouter
 * injects it.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublicTestReqQuestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicTestReqQuestActivity substitute = (PublicTestReqQuestActivity)target;
    // Each field keeps its current value when the intent has no extras bundle or the bundle lacks
    // that key. For example, with no "coin" extra, coin stays null unless something set it
    // earlier.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url);
    substitute.coin = substitute.getIntent().getExtras() == null ? substitute.coin : substitute.getIntent().getExtras().getString("coin", substitute.coin);
    substitute.level = substitute.getIntent().getExtras() == null ? substitute.level : substitute.getIntent().getExtras().getString("level", substitute.level);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.img = substitute.getIntent().getExtras() == null ? substitute.img : substitute.getIntent().getExtras().getString("img", substitute.img);
  }
}
