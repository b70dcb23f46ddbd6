/*
 * Fills a PublicTestDetailsActivity's id_2 and type fields from the "id" and "type" string extras
 * of its launching intent; ARouter calls inject with the activity as target when the activity runs
 * ARouter.getInstance().inject(this).
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublicTestDetailsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublicTestDetailsActivity substitute = (PublicTestDetailsActivity)target;
    // With no extras bundle, or no key in it, the field keeps its current value.
    substitute.id_2 = substitute.getIntent().getExtras() == null ? substitute.id_2 : substitute.getIntent().getExtras().getString("id", substitute.id_2);
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
  }
}
