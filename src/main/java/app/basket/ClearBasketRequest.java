/*
 * Wraps the BasketSource of a clear basket request, with equality and hashing based on that one
 * field.
 */
package app.basket;

import basket2.BasketSource;

public final class ClearBasketRequest {

    public final BasketSource source;

    public ClearBasketRequest(final BasketSource source) {
        this.source = source;
    }

    @Override
    public final boolean equals(final Object other){
        if (this == other) return true;
        if (!(other instanceof ClearBasketRequest)) return false;
        final ClearBasketRequest that = (ClearBasketRequest) other;
        // Sources are compared by identity, so two distinct source objects that are equal by value
        // make the requests unequal.
        if (this.source != that.source) return false;
        return true;
    }

    @Override
    public final int hashCode(){
        // A null source makes this throw NullPointerException.
        return this.source.hashCode();
    }

    @Override
    public final String toString(){
        return "ClearBasketRequest(source=" + this.source + ")";
    }
}
