/*
 * Holds ten string settings with plain getters and setters, and can cross Android component or
 * process boundaries as a Parcelable. writeToParcel writes the fields in one fixed order, and
 * CREATOR reads them back in that same order into a new object, so both lists must change
 * together. clone gives a field-by-field copy; since every field is an immutable String,
 * reassigning a field on the copy leaves the original unchanged.
 */
package com.fenrofen.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MqttIotInfo implements Parcelable, Cloneable {

    private String iotVersion;
    private String subTopic;
    private String iotId;
    private String protocol;
    private String clientId;
    /**
     * port and keepalive are kept as text and nothing here parses or checks them, so callers that
     * need numbers must convert them and handle bad input themselves.
     */
    private String port;
    private String crtUrls;
    private String keepalive;
    private String host;
    private String iotToken;

    public String getIotVersion() {
        return iotVersion;
    }

    public void setIotVersion(String iotVersion) {
        this.iotVersion = iotVersion;
    }

    public String getSubTopic() {
        return subTopic;
    }

    public void setSubTopic(String subTopic) {
        this.subTopic = subTopic;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getCrtUrls() {
        return crtUrls;
    }

    public void setCrtUrls(String crtUrls) {
        this.crtUrls = crtUrls;
    }

    public String getKeepalive() {
        return keepalive;
    }

    public void setKeepalive(String keepalive) {
        this.keepalive = keepalive;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getIotToken() {
        return iotToken;
    }

    public void setIotToken(String iotToken) {
        this.iotToken = iotToken;
    }

    @Override
    public int describeContents() {
        // Zero tells Parcel that the contents hold no file descriptors, which is true because only
        // Strings are written.
        return 0;
    }

    public Object clone() {
        MqttIotInfo o = null;
        try {
            // The class implements Cloneable, so Object.clone does not throw here and o is always
            // the copy; the null fallback is never reached.
            o = (MqttIotInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also records nulls, so unset fields come back as null rather than breaking
        // the read.
        dest.writeString(this.iotVersion);
        dest.writeString(this.subTopic);
        dest.writeString(this.iotId);
        dest.writeString(this.protocol);
        dest.writeString(this.clientId);
        dest.writeString(this.port);
        dest.writeString(this.crtUrls);
        dest.writeString(this.keepalive);
        dest.writeString(this.host);
        dest.writeString(this.iotToken);
    }

    public static final Creator<MqttIotInfo> CREATOR = new Creator<MqttIotInfo>() {
        public MqttIotInfo createFromParcel(Parcel source) {
            // Fields are assigned directly, not through setters, in exactly writeToParcel's order;
            // since all of them are Strings, any mismatch would silently swap values between
            // fields.
            MqttIotInfo info = new MqttIotInfo();
            info.iotVersion = source.readString();
            info.subTopic = source.readString();
            info.iotId = source.readString();
            info.protocol = source.readString();
            info.clientId = source.readString();
            info.port = source.readString();
            info.crtUrls = source.readString();
            info.keepalive = source.readString();
            info.host = source.readString();
            info.iotToken = source.readString();
            return info;
        }

        public MqttIotInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel uses when reading
            // typed arrays.
            return new MqttIotInfo[size];
        }
    };
}
