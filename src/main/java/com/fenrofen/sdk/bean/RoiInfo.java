/*
 * Holds an alarm area as four mutable fields with plain accessors. Nothing here checks that bitmap
 * matches width and height.
 */
package com.fenrofen.sdk.bean;

import java.io.Serializable;

/**
 * Serializable alarm area: an enable flag, a grid size and the grid bitmap text.
 */
public class RoiInfo implements Serializable {
    /**
     * enable is an int, not a boolean, and like width and height it reads as 0 until set.
     */
    private int enable;
    private int width;
    private int height;
    private String bitmap;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
