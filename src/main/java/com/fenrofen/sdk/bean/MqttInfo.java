/*
 * Carries MQTT connection settings as fourteen String fields: host, two ports, certificate, user
 * name and password, client id, keepalive, protocol, the subscribe and publish topics, and three
 * further identifying strings. It moves them between Android components through Parcelable.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order, because a
 * Parcel stores values by position, not by name. clone makes a field-by-field copy through
 * Object.clone, and since every field is an immutable String the copy shares no mutable state.
 * Numeric-looking values such as the ports and keepalive stay Strings, so any parsing happens
 * outside this class.
 */
package com.fenrofen.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MqttInfo implements Parcelable, Cloneable {
    public static final Parcelable.Creator<MqttInfo> CREATOR = new Parcelable.Creator<MqttInfo>() {
        public MqttInfo createFromParcel(Parcel in) {
            // Starts from the no-argument constructor and assigns the private fields directly,
            // which the anonymous Creator may do because it is nested inside MqttInfo.
            MqttInfo mqttInfo = new MqttInfo();
            // Each readString must line up with the writeString at the same position in
            // writeToParcel; a null written there is read back as null.
            mqttInfo.hostname = in.readString();
            mqttInfo.tlsPort = in.readString();
            mqttInfo.port = in.readString();
            mqttInfo.cacert = in.readString();
            mqttInfo.username = in.readString();
            mqttInfo.password = in.readString();
            mqttInfo.clientid = in.readString();
            mqttInfo.keepalive = in.readString();
            mqttInfo.protocol = in.readString();
            mqttInfo.subTopic = in.readString();
            mqttInfo.pubTopic = in.readString();
            mqttInfo.iotSecret = in.readString();
            // deviceName is read before productKey, matching writeToParcel rather than the order
            // the fields are declared in; swapping these two lines would exchange the two values
            // with no error.
            mqttInfo.deviceName = in.readString();
            mqttInfo.productKey = in.readString();
            return mqttInfo;
        }

        @Override
        public MqttInfo[] newArray(int size) {
            // Every slot starts as null until the framework fills it.
            return new MqttInfo[size];
        }
    };

    private String hostname;
    private String tlsPort;
    private String port;
    private String cacert;
    private String username;
    private String password;
    private String clientid;
    private String keepalive;
    private String protocol;
    private String subTopic;
    private String pubTopic;
    private String iotSecret;
    private String productKey;
    private String deviceName;

    /**
     * MQTT地址
     * @return hostname
     */
    public String getHostname() {
        return hostname;
    }

    /**
     * MQTT地址
     * @param hostname hostname
     */
    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    /**
     * MQTT端口
     * @return tlsPort
     */
    @Deprecated
    public String getTlsport() {
        // Reads the same tlsPort field as getTlSport, so both names always return the same value.
        return tlsPort;
    }

    /**
     * MQTT端口
     * @return tlsPort
     */
    public String getTlSport() {
        return tlsPort;
    }

    @Deprecated
    public void setTlsport(String tlsport) {
        // Writes the same field as setTlsPort; whichever of the two is called last decides the
        // value.
        this.tlsPort = tlsport;
    }

    public void setTlsPort(String tlsPort) {
        this.tlsPort = tlsPort;
    }

    /**
     * MQTT端口
     * @return port
     */
    public String getPort() {
        return port;
    }

    /**
     * 设置port
     * @param port port
     */
    public void setPort(String port) {
        this.port = port;
    }

    /**
     * SSL证书
     * @return cacert
     */
    public String getCacert() {
        return cacert;
    }

    /**
     * SSL证书
     * @param cacert cacert
     */
    public void setCacert(String cacert) {
        this.cacert = cacert;
    }

    /**
     * 用户名
     * @return username
     */
    public String getUsername() {
        return username;
    }

    /**
     * 用户名
     * @param username username
     */
    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * 密码
     * @return password
     */
    public String getPassword() {
        return password;
    }

    /**
     * 密码
     * @param password password
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * clientID
     * @return clientid
     */
    public String getClientid() {
        return clientid;
    }

    /**
     * clientID
     * @param clientid clientid
     */
    public void setClientid(String clientid) {
        this.clientid = clientid;
    }

    /**
     * 心跳间隔
     * @return keepalive
     */
    public String getKeepalive() {
        return keepalive;
    }

    /**
     * 心跳间隔
     * @param keepalive keepalive
     */
    public void setKeepalive(String keepalive) {
        this.keepalive = keepalive;
    }

    /**
     * 协议类型
     * @return protocol
     */
    public String getProtocol() {
        return protocol;
    }

    /**
     * 协议类型
     * @param protocol protocol
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * 订阅消息
     * @return subTopic
     */
    public String getSubTopic() {
        return subTopic;
    }

    /**
     * 订阅消息
     * @param subTopic subTopic
     */
    public void setSubTopic(String subTopic) {
        this.subTopic = subTopic;
    }

    /**
     * 发布消息
     * @return pubTopic
     */
    public String getPubTopic() {
        return pubTopic;
    }

    /**
     * 发布消息
     * @param pubTopic pubTopic
     */
    public void setPubTopic(String pubTopic) {
        this.pubTopic = pubTopic;
    }

    @Override public int describeContents() {
        // 0 means no special contents, such as file descriptors, are written into the parcel.
        return 0;
    }

    @Override public Object clone() {
        MqttInfo o = null;
        try {
            // Object.clone copies every field reference; MqttInfo implements Cloneable, so this
            // call does not throw in practice.
            o = (MqttInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // Returns null only if the catch branch ran; otherwise it returns a copy equal field by
        // field to this object.
        return o;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format for createFromParcel; a field added here must be read
        // at the matching position there.
        dest.writeString(hostname);
        dest.writeString(tlsPort);
        dest.writeString(port);
        dest.writeString(cacert);
        dest.writeString(username);
        dest.writeString(password);
        dest.writeString(clientid);
        dest.writeString(keepalive);
        dest.writeString(protocol);
        dest.writeString(subTopic);
        dest.writeString(pubTopic);
        dest.writeString(iotSecret);
        dest.writeString(deviceName);
        dest.writeString(productKey);
    }

    public String getIotSecret() {
        return iotSecret;
    }

    public void setIotSecret(String iotSecret) {
        this.iotSecret = iotSecret;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
