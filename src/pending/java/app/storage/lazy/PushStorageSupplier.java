/*
 * Delays a key-and-Long storage call until invoke(), choosing by kind among the push delivery
 * provider, the push max provider and q1_2. All three receive the key first and the Long second.
 * Kinds 0 and 1 pick the two providers, and every other kind picks q1_2.
 */
package app.storage.lazy;

import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.q1_2;

import kotlin.jvm.functions.Function0;

public final class PushStorageSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final String $key;
    public final Long $values;

    /**
     * The Long is boxed, so null can be stored here and forwarded unchanged.
     */
    public PushStorageSupplier(String str, Long value, int i) {
        this.kind = i;
        this.$key = str;
        this.$values = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return PushDeliveryDataStoreProvider$Companion.b(this.$key, this.$values);
            case 1:
                return PushMaxDataStoreProvider$Companion.a(this.$key, this.$values);
            default:
                return q1_2.a(this.$key, this.$values);
        }
    }
}
