package com.torrolix.weidou.rnbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

/**
 * Android 本地 source → iOS source 映射表（纯字典，无断言 / 无业务判断）。
 *
 * 规则：
 *   - 命中表 → iOS 值。
 *   - 未命中 → 去除首尾空白后原样透传；不做任何格式校验。
 */
final class DealSourceMap {

    /**
     * Keys match exactly after trimming and are case-sensitive: "banner" maps, "Banner" passes
     * through.
     */
    private static final Map<String, String> MAP = new HashMap<>();

    static {
        // 主折扣列表（Android 多值 -> iOS 单值）
        MAP.put("主折扣列表", "主折扣列表");
        // Several Android values collapse to one iOS value, so the map cannot be reversed.
        MAP.put("普通折扣列表", "主折扣列表");
        MAP.put("单品折扣列表", "主折扣列表");

        // 打包位
        MAP.put("普通打包位", "普通打包位");
        MAP.put("打包位", "普通打包位");

        // 快捷入口
        MAP.put("快捷入口", "快捷入口");

        // 首页 Banner
        MAP.put("banner", "APP首页轮播图");

        // 资讯
        MAP.put("咨讯", "资讯");
        MAP.put("咨讯导流位", "资讯");

        // 搜索 / 热门
        MAP.put("Search", "搜索");
        MAP.put("Hot", "热门");

        // 收藏
        MAP.put("收藏", "收藏");
        MAP.put("搜索列表", "收藏");
        MAP.put("折扣详情", "收藏");

        // 关注
        MAP.put("关注页", "关注首页");

        // 我的消息
        MAP.put("Notification Menu", "我的消息");
        // 好物
        MAP.put("好物列表", "好物列表");
        MAP.put("好物精选列表", "好物精选");
        MAP.put("好文好物详情", "好物详情");
        // 活动页
        MAP.put("灵蛇活动页面", "新年活动");
        // 我的页面-帖子-爆料
        MAP.put("我的页面-帖子-爆料", "我的爆料");
        // 推送
        MAP.put("推送-普通折扣详情", "推送");
        // 你品详情
        MAP.put("你品详情", "你品详情");
        // 外部唤醒：浏览器 / 闪屏
        MAP.put("浏览器唤醒APP", "UrlScheme跳转");
        MAP.put("闪屏", "UrlScheme跳转");
        // 折扣详情
        MAP.put("Info Link", "折扣详情");
        MAP.put("首页banner", "折扣详情");

        // 攻略详情
        MAP.put("article", "攻略详情");
    }

    private DealSourceMap() {}

    /**
     * Android 本地 source → iOS source。
     * 命中表 → iOS 值；未命中 → 原样透传；null → 空串。
     */
    @NonNull
    static String toIosSource(@Nullable String source) {
        // Null becomes "", and a blank string also ends as "" after trimming.
        if (source == null) return "";
        String trimmed = source.trim();
        String mapped = MAP.get(trimmed);
        // Example: "  打包位 " → "普通打包位"; an unknown " xyz " → "xyz".
        return mapped != null ? mapped : trimmed;
    }
}
