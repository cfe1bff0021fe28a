/*
 * Keeps a DataStoreKey so that one of two server config provider companion calls on it can run
 * later through invoke(). Kind 0 picks g, and any other kind picks c.
 */
package app.storage.lazy;

import com.braze.enums.DataStoreKey;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class ServerConfigSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final DataStoreKey $key;

    /**
     * The key is forwarded as given with no check, so a null key reaches the provider call.
     */
    public ServerConfigSupplier(DataStoreKey dataStoreKey, int i) {
        this.kind = i;
        this.$key = dataStoreKey;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        DataStoreKey dataStoreKey = this.$key;
        switch (i) {
            case 0:
                return ServerConfigDataStoreProvider$Companion.g(dataStoreKey);
            default:
                return ServerConfigDataStoreProvider$Companion.c(dataStoreKey);
        }
    }
}
