package com.torrolix.weidou.pojo;

import org.json.JSONObject;

/**
 * One hot search: the search words ("terms").
 */
public class HotSearchesBody {
    private final String terms;

    /** A missing "terms" gives "". */
    public HotSearchesBody(JSONObject object) {
        this.terms = object.optString("terms", "");
    }

    public String getTerms() {
        return terms;
    }
}
