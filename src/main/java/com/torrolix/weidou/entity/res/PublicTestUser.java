/*
 * Holds a list of users plus two text strings from one response. Each nested UserListBean carries
 * a user's withdraw and level numbers, nickname, avatar and uuid.
 */
package com.torrolix.weidou.entity.res;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class PublicTestUser implements Serializable {
    private List<UserListBean> userList;
    private String oneText;
    private String twoText;

    public List<UserListBean> getUserList() {
        return userList;
    }

    public String getOneText() {
        return oneText;
    }

    public String getTwoText() {
        return twoText;
    }

    public static class UserListBean implements Serializable {
        /**
         * withdraw and level are int, so a key missing for one user reads as 0, not null; the
         * strings read as null instead.
         */
        private int withdraw;
        private int level;
        private String nickname;
        private String avatarImage;
        private String uuid;

        public int getWithdraw() {
            return withdraw;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatarImage() {
            return avatarImage;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
