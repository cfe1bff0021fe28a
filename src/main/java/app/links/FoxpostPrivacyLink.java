/*
 * Holds one shared link entry, a static constant pairing an external privacy policy PDF address
 * with its display label.
 */
package app.links;

public final class FoxpostPrivacyLink extends LinkEntry {
    public static final FoxpostPrivacyLink foxpostPrivacy = new FoxpostPrivacyLink(
            "https://foxpost.hu/uploads/documents/hu/adatkezelesi_szabalyzat.pdf",
            "Adatvédelmi tájékoztató"
    );

    public FoxpostPrivacyLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality depends only on the class, so a second instance with a different url would still
     * equal this one.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FoxpostPrivacyLink;
    }

    @Override
    public final int hashCode() {
        return 692763343;
    }

    @Override
    public final String toString() {
        return "FoxpostPrivacyPolicy";
    }
}
