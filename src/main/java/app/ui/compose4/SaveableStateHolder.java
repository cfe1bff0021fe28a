package app.ui.compose4;

import java.util.Map;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.saveable.SaveableStateRegistry;
import androidx.compose.runtime.saveable.SaveableStateRegistry.Entry;
import androidx.compose.runtime.saveable.SaveableStateRegistryKt;

import app.lambdas.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;

import androidx.collection.MutableScatterSet;

/**
 * Combines a saveable state registry and a saveable state holder in one object. Registry calls go
 * to a registry built in the constructor from the restored map, and holder calls go to the wrapped
 * holder. SaveableStateProvider composes the wrapped holder's provider for a key and adds a
 * DisposableEffect keyed on that key. Before each save, performSave removes the wrapped holder's
 * state for every element in savedValues and then saves the registry.
 */
public final class SaveableStateHolder implements SaveableStateRegistry, androidx.compose.runtime.saveable.SaveableStateHolder {
    /**
     * Registry created in the constructor; the registry passed to the constructor lives on only
     * inside the canBeSaved function.
     */
    public final SaveableStateRegistry registry;
    /**
     * Keys whose state performSave removes from the wrapped holder.
     */
    public final MutableScatterSet savedValues;
    public final androidx.compose.runtime.saveable.SaveableStateHolder entries;

    public SaveableStateHolder(SaveableStateRegistry saveableStateRegistry,
                               Map map, androidx.compose.runtime.saveable.SaveableStateHolder saveableEntries) {
        ProvidableCompositionLocal localRegistry = SaveableStateRegistryKt.getLocalSaveableStateRegistry();
        // The map supplies the new registry's restored values, and the SwitchingLambda built over
        // the outer registry becomes its canBeSaved check.
        SaveableStateRegistry newRegistry = SaveableStateRegistryKt.SaveableStateRegistry(map, (kotlin.jvm.functions.Function1) new SwitchingLambda(2, saveableStateRegistry));
        this.registry = newRegistry;
        this.entries = saveableEntries;

        this.savedValues = new MutableScatterSet();
    }

    @Override
    public final boolean canBeSaved(Object value) {
        return this.registry.canBeSaved(value);
    }

    @Override
    public final Map performSave() {
        // drop saved entries whose keys are no longer present
        MutableScatterSet objectMap = this.savedValues;
        Object[] keys = objectMap.elements;
        long[] metadata = objectMap.metadata;
        // The set keeps one metadata word per group of eight slots, and length is the index of the
        // last group scanned: an array of 4 words gives length 2 and groups 0, 1 and 2.
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = metadata[i];
                // The first test on the word decides whether the group has anything to visit; a
                // group that fails it is skipped whole.
                if ((~(j << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // Groups before the last have eight slots and the last has seven. With length
                    // 2, i = 0 gives ~(-2) = 1 and 1 >>> 31 = 0, so 8; i = 2 gives ~0 = -1 and >>>
                    // 31 = 1, so 7.
                    int slots = 8 - ((~(i - length)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        // A slot byte below 128 marks an occupied slot, and its element sits at
                        // index i * 8 + slot in elements.
                        if (((j >> (slot << 3)) & 255) < 128) {
                            Object obj = keys[(i << 3) + slot];
                            this.entries.removeState(obj);
                        }
                    }
                    // Only the last group has fewer than eight slots, so this ends the scan there.
                    if (slots != 8) {
                        break;
                    }
                }
                if (i == length) {
                    break;
                }
                i++;
            }
        }

        // The saved map comes from the registry alone, after the removals.
        return this.registry.performSave();
    }

    @Override
    public final Object consumeRestored(String s) {
        return this.registry.consumeRestored(s);
    }

    @Override
    public final void SaveableStateProvider(Object key, Function2 colorSpec,
                                      Composer composer, int changed) {
        int changedFlag;
        composer = composer.startRestartGroup(-858296452);
        // Bits 1–2 of changed describe key; when the caller gave no answer, this records 4 if the
        // composer sees key as changed and 2 if not.
        if ((changed & 6) == 0) {
            changedFlag = changed
                    | (composer.changed(key) ? 4 : 2);
        } else {
            changedFlag = changed;
        }

        // Same for colorSpec in bits 4–5 (32 or 16), and below for this in bits 7–8 (256 or 128).
        if ((changed & 48) == 0) {
            changedFlag |= composer.changed(colorSpec) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            changedFlag |= composer.changed(this) ? 256 : 128;
        }

        // The mask 147 keeps bit 0 and the low bit of each field. The body may be skipped only
        // when all three fields read as unchanged (2 + 16 + 128 = 146) and bit 0 is clear.
        if (composer.shouldExecute((changedFlag & 147) != 146,
                changedFlag & 1)) {
            // Passes bits 1–6, the key and content fields, on to the wrapped provider.
            this.entries.SaveableStateProvider(key, colorSpec, composer,
                    changedFlag & 126);
            boolean invalid = composer.changed(this) | composer.changed(key);
            Object disposer = composer.rememberedValue();

            // The disposer is rebuilt when this or key changed, or on first composition when
            // nothing is remembered yet, so the effect's callback refers to the current holder and
            // key.
            if (invalid || disposer == Composer.Companion.getEmpty()) {
                disposer = new LambdaDispatcher(11, this, key);
                composer.updateRememberedValue(disposer);
            }
            // Keyed on key: a new key disposes the old effect and starts a new one.
            EffectsKt.DisposableEffect(key, (Function1) disposer, composer, changedFlag & 14);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdateScope updater = composer.endRestartGroup();
        if (updater != null) {
            // Registers recomposition of this call with the same arguments; changed | 1 sets bit
            // 0, so the restarted call passes the skip check above.
            updater.updateScope((restartComposer, force) -> {
                SaveableStateProvider(key, colorSpec, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /** Removing a key's saved state goes to the wrapped holder. */
    @Override
    public final void removeState(Object key) {
        this.entries.removeState(key);
    }

    @Override
    public final Entry registerProvider(String key, Function0 provider) {
        return this.registry.registerProvider(key, provider);
    }
}
