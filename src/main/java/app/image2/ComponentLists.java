/*
 * Groups the five raw lists an ImageLoader receives: interceptors, mappers, keyers, fetcher
 * factories and decoder factories. The references are final, but each list is stored as passed,
 * without copying.
 */
package app.image2;

import java.util.List;

public final class ComponentLists {
    public final List interceptors;
    public final List mappers;
    public final List keyers;
    public final List fetcherFactories;
    public final List decoderFactories;

    public ComponentLists(List interceptors, List mappers, List keyers, List fetcherFactories, List decoderFactories) {
        this.interceptors = interceptors;
        this.mappers = mappers;
        this.keyers = keyers;
        this.fetcherFactories = fetcherFactories;
        this.decoderFactories = decoderFactories;
    }
}
