/*
 * Holds one shared link entry, a static constant pairing an external site address with its display
 * label.
 */
package app.links;

public final class CarrierLink extends LinkEntry {
    public static final CarrierLink carrier = new CarrierLink(
            "https://karrier.marketplace.example/",
            "Karrier"
    );

    public CarrierLink(String url, String label) {
        super(url, label);
    }

    /**
     * Any object of this class equals any other, whatever url and label it holds.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof CarrierLink;
    }

    @Override
    public final int hashCode() {
        return -643535997;
    }

    @Override
    public final String toString() {
        return "CarrierPage";
    }
}
