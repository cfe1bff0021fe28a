/*
 * Function0 over one LinkedHashMap: invoke uses kind to pick one of seven static functions,
 * including companion methods of three data-store provider classes, and passes each the same map
 * reference held in the field.
 */
package app.braze.calls;

import com.braze.storage.PushDeliveryDataStoreProvider;
import com.braze.storage.PushMaxDataStoreProvider;
import com.braze.storage.SessionStorageDataStoreProvider;
import com.braze.storage.q1_2;
import com.braze.storage.z0_2;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class MapStoreThunk implements Function0 {
    public final int kind;
    public final LinkedHashMap map;

    public MapStoreThunk(LinkedHashMap map, int kind) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.f_2.a(this.map);
            case 1: return com.braze.triggers.managers.h_2.a(this.map);
            case 2: return PushDeliveryDataStoreProvider.Companion.d(this.map);
            case 3: return PushMaxDataStoreProvider.Companion.c(this.map);
            case 4: return SessionStorageDataStoreProvider.Companion.c(this.map);
            case 5: return q1_2.a(this.map);
            // Kind 6, any larger value and any negative value reach z0_2.a.
            default: return z0_2.a(this.map);
        }
    }
}
