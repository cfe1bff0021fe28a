package androidx.compose.runtime.saveable;

/**
 * The saveable state holder's parent registry, which the decompiled copy of the holder's
 * canBeSaved lambda reads: the holder class is package-private in the runtime, so it is read here,
 * in its own package.
 */
public final class SaveableStateHolderAccess {
    private SaveableStateHolderAccess() {
    }

    public static SaveableStateRegistry parentRegistry(Object holder) {
        return ((SaveableStateHolderImpl) holder).getParentSaveableStateRegistry();
    }
}
