/*
 * Serializable alarm message for one device. It holds device, owner, user and message IDs, type
 * codes, a creation date, read state, a delete flag, image links, a sub-device licence ID, a
 * thumbnail and a noise level. Most fields are stored values with plain accessors. The image URL
 * list carries the only behaviour: it starts as an empty list that addUrl appends to and that
 * getUrList and setUrList share by reference.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeviceAlarmMessage implements Serializable {
    private long deviceID;            //设备ID
    private String deviceUuid;        //设备uuid
    private String imgUrl;            //报警图片地址
    private int imageAlertType;       //图片警告类型
    private int msgTypeID;            //消息类型ID
    private long userID;              //主人ID
    private long userIDS;             //用户标识
    private String createDate;        //创建日期
    private String isRead;            //是否已读
    private long msgID;               //消息标识ID
    private int delMsgFlag;           //是否要删除消息
    /**
     * The two image URLs start as empty strings, unlike the other String fields, which stay null
     * until set.
     */
    private String imageUrl1 = "";    //消息的缩略图
    private String imageUrl2 = "";    //消息的完整图
    private String relayLicenseID;    //网桥下挂的子设备报警使用
    private String tumbnailPic;                   //缩略图
    private String decibel;                      //噪音大小
    /**
     * Initialised empty so that addUrl works on a new instance without a prior setUrList.
     */
    private List<String> urList = new ArrayList<>();    //URL地址数组拼接图片地址

    public long getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(long deviceID) {
        this.deviceID = deviceID;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getImageAlertType() {
        return imageAlertType;
    }

    public void setImageAlertType(int imageAlertType) {
        this.imageAlertType = imageAlertType;
    }

    public int getMsgTypeID() {
        return msgTypeID;
    }

    public void setMsgTypeID(int msgTypeID) {
        this.msgTypeID = msgTypeID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getUserIDS() {
        return userIDS;
    }

    public void setUserIDS(long userIDS) {
        this.userIDS = userIDS;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public long getMsgID() {
        return msgID;
    }

    public void setMsgID(long msgID) {
        this.msgID = msgID;
    }

    public int getDelMsgFlag() {
        return delMsgFlag;
    }

    public void setDelMsgFlag(int delMsgFlag) {
        this.delMsgFlag = delMsgFlag;
    }

    /**
     * URL地址数组,拼接图片地址
     */
    public List<String> getUrList() {
        // Returns the live list, not a copy, so any change a caller makes to it appears in this
        // message.
        return urList;
    }

    /**
     * URL地址数组
     *
     * @param urList url[]
     */
    public void setUrList(List<String> urList) {
        // Keeps the caller's list itself. After setUrList(null), addUrl throws
        // NullPointerException, and passing an immutable list makes addUrl throw
        // UnsupportedOperationException.
        this.urList = urList;
    }

    public void addUrl(String[] urls) {
        // Appends each element in array order and keeps duplicates and nulls; for example, an
        // existing [a] plus {b, a} gives [a, b, a]. A null array throws NullPointerException.
        for (String img : urls) {
            urList.add(img);
        }
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }

    public void setDeviceUuid(String deviceUuid) {
        this.deviceUuid = deviceUuid;
    }

    public void setTumbnailPic(String tumbnailPic) {
        this.tumbnailPic = tumbnailPic;
    }

    public String getTumbnailPic() {
        return tumbnailPic;
    }

    public String getDecibel() {
        return decibel;
    }

    public void setDecibel(String decibel) {
        this.decibel = decibel;
    }

    public String getImageUrl1() {
        return imageUrl1;
    }

    public void setImageUrl1(String imageUrl1) {
        this.imageUrl1 = imageUrl1;
    }

    public String getImageUrl2() {
        return imageUrl2;
    }

    public void setImageUrl2(String imageUrl2) {
        this.imageUrl2 = imageUrl2;
    }

    public String getRelayLicenseID() {
        return relayLicenseID;
    }

    public void setRelayLicenseID(String relayLicenseID) {
        this.relayLicenseID = relayLicenseID;
    }
}
