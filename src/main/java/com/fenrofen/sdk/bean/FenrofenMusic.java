package com.fenrofen.sdk.bean;

import java.io.Serializable;

public class FenrofenMusic implements Serializable {
    private String musicID;// 音乐id
    /**
     * No range check is applied, so any int is stored as the progress.
     */
    private int downloadPercent;// 文件下载进度
    private boolean isPlaying;
    private String musicName;// 文件名称
    private String musicFormat;//文件后缀名
    private String musicUrl;// 文件保存路径

    /**
     * 是否正在播放
     * @return isPlaying
     */
    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * 获取音乐ID
     * @return musicID
     */
    public String getMusicID() {
        return musicID;
    }

    /**
     * 设置音乐ID
     * @param musicID musicID
     */
    public void setMusicID(String musicID) {
        this.musicID = musicID;
    }

    /**
     * 获取下载进度
     * @return downloadPercent
     */
    @Deprecated
    public int getDownload_percent() {
        // Deprecated alias that reads the same field as getDownloadPercent.
        return downloadPercent;
    }

    /**
     * 设置下载进度
     * @param downloadPercent downloadPercent
     */
    @Deprecated
    public void setDownload_percent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    /**
     * 是否正在播放
     * @return isPlaying
     */
    @Deprecated
    public boolean getIs_playing() {
        // Deprecated alias of isPlaying(); both read one field.
        return isPlaying;
    }

    /**
     * 设置是否正在播放
     * @param is_playing is_playing
     */
    @Deprecated
    public void setIs_playing(boolean is_playing) {
        this.isPlaying = is_playing;
    }

    /**
     * 获取音乐名字
     * @return String
     */
    public String getMusicName() {
        return musicName;
    }

    /**
     * 设置音乐名字
     * @param musicName musicName
     */
    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    /**
     * 获取音乐格式
     * @return String
     */
    public String getMusicFormat() {
        return musicFormat;
    }

    /**
     * 设置音乐格式
     * @param musicFormat musicFormat
     */
    public void setMusicFormat(String musicFormat) {
        this.musicFormat = musicFormat;
    }

    /**
     * 获取音乐路径
     * @return String
     */
    public String getMusicUrl() {
        return musicUrl;
    }

    /**
     * 设置音乐路径
     * @param musicUrl musicUrl
     */
    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    /**
     * 获取下载进度
     * @return downloadPercent
     */
    public int getDownloadPercent() {
        return downloadPercent;
    }

    /**
     * 设置进度
     * @param downloadPercent downloadPercent
     */
    public void setDownloadPercent(int downloadPercent) {
        this.downloadPercent = downloadPercent;
    }

    /**
     * Equality uses only musicID, downloadPercent and isPlaying; name, format and URL are ignored.
     * The same track at a different download percent or play state is therefore unequal. An exact
     * class match is required, so a subclass instance never equals a FenrofenMusic.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || FenrofenMusic.class != o.getClass()) {
            return false;
        }
        FenrofenMusic that = (FenrofenMusic) o;
        if (downloadPercent != that.downloadPercent) {
            return false;
        }
        if (isPlaying != that.isPlaying) {
            return false;
        }
        if (musicID != null ? !musicID.equals(that.musicID) : that.musicID != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = musicID != null ? musicID.hashCode() : 0;
        result = 31 * result + downloadPercent;
        result = 31 * result + (isPlaying ? 1 : 0);
        return result;
    }
}
