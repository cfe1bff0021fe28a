/*
 * Pairs a ResourceEntry with a value of any type for a deferred call. g0_2.a takes the entry first
 * and the value second, while both o0_2 calls take the value first and the entry second.
 */
package app.storage.lazy;

import com.braze.storage.g0_2;
import com.braze.storage.o0_2;

import kotlin.jvm.functions.Function0;

import resource.ResourceEntry;

public final class ValueStorageSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final ResourceEntry $entry;
    public final Object $values;

    /**
     * This two-argument form always sets kind 0, so it can only produce the g0_2.a call.
     */
    public ValueStorageSupplier(ResourceEntry resourceEntry, Object obj) {
        this.kind = 0;
        this.$entry = resourceEntry;
        this.$values = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return g0_2.a(this.$entry, this.$values);
            case 1:
                return o0_2.a(this.$values, this.$entry);
            default:
                return o0_2.b(this.$values, this.$entry);
        }
    }

    /**
     * This form takes the value first and the kind last. Kind 1 selects o0_2.a, kind 0 still
     * selects g0_2.a, and any other value selects o0_2.b.
     */
    public ValueStorageSupplier(Object obj, ResourceEntry resourceEntry, int i) {
        this.kind = i;
        this.$values = obj;
        this.$entry = resourceEntry;
    }
}
