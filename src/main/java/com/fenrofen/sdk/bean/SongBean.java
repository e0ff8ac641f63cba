package com.fenrofen.sdk.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SongBean implements Serializable {

    /**
     * Null until set. The setter keeps the caller's list itself, not a copy, so later changes to
     * that list show here. Serializing a non-empty list needs each FenrofenMusic to be Serializable.
     */
    private ArrayList<FenrofenMusic> list;
    private String curMusicId;
    private String curMode;
    private boolean playStatus;

    public ArrayList<FenrofenMusic> getList() {
        return list;
    }

    public void setList(ArrayList<FenrofenMusic> list) {
        this.list = list;
    }

    public String getCurMusicId() {
        return curMusicId;
    }

    public void setCurMusicId(String curMusicId) {
        this.curMusicId = curMusicId;
    }

    /**
     * playStatus is false until set.
     */
    public boolean getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public String getCurMode() {
        return curMode;
    }

    public void setCurMode(String curMode) {
        this.curMode = curMode;
    }
}
