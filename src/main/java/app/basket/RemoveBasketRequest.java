/*
 * Names one basket entry to remove by its list id and feature type, with equality and hashing over
 * both fields.
 */
package app.basket;

import app.ads3.FeatureType;

public final class RemoveBasketRequest {

    public final long listId;

    public final FeatureType featureType;

    public RemoveBasketRequest(final long listId, final FeatureType featureType) {
        this.listId = listId;
        this.featureType = featureType;
    }

    @Override
    public final boolean equals(final Object other){
        if (this == other) return true;
        if (!(other instanceof RemoveBasketRequest)) return false;
        final RemoveBasketRequest that = (RemoveBasketRequest) other;
        if (this.listId != that.listId) return false;
        // The feature type is compared by identity, not through equals.
        if (this.featureType != that.featureType) return false;
        return true;
    }

    @Override
    public final int hashCode(){
        // Long.hashCode XORs the high and low 32 bits, so listId 5 hashes to 5 and the result is
        // 155 plus the feature type's hash.
        int result = Long.hashCode(this.listId);
        // A null featureType makes this throw NullPointerException.
        result = 31 * result + this.featureType.hashCode();
        return result;
    }

    @Override
    public final String toString(){
        return "RemoveBasketRequest(listId=" + this.listId + ", featureType=" + this.featureType + ")";
    }
}
