/*
 * Package-private wrapper around the Card that holds a feature's price value.
 */
package com.oblera.scm.evrezo.backend.basketv2;

class Price {
    private Card card;

    public Card getCard() {
        return card;
    }

}
