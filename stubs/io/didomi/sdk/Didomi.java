/*
 * Stand-in for the consent SDK io.didomi.sdk.Didomi, which no registry serves: only the members the
 * app calls. There is no consent notice to load, so the SDK is ready as soon as it is initialized
 * (its ready listeners and onReady callbacks then run on the main thread), and no user status needs
 * collecting. Setting answers to false makes it not ready, as when the consent service does
 * not answer. The user agrees to every vendor and purpose until setUserDisagreeToAll; the
 * preferences screen (showPreferences, a plain dialog) lists the purposes and vendors the app has
 * asked about, each with the user's choice, and keeps what the user saves (in memory).
 */
package io.didomi.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Didomi {
    private static final Didomi INSTANCE = new Didomi();

    /** Whether the consent service answers; while false, the SDK is not ready. */
    public static volatile boolean answers = true;

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private volatile boolean ready;
    private volatile boolean agreed = true;
    /** The user's choice per purpose or vendor id the app asked about ("c:" starts a vendor's). */
    private final Map<String, Boolean> choices = new LinkedHashMap<>();

    public static Didomi getInstance() {
        return INSTANCE;
    }

    public void initialize(Application application) {
        if (!answers || ready) {
            return;
        }
        // Ready at once, as the SDK gets ready off the main thread: a caller that polls isReady on
        // the main thread sees it; listeners and callbacks still run on the main thread.
        ready = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (EventListener listener : new ArrayList<>(listeners)) {
                listener.ready(new ReadyEvent());
            }
            for (DidomiCallable callable : new ArrayList<>(readyCallbacks)) {
                callable.call();
            }
            readyCallbacks.clear();
        });
    }

    public boolean isReady() {
        return answers && ready;
    }

    /** Runs the callable now when ready, else once the SDK gets ready. */
    public void onReady(DidomiCallable callable) {
        if (ready) {
            callable.call();
        } else {
            readyCallbacks.add(callable);
        }
    }

    /**
     * One of the SDK's own ready callbacks under its obfuscated name (R8 merged it into the app's
     * app.dispatch2.DispatchAdapter, kind 8), given a text value: the stand-in keeps none of the SDK's
     * internal state it works on, so it does nothing.
     */
    public static void a(Didomi didomi, String value) {
    }

    public boolean shouldUserStatusBeCollected() {
        return false;
    }

    /** The stand-in has no consent notice to show. */
    public void setupUI(FragmentActivity activity) {
    }

    /**
     * The preferences screen: the purposes and vendors asked about so far, ticked by the user's
     * choices; saving keeps the ticks, the other two buttons agree or disagree to all.
     */
    public void showPreferences(FragmentActivity activity) {
        if (!isReady()) {
            return;
        }
        String[] ids;
        boolean[] ticked;
        synchronized (choices) {
            ids = choices.keySet().toArray(new String[0]);
            ticked = new boolean[ids.length];
            for (int i = 0; i < ids.length; i++) {
                ticked[i] = choices.get(ids[i]);
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("Privacy preferences")
                .setMultiChoiceItems(ids, ticked, (dialog, which, isChecked) -> ticked[which] = isChecked)
                .setPositiveButton("Save", (dialog, which) -> {
                    synchronized (choices) {
                        for (int i = 0; i < ids.length; i++) {
                            choices.put(ids[i], ticked[i]);
                        }
                    }
                    consentChanged();
                })
                .setNeutralButton("Agree to all", (dialog, which) -> setUserAgreeToAll())
                .setNegativeButton("Disagree to all", (dialog, which) -> setUserDisagreeToAll())
                .show();
    }

    /** Whether the user agreed to the vendor: its saved choice, else the choice for all. */
    public Boolean getUserConsentStatusForVendor(String vendorId) {
        return choice(vendorId);
    }

    /** Whether the user agreed to the purpose: its saved choice, else the choice for all. */
    public Boolean getUserConsentStatusForPurpose(String purposeId) {
        return choice(purposeId);
    }

    private Boolean choice(String id) {
        synchronized (choices) {
            return choices.computeIfAbsent(id, key -> agreed);
        }
    }

    public boolean setUserAgreeToAll() {
        return setAgreed(true);
    }

    public boolean setUserDisagreeToAll() {
        return setAgreed(false);
    }

    private boolean setAgreed(boolean value) {
        agreed = value;
        synchronized (choices) {
            choices.replaceAll((id, choice) -> value);
        }
        consentChanged();
        return true;
    }

    private void consentChanged() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.consentChanged(new ConsentChangedEvent());
        }
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }
}
