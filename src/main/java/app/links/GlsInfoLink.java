/*
 * Holds one shared link entry, a static constant pairing a shipping partner help page address with
 * its display label.
 */
package app.links;

public final class GlsInfoLink extends LinkEntry {
    public static final GlsInfoLink glsInfo = new GlsInfoLink(
            "https://ugyfelszolgalat.marketplace.example/szallitas/szallitas-mukodese-eladokent/szallitasi-modok-es-partnereink/gls/?raw",
            "GLS"
    );

    public GlsInfoLink(String url, String label) {
        super(url, label);
    }

    /**
     * Any two instances compare equal regardless of url or label; the fixed hashCode keeps hashed
     * collections consistent with that.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof GlsInfoLink;
    }

    @Override
    public final int hashCode() {
        return -463471497;
    }

    @Override
    public final String toString() {
        return "GlsInfoUrl";
    }
}
