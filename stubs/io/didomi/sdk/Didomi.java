/*
 * Stand-in for the consent SDK io.didomi.sdk.Didomi, which no registry serves: only the members the
 * app calls. There is no consent notice to load, so the SDK is ready as soon as it is initialized
 * (its ready listeners and onReady callbacks then run on the main thread), and no user status needs
 * collecting. Setting answers to false makes it not ready, as when the consent service does
 * not answer. The user agrees to every vendor until setUserDisagreeToAll.
 */
package io.didomi.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import io.didomi.sdk.events.ConsentChangedEvent;
import io.didomi.sdk.events.EventListener;
import io.didomi.sdk.events.ReadyEvent;
import io.didomi.sdk.functionalinterfaces.DidomiCallable;

import java.util.ArrayList;
import java.util.List;

public class Didomi {
    private static final Didomi INSTANCE = new Didomi();

    /** Whether the consent service answers; while false, the SDK is not ready. */
    public static volatile boolean answers = true;

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<DidomiCallable> readyCallbacks = new ArrayList<>();
    private volatile boolean ready;
    private volatile boolean agreed = true;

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

    /** The stand-in has no preferences screen to show. */
    public void showPreferences(FragmentActivity activity) {
    }

    /** Whether the user agreed to every vendor (the stand-in keeps one choice for all). */
    public Boolean getUserConsentStatusForVendor(String vendorId) {
        return agreed;
    }

    /** Whether the user agreed to the purpose (the stand-in keeps one choice for all). */
    public Boolean getUserConsentStatusForPurpose(String purposeId) {
        return agreed;
    }

    public boolean setUserAgreeToAll() {
        return setAgreed(true);
    }

    public boolean setUserDisagreeToAll() {
        return setAgreed(false);
    }

    private boolean setAgreed(boolean value) {
        agreed = value;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.consentChanged(new ConsentChangedEvent());
        }
        return true;
    }

    public void addEventListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeEventListener(EventListener listener) {
        listeners.remove(listener);
    }
}
