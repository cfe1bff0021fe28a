/*
 * Static table that maps Lifecycle.Event ordinals to the case numbers 1, 2 and 3 for resume, pause
 * and destroy.
 */
package chat.ui;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMap {
    // Switch indices for lifecycle events handled by the screen
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // The array is sized to hold every event, so any ordinal is a valid index, and events with
        // no mapping read 0.
        int[] is = new int[Lifecycle.Event.values().length];
        // Each store is guarded by NoSuchFieldError, so a Lifecycle without that constant leaves
        // its slot at 0 and class initialization still succeeds.
        try {
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}
