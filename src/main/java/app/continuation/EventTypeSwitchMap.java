package app.continuation;

import vertical.Vertical;

/**
 * Ordinal-indexed case table for switches on Vertical. Slot 0 maps to case 1, and other slots stay
 * 0.
 */
public abstract class EventTypeSwitchMap {
    public static final int[] $SwitchMap$verticals$Vertical;

    static {
        int[] iArr = new int[Vertical.values().length];
        try {
            // the field read lets a missing field be caught below
            kotlin.enums.EnumEntries entries = Vertical.getEntries();
            iArr[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$verticals$Vertical = iArr;
    }
}
