/*
 * Holds one shared link entry, a static constant pairing an external terms page with the same
 * label MplInfoLink uses.
 */
package app.links;

public final class MplTermsLink extends LinkEntry {
    public static final MplTermsLink mplTerms = new MplTermsLink(
            "https://www.posta.hu/ugyfelszolgalat/aszf/postai_aszf",
            "MPL"
    );

    public MplTermsLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality depends on the class alone, so entries sharing this label stay distinct by type.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MplTermsLink;
    }

    @Override
    public final int hashCode() {
        return -1634369662;
    }

    @Override
    public final String toString() {
        return "MplTerms";
    }
}
