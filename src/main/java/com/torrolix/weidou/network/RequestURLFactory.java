package com.torrolix.weidou.network;

import android.net.Uri;

/**
 * URLs of the legacy account service (the "rs1" user API of the old app backend).
 */
public class RequestURLFactory {
    private static final String LEGACY_API = "https://www.app-backend.example/rs1/";

    /**
     * The URL for the request: LOGIN_FORGET asks for a password reset mail for the login or
     * email given as the parameter, e.g. ".../user/retrieve_password/?user_login=a%40b.fr&os=Android".
     */
    public static String sysRequestURL(RequestType type, String parameter) {
        switch (type) {
            case LOGIN_FORGET:
                return Uri.parse(LEGACY_API + "user/retrieve_password/").buildUpon()
                        .appendQueryParameter("user_login", parameter)
                        .appendQueryParameter("os", "Android")
                        .build().toString();
            default:
                throw new IllegalArgumentException("No URL for " + type);
        }
    }
}
