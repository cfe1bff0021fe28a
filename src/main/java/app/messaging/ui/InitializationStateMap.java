/*
 * Maps InitializationState ordinals to switch case numbers: COMPLETE gives 1, NOT_INITIALIZED
 * gives 2, and any other state stays 0.
 */
package app.messaging.ui;

import io.getstream.chat.android.models.InitializationState;

public abstract class InitializationStateMap {
    public static final int[] $SwitchMap$io$getstream$chat$android$models$InitializationState;

    static {
        int[] values = new int[InitializationState.values().length];
        try {
            values[InitializationState.COMPLETE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[InitializationState.NOT_INITIALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$io$getstream$chat$android$models$InitializationState = values;
    }
}
