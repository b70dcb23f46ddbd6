package com.torrolix.weidou.activity.haodian;

import com.torrolix.weidou.rnbridge.RNGuideListActivity;

/**
 * 攻略聚合列表：快捷入口没有 cateId 时打开。The guide list is the RN guide list screen.
 */
public class GlActivity extends RNGuideListActivity {
}
