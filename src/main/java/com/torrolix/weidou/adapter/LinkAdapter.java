/*
 * Renders each outbound link of a detail item as a description row. A tap first logs a click_link
 * analytics event, then opens the link. The event carries the adapter-wide id and name plus a sub
 * id that makeFirebaseSubID builds in steps: splitQuery parses the link's query, jsonToMap reads
 * its ed parameter as JSON, and concatenateDictionaryValues joins selected fields. The sub id
 * falls back to the text "null" when the link has no query or no ed, or when the url or JSON fails
 * to parse.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.InfoDetailBean;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LinkAdapter extends BaseQuickAdapter<InfoDetailBean.LinkListBean, BaseViewHolder> {
    private static final String TAG = "LinkAdapter";
    private final Activity mContext;
    private final String mId;
    private final String mName;
    /**
     * id and name are the same for every row and are logged with each click, with the type fixed
     * as "deal" and the position as "main infos".
     */
    public LinkAdapter(int layoutResId, List<InfoDetailBean.LinkListBean> data, Activity context, String id, String name) {
        super(layoutResId, data);
        mContext = context;
        mId = id;
        mName = name;
    }

    @Override
    protected void convert(BaseViewHolder helper, InfoDetailBean.LinkListBean item) {
        TextView textDescription = helper.getView(R.id.text_link_description);
        textDescription.setText(item.getDescription());
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logging runs before the jump, so a link that jumpUriToBrowser rejects with a
                // toast is still recorded.
                logEventClickLink(mId, mName, "deal", "main infos", item.getUrl(),makeFirebaseSubID(item.getUrl()));
                jumpUriToBrowser(mContext, item.getUrl());
            }
        });
    }

    public static void jumpUriToBrowser(Context context, String urls) {
        if (urls.startsWith("www.")) {
            urls = "http://" + urls;
        }
        if (!urls.startsWith("http://") && !urls.startsWith("https://")) {
            Toast.makeText(context, context.getString(R.string.url_error), Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.parse(urls);//这里是网址
            intent.setData(uri);
            context.startActivity(intent);
        }
    }

    private void logEventClickLink(String id, String name, String type, String position, String link, String subID) {
        // Links longer than 100 characters are cut to their first 100 before logging.
        if (link.length() > 100) {
            link = link.substring(0, 100);
        }
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("name", name);
        bundle.putString("type", type);
        bundle.putString("position", position);
        bundle.putString("link", link);
        bundle.putString("subId", subID);
        mFirebaseAnalytics.logEvent("click_link", bundle);
    }

    public String makeFirebaseSubID(String url) {
        // The event records the literal string "null", not a null reference, when no sub id is
        // built.
        String subID = "null";

        try {
            URI uri = new URI(url);
            // getQuery returns the query already percent-decoded, and splitQuery decodes each part
            // once more. A literal + left in that text therefore turns into a space.
            String query = uri.getQuery();
            if (query != null) {
                Map<String, String> queryPairs = splitQuery(uri.getQuery());
                if (queryPairs.containsKey("ed")) {
                    String valueEd = queryPairs.get("ed");
                    Log.i(TAG, "Found parameter 'ed': " + valueEd);
                    if(valueEd != null){
                        try{
                            // Text in ed that is not JSON, such as "abc" or an empty value, throws
                            // here and keeps subID at "null". Valid JSON whose chosen fields are
                            // all missing or skipped yields an empty string instead.
                            Map<String, Object> itemsMap = jsonToMap(valueEd);
                            String itemIDString = concatenateDictionaryValues(itemsMap);
                            subID = itemIDString;
                        }catch (Exception e){
                            // invalid JSON keeps the default sub id
                        }

                    }
                }
            }
        } catch (URISyntaxException | UnsupportedEncodingException e) {
            e.printStackTrace();
            return "null";
        }

        return subID;

    }

    private Map<String, String> splitQuery(String query) throws URISyntaxException, UnsupportedEncodingException {
        Map<String, String> queryPairs = new HashMap<>();
        String[] pairs = query.split("&");
        for (String pair : pairs) {
            // Pairs without = are dropped. The split is at the first =, so "ed=a=b" keeps "a=b" as
            // the value. A repeated key keeps its last value because put overwrites.
            int idx = pair.indexOf("=");
            if (idx < 0) {
                continue;
            }
            queryPairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
        }
        return queryPairs;
    }

    private Map<String, Object> jsonToMap(String json) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        Map<String, Object> map = objectMapper.readValue(json, new TypeReference<Map<String, Object>>() {});
        return map;
    }

    private static String concatenateDictionaryValues(Map<String, Object> dictionary) {
        // Fields are read in this fixed key order, whatever their order in the JSON.
        String[] keys = new String[]{"ii", "m", "cr", "ui", "dp", "pt", "pi", "uc"};
        StringBuilder concatenatedString = new StringBuilder();
        for (String key : keys) {
            Object value = dictionary.get(key);
            // Only non-empty string values are joined. Numbers, nested objects and the exact value
            // "N" are left out. Example: {"m":"N","ii":"12","cr":"7","ui":5} gives "12_7".
            if (value instanceof String) {
                String stringValue = (String) value;
                if (!stringValue.isEmpty()) {
                    if (stringValue.equals("N")) {
                        if(key.equals("uc") && !stringValue.equals("N")) {
                            concatenatedString.append("N_").append(stringValue).append("_");
                        }
                    } else {
                        concatenatedString.append(stringValue).append("_");
                    }
                }
            }
        }

        // Each kept value was followed by "_", so the last separator is removed. An empty builder
        // is returned as "".
        if (concatenatedString.length() > 0 && concatenatedString.charAt(concatenatedString.length() - 1) == '_') {
            concatenatedString.deleteCharAt(concatenatedString.length() - 1);
        }

        return concatenatedString.toString();
    }
}
