package com.torrolix.weidou.genuine.utils;

/**
 * Paths of the pictures for the current multi-picture chat share; kept apart from the moments
 * share so the two flows do not clear each other's list.
 */
public class PosterXQImgCache1 extends PosterXQImgCache {

    private static final PosterXQImgCache1 INSTANCE = new PosterXQImgCache1();

    private PosterXQImgCache1() {
    }

    public static PosterXQImgCache1 getInstance() {
        return INSTANCE;
    }
}
