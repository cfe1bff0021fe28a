/*
 * Wraps a b_2 instance in a Function0 so that one of two static b_2 calls on it runs only when
 * invoke() is called. Kind 0 picks a, and every other value picks b.
 */
package app.storage.lazy;

import com.braze.storage.b_2;

import kotlin.jvm.functions.Function0;

public final class BrazeStorageSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;
    public final b_2 $storage;

    /**
     * The storage comes first and the kind last, the reverse of the order in which the fields are
     * set.
     */
    public BrazeStorageSupplier(b_2 storage, int i) {
        this.kind = i;
        this.$storage = storage;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        b_2 storage = this.$storage;
        switch (i) {
            case 0:
                return b_2.a(storage);
            default:
                return b_2.b(storage);
        }
    }
}
