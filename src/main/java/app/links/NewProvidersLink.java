/*
 * Holds one shared link entry, a static constant pairing a shipping methods overview page with its
 * display label.
 */
package app.links;

public final class NewProvidersLink extends LinkEntry {
    public static final NewProvidersLink newProviders = new NewProvidersLink(
            "https://ugyfelszolgalat.marketplace.example/szallitas/szallitas-mukodese-eladokent/szallitasi-modok-es-partnereink/?raw",
            "Szállítás"
    );

    public NewProvidersLink(String url, String label) {
        super(url, label);
    }

    /**
     * Any two instances compare equal regardless of their url or label; a null argument returns
     * false.
     */
    @Override
    public final boolean equals(Object obj) {
        return obj instanceof NewProvidersLink;
    }

    @Override
    public final int hashCode() {
        return 850815753;
    }

    @Override
    public final String toString() {
        return "NewProvidersUrl";
    }
}
