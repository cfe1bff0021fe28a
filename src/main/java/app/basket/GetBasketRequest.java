/*
 * Wraps the BasketSource of a get basket request, with equality and hashing based on that one
 * field.
 */
package app.basket;

import basket2.BasketSource;

public final class GetBasketRequest {

    public final BasketSource source;

    public GetBasketRequest(final BasketSource source) {
        this.source = source;
    }

    @Override
    public final boolean equals(final Object other){
        if (this == other) return true;
        if (!(other instanceof GetBasketRequest)) return false;
        final GetBasketRequest that = (GetBasketRequest) other;
        // Sources are compared by identity, so distinct but equal source objects make the requests
        // unequal.
        if (this.source != that.source) return false;
        return true;
    }

    @Override
    public final int hashCode(){
        return this.source.hashCode();
    }

    @Override
    public final String toString(){
        return "GetBasketRequest(source=" + this.source + ")";
    }
}
