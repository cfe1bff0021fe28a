/*
 * Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): an ad slot's width and
 * height in dp. Ad services are not rebuilt (see README, "Stand-ins").
 */
package com.google.android.gms.ads;

public final class AdSize {
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
