package hg0;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/** kotlinx.coroutines' flow operators (FlowKt) under the obfuscated name the decompiled blocks call them by: b flowOf(value). */
public final class m {
    private m() {
    }

    public static <T> Flow<T> b(T value) {
        return FlowKt.flowOf(value);
    }
}
