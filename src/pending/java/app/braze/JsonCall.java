/*
 * Holds one JSONObject and, on invoke, passes it to the helper that the selector picks. The
 * helpers sit in support, dust, triggers, card key, models and storage code, and their result is
 * returned unchanged. Selectors 0 to 20 each name a helper, and every other value falls to the
 * last storage helper.
 */
package app.braze;

import com.braze.enums.CardKey;
import com.braze.managers.x0_2;

import org.json.JSONObject;

import kotlin.jvm.functions.Function0;

public final class JsonCall implements Function0 {
    public final int selector;
    public final JSONObject json;

    /**
     * The object is stored without copying, so later changes made to it by the caller are seen
     * when invoke runs.
     */
    public JsonCall(JSONObject json, int selector) {
        this.selector = selector;
        this.json = json;
    }

    @Override
    public final Object invoke() {
        // Several helpers share a class and differ only by method, for example selectors 18 to 20
        // and the fallback all call the same storage class.
        return
        selector == 0 ? com.braze.support.m.b(json) :
        selector == 1 ? com.braze.support.n_2.b(json) :
        selector == 2 ? com.braze.support.n_2.a(json) :
        selector == 3 ? com.braze.support.r_2.a(json) :
        selector == 4 ? com.braze.support.r_2.b(json) :
        selector == 5 ? com.braze.support.r_2.c(json) :
        selector == 6 ? com.braze.communication.dust.i_2.a(json) :
        selector == 7 ? com.braze.triggers.actions.c_2.a(json) :
        selector == 8 ? com.braze.triggers.actions.f_2.a(json) :
        selector == 9 ? CardKey.Companion.a(json) :
        selector == 10 ? com.braze.triggers.utils.c_2.a(json) :
        selector == 11 ? com.braze.triggers.utils.c_2.b(json) :
        selector == 12 ? x0_2.a(json) :
        selector == 13 ? com.braze.models.a_2.b(json) :
        selector == 14 ? com.braze.models.dust.c_2.b(json) :
        selector == 15 ? com.braze.models.response.g_2.a(json) :
        selector == 16 ? com.braze.models.response.g_2.b(json) :
        selector == 17 ? com.braze.models.response.m.k(json) :
        selector == 18 ? com.braze.storage.p_2.b(json) :
        selector == 19 ? com.braze.storage.p_2.c(json) :
        selector == 20 ? com.braze.storage.p_2.d(json) :
        com.braze.storage.p_2.e(json);
    }
}
