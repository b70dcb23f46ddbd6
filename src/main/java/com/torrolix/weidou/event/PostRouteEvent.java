package com.torrolix.weidou.event;

/**
 * Route inside the list: the page to open ("classfy" for a category) and the category's id and
 * title.
 */
public class PostRouteEvent {
    public String toPage;
    public String id;
    public String title;

    public PostRouteEvent(String toPage, String id, String title) {
        this.toPage = toPage;
        this.id = id;
        this.title = title;
    }
}
