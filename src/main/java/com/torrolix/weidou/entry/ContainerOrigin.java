package com.torrolix.weidou.entry;

/**
 * Where a container-rendered page came from.
 */
public enum ContainerOrigin {
    /**
     * NONE marks a request not made from inside a container.
     */
    NONE,
    OWN,
    EXTERNAL
}
