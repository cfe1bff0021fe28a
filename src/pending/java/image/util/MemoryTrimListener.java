package image.util;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;

import app.network2.NetworkHolder;

import content.ContextCompat;

import drawer.DrawerNavigator;

import imageloader.RealImageLoader;

import java.lang.ref.WeakReference;

import memory.RealMemoryCache;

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
     * A repeat call keeps the existing observer. The fallback DrawerNavigator is used when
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
        if (target.options.networkObserverEnabled) {
            Context context = target.context;
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
            // A result of 0 means PERMISSION_GRANTED, so any other value means the permission is
            // missing.
            if (cm == null || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") != 0) {
                observer = new DrawerNavigator();
            } else {
                try {
                    observer = new NetworkHolder(cm, this);
                } catch (Exception e) {
                    observer = new DrawerNavigator();
                }
            }
        } else {
            observer = new DrawerNavigator();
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
        RealMemoryCache value = (RealMemoryCache) target.memoryCacheLazy.getValue();
        // The strong and weak caches are trimmed with the same level. A null cache leaves nothing
        // to trim.
        if (value != null) {
            value.strongCache.trimMemory(level);
            value.weakCache.trimMemory(level);
        }
    }
}
