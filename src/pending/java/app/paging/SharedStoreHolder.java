/*
 * Builds a single static Store from a ConfigSupplier created with 10 at class initialization.
 */
package app.paging;

import app.chat.compose2.ConfigSupplier;
import composition.Store;

public abstract class SharedStoreHolder {
    public static final Store sharedStore;

    static {
        ConfigSupplier configSupplier = new ConfigSupplier(10);
        sharedStore = new Store(configSupplier);
    }
}
