/*
 * Holds one share contact as four String fields with plain accessors. Each is null until set and
 * is returned exactly as stored.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * Serializable share contact.
 */
public class ShareUserInfo implements Serializable {
    private String userAccount;
    private String userIcon;
    private String userName;
    /**
     * shareStatus is kept as free text, and this class neither checks nor maps its values.
     */
    private String shareStatus;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(String shareStatus) {
        this.shareStatus = shareStatus;
    }
}
