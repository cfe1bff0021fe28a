/*
 * Creates one Store from a ConfigSupplier when the class is first initialized and exposes it
 * statically.
 */
package app.paging;

import app.chat.compose2.ConfigSupplier;
import composition.Store;

public abstract class CacheStoreHolder {
    public static final Store cacheStore;

    static {
        ConfigSupplier configSupplier = new ConfigSupplier(9);
        cacheStore = new Store(configSupplier);
    }
}
