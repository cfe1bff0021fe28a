/*
 * Defers a value derived from one feature flag. On invoke, the kind chosen at construction selects
 * one of four FeatureFlag static helpers or, for any other kind, a helper on
 * FeatureFlagsDataStoreProvider$Companion; each is given the stored flag.
 */
package app.braze.flags;

import com.braze.models.FeatureFlag;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagSupplier implements Function0 {
    public final FeatureFlag flag;
    public final int kind;

    public FeatureFlagSupplier(FeatureFlag flag, int i) {
        this.kind = i;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 map to e, c, b and a in that order; kinds 4 and 7 both reach the companion
        // helper.
        switch (this.kind) {
            case 0:
                return FeatureFlag.e(this.flag);
            case 1:
                return FeatureFlag.c(this.flag);
            case 2:
                return FeatureFlag.b(this.flag);
            case 3:
                return FeatureFlag.a(this.flag);
            default:
                return FeatureFlagsDataStoreProvider$Companion.b(this.flag);
        }
    }
}
