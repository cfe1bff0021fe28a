/*
 * Defers a storage call that takes a key and a Boolean until invoke() runs, as a Kotlin Function0.
 * The constructor captures the kind, the Boolean and the key, and invoke() passes the key first
 * and the Boolean second to the chosen provider companion.
 */
package app.storage.lazy;

import com.braze.storage.BannersDataStoreProvider$Companion;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class BooleanStorageSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final Boolean $values;
    public final String $key;

    public BooleanStorageSupplier(int i, Boolean bool, String str) {
        this.kind = i;
        this.$values = bool;
        this.$key = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BannersDataStoreProvider$Companion.b(this.$key, this.$values);
            default:
                // Any kind other than 0 lands here, so an unexpected value still runs the
                // feature-flags call instead of failing.
                return FeatureFlagsDataStoreProvider$Companion.g(this.$key, this.$values);
        }
    }
}
