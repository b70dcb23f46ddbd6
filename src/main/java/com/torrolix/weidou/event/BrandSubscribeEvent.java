package com.torrolix.weidou.event;

/**
 * Tells the screens showing a brand whether the user now subscribes to it.
 */
public class BrandSubscribeEvent {
    public boolean postFavorite;

    public BrandSubscribeEvent(boolean postFavorite) {
        this.postFavorite = postFavorite;
    }
}
