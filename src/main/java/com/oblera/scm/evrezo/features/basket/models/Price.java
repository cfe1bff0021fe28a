/*
 * Package-private wrapper parsed from an item's price object, exposing the card that
 * FeatureResponseModel reads its price from.
 */
package com.oblera.scm.evrezo.features.basket.models;

import com.oblera.scm.evrezo.backend.basketv2.Card;

class Price {

    public Price() {
    }

    private Card card;

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }
}
