/*
 * Zero-argument factory that builds an image loader's caches from the builder's application
 * context. Type 0 returns a new memory cache on every call. Any other type returns a disk cache
 * shared by the whole process: it is created once, stored in a static field of ImageLoaderHolder,
 * and reused by later calls and later builders.
 */
package app.image2;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import diskcache.DiskCache;

import diskcache.DiskCacheBuilder;

import filepath.PathItem;

import files.FileUtils;

import kotlin.jvm.functions.Function0;

import image.util.ImageLoaderHolder;

import image.util.ImageUtils;

import memorycache.MemoryCacheBuilder;

import paths.PathUtils;

public final class SingletonFactory implements Function0 {
    public final int type;
    public final ImageLoaderBuilder builder;

    public SingletonFactory(ImageLoaderBuilder builder, int type) {
        this.type = type;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        ImageLoaderBuilder builder = this.builder;
        switch (type) {
            case 0:
                return new MemoryCacheBuilder(builder.context).build();
            default:
                {
                    ImageLoaderHolder holder = ImageLoaderHolder.instance;
                    Context context = builder.context;
                    DiskCache diskCache;
                    // Locking the holder instance makes the check and the creation one step, so
                    // two concurrent calls cannot both see null and build two disk caches.
                    synchronized (holder) {
                        diskCache = ImageLoaderHolder.imageLoader;
                        if (diskCache == null) {
                            DiskCacheBuilder diskCacheBuilder = new DiskCacheBuilder();
                            Bitmap.Config[] configs = ImageUtils.bitmapConfigs;
                            File cacheDir = context.getCacheDir();
                            // A null cache directory is treated as an error rather than as a
                            // reason to fall back to another location.
                            if (cacheDir == null) {
                                throw new IllegalStateException("cacheDir == null");
                            }
                            cacheDir.mkdirs();
                            // The cache lives in cacheDir/image_cache. The mkdirs call only
                            // ensures that the parent exists, and its result is ignored.
                            File file = FileUtils.resolve(cacheDir, "image_cache");
                            String separator = PathItem.separator;
                            diskCacheBuilder.directory = PathUtils.toPath(file);
                            diskCache = diskCacheBuilder.build();
                            ImageLoaderHolder.imageLoader = diskCache;
                        }
                    }
                    return diskCache;
                }
        }
    }
}
