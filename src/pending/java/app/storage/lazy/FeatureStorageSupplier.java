/*
 * Maps a kind number to one of thirty no-argument static calls across several storage provider
 * companions and three further classes, and runs that call only when invoke() is called. The
 * supplier keeps no other state, so one instance repeats the same call on every invoke(). Kinds
 * are grouped by target in ascending order: 0 to 3 feature flags, 4 and 5 push delivery, 6 and 7
 * push max, 8 to 10 SDK metadata, 11 to 14 server config, 15 and 16 session storage, 17 to 23
 * triggers, and from 24 the remaining classes.
 */
package app.storage.lazy;

import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;
import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.SdkMetadataDataStoreProvider$Companion;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;
import com.braze.storage.SessionStorageDataStoreProvider$Companion;
import com.braze.storage.TriggerDataStoreProvider$Companion;
import com.braze.storage.b_2;
import com.braze.storage.f1;
import com.braze.storage.g2_2;

import kotlin.jvm.functions.Function0;

public final class FeatureStorageSupplier implements Function0 {
    // Selects which call invoke() makes
    public final int kind;

    /**
     * The kind is not range-checked here, so a value above 28 or below 0 is accepted and reaches
     * the default branch.
     */
    public FeatureStorageSupplier(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return FeatureFlagsDataStoreProvider$Companion.d();
            case 1:
                return FeatureFlagsDataStoreProvider$Companion.e();
            case 2:
                return FeatureFlagsDataStoreProvider$Companion.j();
            case 3:
                return FeatureFlagsDataStoreProvider$Companion.c();
            case 4:
                return PushDeliveryDataStoreProvider$Companion.a();
            case 5:
                return PushDeliveryDataStoreProvider$Companion.c();
            case 6:
                return PushMaxDataStoreProvider$Companion.b();
            case 7:
                return PushMaxDataStoreProvider$Companion.d();
            case 8:
                return SdkMetadataDataStoreProvider$Companion.d();
            case 9:
                return SdkMetadataDataStoreProvider$Companion.a();
            case 10:
                return SdkMetadataDataStoreProvider$Companion.c();
            case 11:
                return ServerConfigDataStoreProvider$Companion.b();
            case 12:
                return ServerConfigDataStoreProvider$Companion.a();
            case 13:
                return ServerConfigDataStoreProvider$Companion.d();
            case 14:
                return ServerConfigDataStoreProvider$Companion.e();
            case 15:
                return SessionStorageDataStoreProvider$Companion.d();
            case 16:
                return SessionStorageDataStoreProvider$Companion.b();
            case 17:
                return TriggerDataStoreProvider$Companion.e();
            case 18:
                return TriggerDataStoreProvider$Companion.i();
            case 19:
                return TriggerDataStoreProvider$Companion.h();
            case 20:
                return TriggerDataStoreProvider$Companion.g();
            case 21:
                return TriggerDataStoreProvider$Companion.d();
            case 22:
                return TriggerDataStoreProvider$Companion.c();
            case 23:
                return TriggerDataStoreProvider$Companion.j();
            // This is the no-argument form of b_2.b, unlike BrazeStorageSupplier, which passes a
            // b_2 instance.
            case 24:
                return b_2.b();
            case 25:
                return f1.a();
            case 26:
                return f1.b();
            case 27:
                return f1.d();
            case 28:
                return g2_2.R();
            // Every kind from 29 upward, and every negative kind, ends here at g2_2.b.
            default:
                return g2_2.b();
        }
    }
}
