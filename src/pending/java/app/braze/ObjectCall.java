/*
 * Holds one object and, on invoke, either passes it to the helper that the selector picks or
 * returns it as it is. Selectors 0 to 4 and 6 to 10 call helpers, and selector 5 returns the
 * payload. Any other value, including a negative one, also returns the payload, so unknown
 * selectors act as an identity function instead of failing.
 */
package app.braze;

import com.braze.managers.g0_2;
import com.braze.storage.BannersDataStoreProvider$Companion;
import com.braze.storage.ContentCardsDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.z0_2;

import kotlin.jvm.functions.Function0;

public final class ObjectCall implements Function0 {
    public final int selector;
    public final Object payload;

    public ObjectCall(int selector, Object payload) {
        this.selector = selector;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        // The same class, d_2, serves selectors 0 to 3 with four different methods, so changing
        // that class affects all four.
        return
        selector == 0 ? com.braze.support.d_2.c(payload) :
        selector == 1 ? com.braze.support.d_2.d(payload) :
        selector == 2 ? com.braze.support.d_2.a(payload) :
        selector == 3 ? com.braze.support.d_2.b(payload) :
        selector == 4 ? g0_2.a(payload) :
        selector == 5 ? payload :
        selector == 6 ? com.braze.requests.c_2.a(payload) :
        selector == 7 ? BannersDataStoreProvider$Companion.a(payload) :
        selector == 8 ? ContentCardsDataStoreProvider$Companion.a(payload) :
        selector == 9 ? PushMaxDataStoreProvider$Companion.e(payload) :
        selector == 10 ? z0_2.a(payload) :
        payload;
    }
}
