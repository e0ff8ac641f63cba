/*
 * Holds one friend-list entry as mutable fields with a getter and setter each. No value is
 * validated, converted or derived, so readers get back exactly what was stored. Strings read as
 * null and longs as 0 until set.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * Serializable friend record from the friend list.
 */
public class FenrofenFriend implements Serializable {
    private String userFriendID;
    private String accountName;
    private String nickName;
    /**
     * Dates are raw longs with no unit or conversion applied here, and a cancelDate that is never
     * set reads as 0.
     */
    private long createDate;
    private long cancelDate;
    private String imageUrl;
    /**
     * isDeal is a String, not a boolean, and is returned with no mapping of its values.
     */
    private String isDeal;

    public String getUserFriendID() {
        return userFriendID;
    }

    public void setUserFriendID(String userFriendID) {
        this.userFriendID = userFriendID;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getCancelDate() {
        return cancelDate;
    }

    public void setCancelDate(long cancelDate) {
        this.cancelDate = cancelDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsDeal() {
        return isDeal;
    }

    public void setIsDeal(String isDeal) {
        this.isDeal = isDeal;
    }
}
