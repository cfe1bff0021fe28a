/*
 * Pairs a card and an sms price attribute; PriceModel$$Parcelable parcels both public fields
 * directly, sms first.
 */
package com.oblera.scm.evrezo.model;

import com.oblera.scm.evrezo.base.model.AdAttributeModel;

import org.parceler.Parcel;

@Parcel
public class PriceModel {
    public AdAttributeModel card;
    public AdAttributeModel sms;

    public AdAttributeModel getSms() {
        return sms;
    }

    public AdAttributeModel getCard() {
        return card;
    }
}
