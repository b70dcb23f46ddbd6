package com.torrolix.weidou.network;

/**
 * The legacy account requests that RequestURLFactory builds URLs for.
 */
public enum RequestType {
    LOGIN_FORGET
}
