/*
 * Carries three integer timing settings for a voice bell, with getters and setters, and is
 * Serializable so it can be stored or passed as one object.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class VoiceBellParams implements Serializable {
    /**
     * The fields are package-private, so code in this package can read them without the accessors.
     */
    int sleetDelay;
    int enterMessageTime;
    int maxMessageTime;

    public int getSleetDelay() {
        return sleetDelay;
    }

    public void setSleetDelay(int sleetDelay) {
        this.sleetDelay = sleetDelay;
    }

    public int getEnterMessageTime() {
        return enterMessageTime;
    }

    public void setEnterMessageTime(int enterMessageTime) {
        this.enterMessageTime = enterMessageTime;
    }

    public int getMaxMessageTime() {
        return maxMessageTime;
    }

    public void setMaxMessageTime(int maxMessageTime) {
        this.maxMessageTime = maxMessageTime;
    }
}
