/*
 * Registers three activity routes of the "app" group into a map supplied by the caller, keyed by
 * path, so the routing library can resolve a path string to its activity class and the extra names
 * it expects.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestDetailsActivity;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestReqQuestActivity;
import com.torrolix.weidou.genuine.feature.menew.publictest.PublicTestUserListActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Each put replaces any earlier entry under the same path in atlas; nothing is read from the
   * map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps its mixed case while the path stored in the meta is lowercased; the anonymous
    // map lists the extra names, each with code 8.
    atlas.put("/app/public/test/PublicTestDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, PublicTestDetailsActivity.class, "/app/public/test/publictestdetailsactivity", "app", new HashMap<String, Integer>() {{put("id", 8); put("type", 8); }}, -1, -2147483648));
    // Null here means no extras are declared for this activity.
    atlas.put("/app/public/test/PublicTestUserListActivity", RouteMeta.build(RouteType.ACTIVITY, PublicTestUserListActivity.class, "/app/public/test/publictestuserlistactivity", "app", null, -1, -2147483648));
    atlas.put("/app/public/test/req/quest/PublicTestReqQuestActivity", RouteMeta.build(RouteType.ACTIVITY, PublicTestReqQuestActivity.class, "/app/public/test/req/quest/publictestreqquestactivity", "app", new HashMap<String, Integer>() {{put("img", 8); put("level", 8); put("title", 8); put("url", 8); put("coin", 8); }}, -1, -2147483648));
  }
}
