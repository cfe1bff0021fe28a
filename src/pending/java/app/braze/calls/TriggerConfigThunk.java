/*
 * Function0 holding a time and a com.braze.triggers.config.a_2 value: invoke passes both, time
 * first, to h_2.b for kind 0 or h_2.a for any other kind, returning its result.
 */
package app.braze.calls;

import kotlin.jvm.functions.Function0;

public final class TriggerConfigThunk implements Function0 {
    public final int kind;
    public final long time;
    public final com.braze.triggers.config.a_2 config;

    public TriggerConfigThunk(long time, com.braze.triggers.config.a_2 config, int kind) {
        this.kind = kind;
        this.time = time;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: return com.braze.triggers.managers.h_2.b(this.time, this.config);
            default: return com.braze.triggers.managers.h_2.a(this.time, this.config);
        }
    }
}
