package com.torrolix.weidou.genuine.model;

/**
 * The answer to a synopsis edit; code 0 means it was saved.
 */
public class SynopsisModel {

    private int code;
    private String message;

    public SynopsisModel() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
