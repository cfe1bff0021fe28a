package app.ui.compose4;

import java.util.Map;

import app.chat.compose.ContentUpdate;
import app.chat.compose.SaveHandler;
import app.chat.compose.SaveableEntries;
import app.chat.compose.SaveableEntry;
import app.chat.compose.SaveableRegistries;
import app.chat.compose.SaveableRegistry;
import app.chat.compose.SaveableStateRegistry;

import app.lambdas.LambdaDispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import runtime.ComposeUtils;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ScopeUpdater;
import runtime.SaveableDefault;

import specs.ColorSpec;

import collection.ObjectMap;
import collection.ObjectMaps;

/**
 * Wraps a SaveableRegistry, and prunes entries from the map of the wrapped SaveableEntries when
 * saving.
 */
public final class SaveableStateHolder implements SaveableStateRegistry, SaveHandler {
    public final SaveableRegistry registry;
    public final ObjectMap savedValues;
    public final SaveableEntries entries;

    public SaveableStateHolder(SaveableStateRegistry saveableStateRegistry,
                               Map map, SaveableEntries saveableEntries) {
        SaveableDefault localRegistry = SaveableRegistries.LOCAL_REGISTRY;
        // Delegates the registry's check on savable values to the given registry.
        SaveableRegistry newRegistry = new SaveableRegistry(map, new SwitchingLambda(2, saveableStateRegistry));
        this.registry = newRegistry;
        this.entries = saveableEntries;

        ObjectMap emptyMap = ObjectMaps.EMPTY;
        this.savedValues = new ObjectMap();
    }

    @Override
    public final boolean canBeSaved(Object value) {
        return this.registry.canBeSaved(value);
    }

    @Override
    public final Map performSave() {
        // drop saved entries whose keys are no longer present
        ObjectMap objectMap = this.savedValues;
        Object[] keys = objectMap.keys;
        long[] metadata = objectMap.metadata;
        // Each metadata long covers eight key slots, one byte per slot. The last long is never
        // scanned; with 3 longs only groups 0 and 1 are read.
        int length = metadata.length - 2;
        if (length >= 0) {
            int i = 0;
            while (true) {
                long j = metadata[i];
                if ((~(j << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                    // 8 for every group before the last one scanned, and 7 for that last group,
                    // after which the loop stops.
                    int slots = 8 - ((~(i - length)) >>> 31);
                    for (int slot = 0; slot < slots; slot++) {
                        // A byte below 128 marks a slot in use. Only those keys are checked.
                        if (((j >> (slot << 3)) & 255) < 128) {
                            Object obj = keys[(i << 3) + slot];
                            if (this.entries.owner.find(obj) == null) {
                                this.entries.map.remove(obj);
                            }
                        }
                    }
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

        // Pruning has to happen first, so that removed entries are left out of the saved map.
        return this.registry.performSave();
    }

    @Override
    public final Object consumeRestored(String s) {
        return this.registry.consumeRestored(s);
    }

    @Override
    public final void SaveableContent(Object key, ColorSpec colorSpec,
                                      Composer composer, int changed) {
        int changedFlag;
        composer.startReplaceGroup(-858296452);
        // Each parameter's change state is worked out only when the caller did not supply it. key
        // uses 4 or 2, colorSpec 32 or 16, and this 256 or 128.
        if ((changed & 6) == 0) {
            changedFlag = changed
                    | (composer.changed(key) ? 4 : 2);
        } else {
            changedFlag = changed;
        }

        if ((changed & 48) == 0) {
            changedFlag |= composer.changed(colorSpec) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            changedFlag |= composer.changed(this) ? 256 : 128;
        }

        // 146 is 2|16|128, meaning all three parameters are reported unchanged. The body is
        // skipped only then, and only with bit 0 clear.
        if (composer.shouldExecute(changedFlag & 1,
                (changedFlag & 147) != 146)) {
            // 126 passes on only the bits for key and colorSpec.
            this.entries.SaveableContent(key, colorSpec, composer,
                    changedFlag & 126);
            boolean invalid = composer.changed(this) | composer.changed(key);
            Object disposer = composer.rememberedValue();

            // The disposer is created again when the holder or key changes, or on first
            // composition.
            if (invalid || disposer == ComposerEmpty.EMPTY) {
                disposer = new LambdaDispatcher(11, this, key);
                composer.updateRememberedValue(disposer);
            }
            ComposeUtils.DisposableEffect(key, (Function1) disposer, composer);
        } else {
            composer.skipToGroupEnd();
        }

        ScopeUpdater updater = composer.endRestartGroup();
        if (updater != null) {
            // Recomposition restarts with the caller's original flags, not the computed ones.
            updater.updateBlock = new ContentUpdate(this, key, colorSpec,
                    changed, 16);
        }
    }

    @Override
    public final SaveableEntry registerProvider(String key, Function0 provider) {
        return this.registry.registerProvider(key, provider);
    }
}
