package com.oblera.scm.evrezo.backend.bus.messages;

import com.oblera.scm.evrezo.model.submodels.Ad;

/**
 * Event Class
 */
public class ExtraServiceMessage {

    private Ad ad;
    private String type;
    /*Position of RecyclerView, -1 if not set*/
    private int position = -1;
    /*whether the ad is archived*/
    private boolean isArchive = false;

    /**
     * Instantiates a new Extra service message.
     *
     * @param ad the ad
     */
    public ExtraServiceMessage(Ad ad) {
        this.ad = ad;
    }

    /**
     * Instantiates a new Extra service message.
     *
     * @param ad       the ad
     * @param position the position of ad in RecyclerView list
     */
    public ExtraServiceMessage(Ad ad, int position, boolean isArchive) {
        // Passing -1 here makes isExtra return false.
        this.ad = ad;
        this.position = position;
        this.isArchive = isArchive;
    }

    /**
     * Instantiates a new Extra service message.
     *
     * @param ad       the ad
     * @param position the position of ad in RecyclerView list
     */
    public ExtraServiceMessage(Ad ad, int position, boolean isArchive, String type) {
        // In the other constructors type stays null.
        this.ad = ad;
        this.position = position;
        this.isArchive = isArchive;
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    /**
     * True only for a position other than -1; the one-argument constructor always leaves -1, so it
     * yields false.
     */
    public boolean isExtra() {
        return position != -1;
    }

    public boolean isArchive() {
        return isArchive;
    }

    public String getType() {
        return type;
    }
}
