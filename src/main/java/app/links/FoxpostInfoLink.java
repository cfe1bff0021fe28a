/*
 * Holds one shared link entry, a static constant pairing a shipping partner help page address with
 * its display label.
 */
package app.links;

public final class FoxpostInfoLink extends LinkEntry {
    public static final FoxpostInfoLink foxpostInfo = new FoxpostInfoLink(
            "https://ugyfelszolgalat.marketplace.example/szallitas/szallitas-mukodese-eladokent/szallitasi-modok-es-partnereink/foxpost/?raw",
            "Foxpost"
    );

    public FoxpostInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Equality ignores the stored url and label, so every instance of this class equals every
     * other; hashCode is fixed.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FoxpostInfoLink;
    }

    @Override
    public final int hashCode() {
        return 1123264918;
    }

    @Override
    public final String toString() {
        return "FoxpostInfoUrl";
    }
}
