package com.torrolix.weidou.genuine.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paths of the pictures saved for the current moments share, in the order they were saved.
 */
public class PosterXQImgCache {

    private static final PosterXQImgCache INSTANCE = new PosterXQImgCache();

    private final List<String> mImgCache = new ArrayList<>();

    protected PosterXQImgCache() {
    }

    public static PosterXQImgCache getInstance() {
        return INSTANCE;
    }

    public synchronized void setImgCache(String path) {
        mImgCache.add(path);
    }

    /** A copy, so the caller may walk it while pictures are still being saved. */
    public synchronized List<String> getImgCache() {
        return new ArrayList<>(mImgCache);
    }

    public synchronized void removeImgCache() {
        mImgCache.clear();
    }
}
