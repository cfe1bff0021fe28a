/*
 * Reports whether a rating between a buyer and a seller is open or closed, and for a closed one,
 * which party answered.
 */
package com.oblera.shared.events.schema.events;

import com.google.gson.annotations.SerializedName;

import com.oblera.shared.events.schema.objects.Account;
import com.oblera.shared.events.schema.objects.Provider;
import com.oblera.shared.events.schema.objects.Rating;

import java.util.Date;

public class RatingStatusEvent extends BaseRoutableEvent{
    public enum ClosureReason {
        BothAnswered,
        BuyerAnswered,
        NoneAnswered,
        SellerAnswered
    }

    public enum Status {
        Closed,
        Open
    }

    public ClosureReason closureReason;

    @SerializedName("@type")
    public Status type;

    public Account buyer;
    public Account seller;
    public Rating object;

    public RatingStatusEvent(Provider provider, Account buyer, Account seller, Rating rating, Date createdDate, ClosureReason closureReason, Status statusType) {
        super(provider);
        schema = "http://schema.oblera.com/events/backend-rating-status-event.json/1.json";
        this.buyer = buyer;
        this.seller = seller;
        this.object = rating;
        // The publish time comes from the given date at second precision, in UTC.
        this.published = formatTimestamp(createdDate);
        // Stored as given, even when the status is Open; the class does not tie the reason to the
        // status.
        this.closureReason = closureReason;
        this.type = statusType;
    }
}
