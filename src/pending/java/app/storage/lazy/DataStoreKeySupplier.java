/*
 * Captures a DataStoreKey and a default value so that a DataStoreProvider call on them can run
 * later through invoke(). Kind 0 calls g, any other kind calls a, and both receive the key first
 * and the default second.
 */
package app.storage.lazy;

import com.braze.enums.DataStoreKey;
import com.braze.storage.DataStoreProvider;

import kotlin.jvm.functions.Function0;

public final class DataStoreKeySupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final DataStoreKey $key;
    public final Object $defaultValue;

    /**
     * The default is held as Object, so a value of any type, or null, is passed on as given.
     */
    public DataStoreKeySupplier(DataStoreKey dataStoreKey, Object obj, int i) {
        this.kind = i;
        this.$key = dataStoreKey;
        this.$defaultValue = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DataStoreProvider.g(this.$key, this.$defaultValue);
            default:
                return DataStoreProvider.a(this.$key, this.$defaultValue);
        }
    }
}
