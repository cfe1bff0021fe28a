/*
 * Maps ItemKind ordinals to small ints: slot 0 holds 1, slot 1 holds 2, and any other slots stay
 * 0.
 */
package app.account2;

import enums.EnumEntries;

import types.ItemKind;

public abstract class TypeSwitchMap {
    public static final int[] $SwitchMap$types$ItemKind;

    static {
        int[] map = new int[ItemKind.values().length];
        // A NoSuchFieldError from reading ItemKind.ENTRIES leaves that slot at 0 instead of
        // failing class initialization.
        try {
            EnumEntries entries = ItemKind.ENTRIES;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            EnumEntries entries = ItemKind.ENTRIES;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$types$ItemKind = map;
    }
}
