package com.torrolix.weidou.pojo;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class HotSearchesBody implements Serializable {
    private String terms;

    public String getTerms() {
        return terms;
    }
}
