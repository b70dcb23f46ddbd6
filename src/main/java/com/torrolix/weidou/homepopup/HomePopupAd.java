/*
 * Immutable ad entry with an active time window and a string form for logs.
 */
package com.torrolix.weidou.homepopup;

/** 广告条目。 */
public final class HomePopupAd {

    public final long id;
    public final String imageUrl;
    public final String clickLink;
    public final String title;       // 传入 null 时为空串
    public final long startTime;
    public final Long endTime;       // null = 长期

    public HomePopupAd(long id, String imageUrl, String clickLink,
                       String title, long startTime, Long endTime) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.clickLink = clickLink;
        // A null title becomes an empty string, so readers never see null.
        this.title = title != null ? title : "";
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** 右端开区间：到达 endTime 即判无效。 */
    public boolean inWindow(long nowMillis) {
        // The window is half-open, [startTime, endTime). With start 1000 and end 2000, 1999 is in
        // and 2000 is out; a null endTime means there is no end.
        return startTime <= nowMillis && (endTime == null || endTime > nowMillis);
    }

    @Override
    public String toString() {
        // clickLink 只打印有无，不输出链接本身
        return "HomePopupAd{id=" + id
                + ", title=" + title
                + ", startTime=" + startTime
                + ", endTime=" + endTime
                + ", clickLink=" + (clickLink == null ? "null" : "set")
                + "}";
    }
}
