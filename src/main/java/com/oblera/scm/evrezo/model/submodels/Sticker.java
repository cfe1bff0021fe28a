/*
 * Holds a sticker's vertical position from the "y" key and a mask string. It also holds a bitmap
 * that only its setter fills, since the class has no constructor arguments or parceling.
 */
package com.oblera.scm.evrezo.model.submodels;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

public class Sticker {

    @SerializedName("y")
    private int yCoordinate;

    private String mask;

    private Bitmap stickerBitmap;

    public int getyCoordinate() {
        return yCoordinate;
    }

    public String getMask() {
        return mask;
    }

    public Bitmap getStickerBitmap() {
        return stickerBitmap;
    }

    public void setStickerBitmap(Bitmap stickerBitmap) {
        this.stickerBitmap = stickerBitmap;
    }
}
