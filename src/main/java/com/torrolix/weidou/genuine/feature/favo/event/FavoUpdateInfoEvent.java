package com.torrolix.weidou.genuine.feature.favo.event;

/**
 * Posted on the bus without data; receivers reload or recount their favourites.
 */
public class FavoUpdateInfoEvent {
}
