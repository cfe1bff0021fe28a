/*
 * Holds one shared link entry, a static constant pairing a shipping partner help page address with
 * its display label.
 */
package app.links;

public final class MplInfoLink extends LinkEntry {
    public static final MplInfoLink mplInfo = new MplInfoLink(
            "https://ugyfelszolgalat.marketplace.example/szallitas/szallitas-mukodese-eladokent/szallitasi-modok-es-partnereink/mpl/?raw",
            "MPL"
    );

    public MplInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality ignores url and label and checks only the class, so the constant hashCode stays
     * consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof MplInfoLink;
    }

    @Override
    public final int hashCode() {
        return 402793756;
    }

    @Override
    public final String toString() {
        return "MplInfoUrl";
    }
}
