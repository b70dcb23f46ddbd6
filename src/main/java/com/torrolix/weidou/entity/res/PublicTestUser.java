package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class PublicTestUser implements Serializable {
    private int userList;
    private String oneText;
    private String twoText;

    public int getUserList() {
        return userList;
    }

    public String getOneText() {
        return oneText;
    }

    public String getTwoText() {
        return twoText;
    }

    public static class UserListBean implements Serializable {
    }
}
