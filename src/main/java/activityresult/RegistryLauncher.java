/*
 * Launches and unregisters activity results for one key in an ActivityResultRegistry. launch reads
 * two private registry fields by name through LibraryPrivates: the launchedKeys list and the
 * keyToRc map. It looks up the key's request code, records the key as launched, then hands the
 * code, contract and input to the registry's onLaunch. unregister passes the key to the registry.
 * Each value of kind takes the same steps.
 */
package activityresult;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class RegistryLauncher extends ActivityResultLauncher {

    /**
     * Selects the switch branch in unregister and launch; the constructor stores it as given.
     */
    public final int kind;
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    @Override
    public void unregister() {
        switch (kind) {
            case 0:
                registry.unregister$activity_release(key);
                return;
            default:
                registry.unregister$activity_release(key);
        }
    }

    @Override
    public void launch(Object input) {
        switch (kind) {
            case 0: {
                // Fields are read reflectively by their private names, so a change to those names
                // in the registry breaks this lookup at run time.
                java.util.List pendingResults = (java.util.List) app.dispatch2.LibraryPrivates.get(ActivityResultRegistry.class, registry, "launchedKeys");
                java.util.Map keyIndex = (java.util.Map) app.dispatch2.LibraryPrivates.get(ActivityResultRegistry.class, registry, "keyToRc");

                Object item = keyIndex.get(key);

                // A missing entry means the key has no request code, so launching fails before
                // anything is recorded.
                if (item == null) {
                    throw new IllegalStateException(
                            "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }

                // The map value is cast to Number, so any numeric boxed type works.
                int id = ((Number) item).intValue();

                // The key is added before onLaunch so the registry already counts it as launched.
                // If onLaunch throws, the key is removed again and the exception is rethrown, so a
                // failed launch leaves no pending entry.
                pendingResults.add(this.key);
                try {
                    this.registry.onLaunch(id, this.contract, input, null);
                    return;
                } catch (Exception e) {
                    pendingResults.remove(this.key);
                    throw e;
                }

            }
            default: {
                java.util.List pendingResults = (java.util.List) app.dispatch2.LibraryPrivates.get(ActivityResultRegistry.class, registry, "launchedKeys");
                java.util.Map keyIndex = (java.util.Map) app.dispatch2.LibraryPrivates.get(ActivityResultRegistry.class, registry, "keyToRc");

                Object item = keyIndex.get(key);

                if (item == null) {
                    throw new IllegalStateException(
                            "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }

                int id = ((Number) item).intValue();

                pendingResults.add(this.key);
                try {
                    this.registry.onLaunch(id, this.contract, input, null);
                    return;
                } catch (Exception e) {
                    pendingResults.remove(this.key);
                    throw e;
                }
            }
        }
    }

    /** The launch with options (the library's abstract form) launches as above; options are not used. */
    @Override
    public void launch(Object input, androidx.core.app.ActivityOptionsCompat options) {
        launch(input);
    }

    @Override
    public ActivityResultContract getContract() {
        return contract;
    }

    public RegistryLauncher(ActivityResultRegistry registry, String str, ActivityResultContract contract, int kind) {
        super();
        this.kind = kind;
        this.registry = registry;
        this.key = str;
        this.contract = contract;
    }
}
