package image.util;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import app.network2.NetworkHolder;

import androidx.core.content.ContextCompat;

import network.EmptyNetworkObserver;

import coil3.RealImageLoader;

import java.lang.ref.WeakReference;

import coil3.memory.RealMemoryCache;

import network.NetworkObserver;

/**
 * Trims the image loader's memory caches and owns its network observer. The loader is held weakly,
 * and once it has been collected any callback shuts this listener down.
 */
public final class MemoryTrimListener implements ComponentCallbacks2 {
    public final WeakReference callbacksRef;
    public NetworkObserver networkObserver;
    public Context context;
    public boolean destroyed;
    public boolean connected;

    public MemoryTrimListener(RealImageLoader target) {
        this.callbacksRef = new WeakReference(target);
        this.connected = true;
    }

    /**
     * A repeat call keeps the existing observer. The fallback EmptyNetworkObserver is used when
     * observing is disabled, ConnectivityManager is absent, permission is denied, or NetworkHolder
     * construction throws.
     */
    public final synchronized void startMonitoring() {
        RealImageLoader target = (RealImageLoader) this.callbacksRef.get();
        if (target == null) {
            shutdown();
            return;
        }
        if (this.networkObserver != null) {
            return;
        }
        NetworkObserver observer;
        // Coil 3's loader has no switch for it: the network is always observed.
        if (true) {
            Context context = target.getOptions().getApplication();
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
            // A result of 0 means PERMISSION_GRANTED, so any other value means the permission is
            // missing.
            if (cm == null || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
                observer = new EmptyNetworkObserver();
            } else {
                try {
                    observer = new NetworkHolder(cm, this);
                } catch (Exception e) {
                    observer = new EmptyNetworkObserver();
                }
            }
        } else {
            observer = new EmptyNetworkObserver();
        }
        this.networkObserver = observer;
        // connected starts true from the constructor and is refreshed here from whichever observer
        // was chosen.
        this.connected = observer.isConnected();
    }

    /**
     * Runs at most once, because destroyed turns later calls into no-ops. Unregistration happens
     * only if a context was set.
     */
    public final synchronized void shutdown() {
        if (this.destroyed) return;
        this.destroyed = true;

        Context context = this.context;
        if (context != null) {
            context.unregisterComponentCallbacks(this);
        }
        NetworkObserver observer = this.networkObserver;
        if (observer != null) {
            observer.shutdown();
        }
        // After clearing, every callback finds no target and calls shutdown, which returns
        // immediately.
        this.callbacksRef.clear();
    }

    public final synchronized void onConfigurationChanged(Configuration newConfig) {
        if ((RealImageLoader) this.callbacksRef.get() == null) {
            shutdown();
        }
    }

    public final synchronized void onLowMemory() {
        // 80 is ComponentCallbacks2.TRIM_MEMORY_COMPLETE, the most severe trim level.
        onTrimMemory(80);
    }

    public final synchronized void onTrimMemory(int level) {
        RealImageLoader target = (RealImageLoader) this.callbacksRef.get();
        if (target == null) {
            shutdown();
            return;
        }
        RealMemoryCache value = (RealMemoryCache) target.getOptions().getMemoryCacheLazy().getValue();
        // Coil 3 keeps the strong and weak caches private: in the background the cache is cleared,
        // when memory runs low in the foreground it is halved. A null cache leaves nothing to trim.
        if (value != null) {
            if (level >= 40) value.clear();
            else if (level >= 10 && level < 20) value.trimToSize(value.getSize() / 2);
        }
    }
}
