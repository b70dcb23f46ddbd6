/*
 * Declares a one-method callback, onUserExit, that receives a single String.
 */
package com.torrolix.weidou.util;

public interface UserExitHandler {
    void onUserExit(String s);
}
