/*
 * Builds endpoint and web-page URLs by string concatenation or String.format. The host comes
 * either from the host, baseHost or hostpre fields of ServerEnv.get(context), or from a base
 * string or ApiEndpoint host that the caller passes in. The methods keep no state and neither
 * encode nor validate their inputs.
 */
package com.torrolix.weidou.util;

import android.content.Context;
import android.util.Log;

import com.torrolix.weidou.genuine.utils.BuildUtils;
import com.peldezo.data.content.ApiEndpoint;

public class UrlsHelper {

    /*
     * complete information listing
     */
    public static String getCompleteInfoList(Context context) {
        return ServerEnv.get(context).host + "/info/complete";
    }

    public static String getCompleteInfoListAfterId(Context context, long lastId) {
        // Appends the id as a path segment, e.g. lastId 42 gives <host>/info/complete/from/42.
        return getCompleteInfoList(context) + "/from/" + lastId;
    }

    public static String infoWebUrl(Context context, long id) {
        return ServerEnv.get(context).baseHost + "/app/web/information/" + id;
    }

    public static String articleWebUrl(String context, String type, long id){
        // No separator is added after the base, so the base's own trailing characters decide the
        // join; type "news" and id 7 give <base>article/news?articleid=7.
        String url = context + "article/%s?articleid=%d";
        return String.format(url,type,id);
    }

    public static String treasureWebUrl(ApiEndpoint context, String type, int id){
        String url = context.host + "treasure/%s?treasureid=%d";
        return String.format(url,type,id);
    }

    public static String infoWebUrl(String context, String type, long id) {
        // Same join as articleWebUrl, with the deals path and a dealid parameter.
        String url = context + "deals/%s?dealid=%d";

        Log.e("zhang","what this:  "+String.format(url,type,id));
        Log.e("zhang","slug:  "+type);

        return String.format(url,type,id);
    }

    public static String infoWebUrlAmz(String context, String type) {
        // Only the slug is formatted here; this URL carries no id.
        String url = context + "productdeal/%s";

        Log.e("zhang","what this:  "+String.format(url,type));
        Log.e("zhang","slug:  "+type);

        return String.format(url,type);
    }


    public static String getAdsImage(ApiEndpoint context){
        return context.host + "api/v1/ads";
    }

    public static String shareImage(Context context) {
        // Beta builds use the hostpre field and others use host; the path is the same in both.
        if (BuildUtils.isBeta()) {
            return ServerEnv.get(context).hostpre + "/shareImage";
        } else {
            return ServerEnv.get(context).host + "/shareImage";
        }


    }

    public static String getProvider(Context context, long providerId) { //provider
        return ServerEnv.get(context).baseHost + "/app/mApi/yfqprovider/" + providerId;
    }

    public static String getAvatarImgUrl(Context context, String avatar) {
        // The avatar is appended without a separator, and a null avatar ends the URL with the text
        // null.
        return ServerEnv.get(context).baseHost + avatar;
    }
}
