/*
 * Function0 that defers one keyed lookup: the index picks the static method, and the stored target
 * and key are passed to it on every invoke, with no caching of the result. The methods belong to
 * CachedConfigurationProvider, BrazeUser, TriggerDataStoreProvider$Companion, r2_2 and t_2.
 */
package app.init.providers;

import com.braze.BrazeUser;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.storage.TriggerDataStoreProvider$Companion;
import com.braze.storage.r2_2;
import com.braze.storage.t_2;

import kotlin.jvm.functions.Function0;

public final class KeyedValueProvider implements Function0 {

    public final int index;

    public final String key;

    public final Object target;

    /**
     * Arguments arrive as index, target, key; fields are assigned in a different order, which has
     * no effect because none depends on another.
     */
    public KeyedValueProvider(int index, Object target, String key) {

        this.index = index;
        this.key = key;
        this.target = target;
    }

    @Override
    public final Object invoke() {

        Object value;
        String currentKey;

        switch (index) {
            case 0:
                currentKey = this.key;
                // Cases 0 to 5 pass target first, then key.
                value = CachedConfigurationProvider.d(target, currentKey);
                return  value;
            case 1:
                currentKey = key;
                value = CachedConfigurationProvider.b(target, currentKey);
                return  value;
            case 2:
                currentKey = key;
                value = CachedConfigurationProvider.f(target, currentKey);
                return  value;
            case 3:
                currentKey = key;
                value = BrazeUser.i(target, currentKey);
                return  value;
            case 4:
                currentKey = key;
                value = BrazeUser.k(target, currentKey);
                return  value;
            case 5:
                currentKey = key;
                value = TriggerDataStoreProvider$Companion.k(target, currentKey);
                return  value;
            case 6:
                currentKey = key;
                // Cases 6 to 9 reverse the order, passing key before target, so moving a call
                // between groups needs the arguments swapped.
                value = r2_2.d(currentKey, target);
                return  value;
            case 7:
                currentKey = key;
                value = r2_2.b(currentKey, target);
                return value;
            case 8:
                currentKey = key;
                value = t_2.a(currentKey, target);
                return value;
            // Any index other than 0 to 8, negative ones included, lands here and calls t_2.b.
            default:
                currentKey = key;
                value = t_2.b(currentKey, target);
                return value;
        }
    }
}
