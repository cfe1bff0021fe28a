/*
 * Function0 over a Map: kind 0 sends it to h_2.b and every other kind to the companion method i of
 * BrazeFirebaseMessagingService; the constructor takes kind first, unlike the other thunks here.
 */
package app.braze.calls;

import com.braze.push.BrazeFirebaseMessagingService;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class MapThunk implements Function0 {
    public final int kind;
    public final Map map;

    public MapThunk(int kind, Map map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.h_2.b(this.map);
            default: return BrazeFirebaseMessagingService.Companion.i(this.map);
        }
    }
}
