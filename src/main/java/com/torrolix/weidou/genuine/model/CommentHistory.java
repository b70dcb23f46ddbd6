package com.torrolix.weidou.genuine.model;

/**
 * An unsent comment draft kept per comment id: its text and picture path.
 */
public class CommentHistory {

    private int id;
    private String message;
    private String path;

    public CommentHistory() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
