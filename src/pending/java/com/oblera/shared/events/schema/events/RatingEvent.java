/*
 * Records a rating that one account sends about another, with its publish time and a type taken
 * from RatingType.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Rating;

import java.util.Date;

public class RatingEvent extends BaseRoutableEvent{
    public enum RatingType {
        Send
    }

    @SerializedName("@type")
    public String type;

    public Account account;
    public Rating object;
    public Account target;

    public RatingEvent(Provider provider, Account account, Rating rating, Account seller, Date createdDate, RatingType ratingType) {
        super(provider);
        schema = "http://schema.oblera.com/events/backend-rating-event.json/64.json";
        this.account = account;
        this.object = rating;
        this.target = seller;
        // Second precision: a Date at 10:15:30.900 UTC gives a time part of 10:15:30Z, so the
        // milliseconds are dropped.
        this.published = formatTimestamp(createdDate);
        // Stores the enum name, so Send becomes "Send". A null ratingType throws.
        this.type = ratingType.toString();
    }
}
