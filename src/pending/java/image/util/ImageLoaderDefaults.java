/*
 * Holds the default request options, built once when the class loads, and isCacheable, which
 * answers from a request's precision and size resolvers.
 */
package image.util;

import android.graphics.Bitmap;

import kotlin.NoWhenBranchMatchedException;

import coroutines.Dispatchers;

import handler.HandlerDispatcher;

import mainthread.MainDispatcherLoader;

import request.CacheMode;
import request.DefaultRequestOptions;
import request.ImageRequest;

import scheduling.DefaultScheduler;
import scheduling.IoScheduler;

import size.DisplaySizeResolver;
import size.Precision;

public abstract class ImageLoaderDefaults {

    public static final DefaultRequestOptions DEFAULT_OPTIONS;

    static {
        DefaultScheduler scope = Dispatchers.Default;
        HandlerDispatcher processedDispatcher = MainDispatcherLoader.dispatcher.immediate;
        IoScheduler ioDispatcher = IoScheduler.INSTANCE;
        Precision precision = Precision.AUTOMATIC;
        Bitmap.Config bitmapConfig = ImageUtils.hardwareConfig;
        CacheMode enabled = CacheMode.ENABLED;
        app.cache.transition.ImmediateCachePolicy cachePolicy = app.cache.transition.CachePolicy.defaultPolicy;
        // The immediate main dispatcher goes first and the IO scheduler fills the next three
        // dispatcher slots; the three trailing CacheMode slots are all ENABLED.
        DEFAULT_OPTIONS = new DefaultRequestOptions(processedDispatcher, ioDispatcher, ioDispatcher, ioDispatcher,
                cachePolicy, precision, bitmapConfig, true, enabled, enabled, enabled);
    }

    public static final boolean isCacheable(ImageRequest request) {
        switch (request.precision.ordinal()) {
            case 0: return false;
            case 1: return true;
            case 2:
                // Ordinal 2 is true only when the request defines no size resolver of its own and
                // its effective resolver is a DisplaySizeResolver.
                return request.defined.sizeResolver == null && request.sizeResolver instanceof DisplaySizeResolver;
            default: throw new NoWhenBranchMatchedException();
        }
    }
}
