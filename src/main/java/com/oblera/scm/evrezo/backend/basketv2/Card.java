/*
 * Holds an integer value that FeatureResponseModel.getFeaturePrice reaches through Price.
 */
package com.oblera.scm.evrezo.backend.basketv2;

public class Card {
    private int value;

    public int getValue() {
        return value;
    }
}
