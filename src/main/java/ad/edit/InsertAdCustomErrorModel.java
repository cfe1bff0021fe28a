/*
 * Value holder that pairs a network key with a replacement error message. Two models are equal
 * when both strings match.
 */
package ad.edit;


public final class InsertAdCustomErrorModel {

    public final String newErrorMessage;
    public final String networkKey;

    /**
     * The constructor takes networkKey first, the reverse of the field declaration order.
     */
    public InsertAdCustomErrorModel(String networkKey, String newErrorMessage) {
        this.networkKey = networkKey;
        this.newErrorMessage = newErrorMessage;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InsertAdCustomErrorModel) {
                InsertAdCustomErrorModel that = (InsertAdCustomErrorModel) o;
                if (this.networkKey.equals(that.networkKey) && this.newErrorMessage.equals(that.newErrorMessage)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed constant is mixed in between the two string hashes. It is the same for every
        // instance, so equal models still hash alike. Both strings must be non-null.
        return this.newErrorMessage.hashCode() + (((this.networkKey.hashCode() * 31) + 1671533990) * 31);
    }

    @Override
    public final String toString() {
        // The networkErrorMessage part is fixed text rather than a field, so every instance prints
        // the same value there.
        return "InsertAdCustomErrorModel(networkKey="
            + this.networkKey
            + ", networkErrorMessage=INVALID_JFG_STREET_NUMBER_ATTRIBUTE, newErrorMessage="
            + this.newErrorMessage
            + ")";
    }
}
