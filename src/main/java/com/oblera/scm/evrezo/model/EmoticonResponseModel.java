/*
 * Gson target for a sticker set: one image string, a sticker width and height, and the sticker
 * list. The fields are read only through getters, with no setters or parcel support.
 */
package com.oblera.scm.evrezo.model;

import com.google.gson.annotations.SerializedName;
import com.oblera.scm.evrezo.model.submodels.Sticker;

import java.util.List;

public class EmoticonResponseModel {

    @SerializedName("stickers_image")
    private String stickersImage;
    @SerializedName("sticker_height")
    private int stickerHeight;
    @SerializedName("sticker_width")
    private int stickerWidth;
    @SerializedName("stickers")
    private List<Sticker> stickers;

    public String getStickersImage() {
        return stickersImage;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public int getStickerWidth() {
        return stickerWidth;
    }

    public int getStickerHeight() {
        return stickerHeight;
    }
}
