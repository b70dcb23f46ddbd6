package com.torrolix.weidou.entry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Immutable input to {@link EntryRouter#decide}: the URL, where it was clicked, the
 * container origin, and the {@link EntryEnv} snapshot.
 */
public final class EntryRequest {

    @Nullable
    public final String url;
    @NonNull
    public final Placement placement;
    @NonNull
    public final ContainerOrigin containerOrigin;
    @NonNull
    public final EntryEnv env;

    private EntryRequest(@Nullable String url, @NonNull Placement placement,
                         @NonNull ContainerOrigin containerOrigin, @NonNull EntryEnv env) {
        this.url = url;
        // Nulls fall back to DEAL_BODY, NONE and an all-default env, so these fields are never
        // null.
        this.placement = placement == null ? Placement.DEAL_BODY : placement;
        this.containerOrigin = containerOrigin == null ? ContainerOrigin.NONE : containerOrigin;
        this.env = env == null ? EntryEnv.builder().build() : env;
    }

    /**
     * Always NONE origin; use containerClick for requests made inside a container.
     */
    public static EntryRequest of(@Nullable String url, @NonNull Placement placement, @NonNull EntryEnv env) {
        return new EntryRequest(url, placement, ContainerOrigin.NONE, env);
    }

    /** Container-rendered request with the given {@code origin}. */
    public static EntryRequest containerClick(@Nullable String url, @NonNull ContainerOrigin origin,
                                              @NonNull EntryEnv env) {
        return new EntryRequest(url, Placement.CONTAINER_CLICK, origin, env);
    }

    /**
     * Request from an RN placement string; a container-click placement is treated as coming
     * from an {@link ContainerOrigin#EXTERNAL} container.
     */
    public static EntryRequest fromRn(@Nullable String url, @Nullable String rnPlacement,
                                      @NonNull EntryEnv env) {
        // Only CONTAINER_CLICK maps to EXTERNAL; an RN placement can never produce an OWN origin.
        Placement placement = Placement.fromRn(rnPlacement);
        ContainerOrigin origin = placement == Placement.CONTAINER_CLICK
                ? ContainerOrigin.EXTERNAL : ContainerOrigin.NONE;
        return new EntryRequest(url, placement, origin, env);
    }
}
