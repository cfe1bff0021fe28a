/*
 * Binds a ResourceEntry and a kind into a Function0 whose invoke() hands the entry to one of five
 * static calls across three imported classes. Kinds 0 and 1 go to c0_2, kind 2 to g0_2, and kind 3
 * to w_2.a.
 */
package app.storage.lazy;

import com.braze.storage.c0_2;
import com.braze.storage.g0_2;
import com.braze.storage.w_2;

import kotlin.jvm.functions.Function0;

import resource.ResourceEntry;

public final class ConfigStorageSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final ResourceEntry $entry;

    public ConfigStorageSupplier(ResourceEntry resourceEntry, int i) {
        this.kind = i;
        this.$entry = resourceEntry;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        ResourceEntry resourceEntry = this.$entry;
        switch (i) {
            case 0:
                return c0_2.a(resourceEntry);
            case 1:
                return c0_2.b(resourceEntry);
            case 2:
                return g0_2.a(resourceEntry);
            case 3:
                return w_2.a(resourceEntry);
            // Kinds outside 0 to 3 fall through to w_2.b, so a wrong kind silently selects this
            // call.
            default:
                return w_2.b(resourceEntry);
        }
    }
}
