/*
 * Holds one friend entry from a device's share list as mutable fields with plain accessors. No
 * value is checked or derived.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * Serializable friend entry in a device's share list.
 */
public class ShareFriendInfo implements Serializable {
    private String userAccount;
    private String nickName;
    private String imageUrl;
    /**
     * This primitive flag reads as false until setShare is called, while every other field here is
     * a String that stays null until set.
     */
    private boolean share;
    /**
     * userId is a String here, whereas SystemMessage keeps its user ids as long values.
     */
    private String userId;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isShare() {
        return share;
    }

    public void setShare(boolean share) {
        this.share = share;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
