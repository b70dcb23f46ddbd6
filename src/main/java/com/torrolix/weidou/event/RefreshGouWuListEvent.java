package com.torrolix.weidou.event;

/**
 * Asks the legacy home list to reload.
 */
public class RefreshGouWuListEvent {
}
