/*
 * Holds image-loading statistics and reports them with the memory cache's state as an immutable
 * snapshot. The constructor starts a dedicated handler thread and gives its looper to the stored
 * handler. snapshot reads the cache's maximum and current size together with the counters, totals
 * and averages, stamped with the current time.
 */
package app.image;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.handlers.LooperHandler;

import com.google.android.gms.internal.ads.sw1;

import app.common.SwitchListener;

public final class ImageLoaderStats {
    
    /**
     * Its value must be a MemoryCache, since snapshot casts it unchecked.
     */
    public final SwitchListener cache;

    public long cacheHits;
    public long cacheMisses;
    public long totalOriginalBitmapSize;
    public long totalTransformedBitmapSize;

    public long totalDownloadSize;
    public long averageOriginalBitmapSize;
    public long averageTransformedBitmapSize;
    public long averageDownloadSize;

    public int originalBitmapCount;
    public int transformedBitmapCount;
    
    public int downloadCount;

    public final sw1 handler;

    public ImageLoaderStats(SwitchListener cache) {
        this.cache = cache;

        // The second argument is the thread priority, 10.
        HandlerThread thread = new HandlerThread("Picasso-Stats", 10);

        thread.start();

        Looper looper = thread.getLooper();
        StringBuilder stringBuilder = ImageUtils.sharedBuilder;
        // Sends an empty message after one second to a second handler on the same looper.
        Handler handler = new LooperHandler(looper, 6, false);

        handler.sendMessageDelayed(handler.obtainMessage(), 1000L);
        this.handler = new sw1(thread.getLooper(), this, 2);
    }

    public final ImageLoaderStatsSnapshot snapshot() {
        // A value that is not a MemoryCache makes this cast throw a ClassCastException.
        MemoryCache memoryCache = (MemoryCache) cache.value;

        int maxSize = memoryCache.maxSize();
        int size = memoryCache.size();

        // Copies each field once into the snapshot, so later counter changes do not alter it.
        return new ImageLoaderStatsSnapshot(
                maxSize,
                size,
                cacheHits,
                cacheMisses,
                totalDownloadSize,
                totalOriginalBitmapSize,
                totalTransformedBitmapSize,
                averageDownloadSize,
                averageOriginalBitmapSize,
                averageTransformedBitmapSize,
                downloadCount,
                originalBitmapCount,
                transformedBitmapCount,
                System.currentTimeMillis()
        );
    }
}
