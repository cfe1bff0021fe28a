/*
 * Collects optional ImageLoader settings and, on build, fills each unset one with a default before
 * constructing the loader. The memory and disk caches default to SingletonFactory types 0 and 1
 * wrapped by LazyFactory.create, the network provider to DefaultProviders, and the component
 * registry to five empty lists.
 */
package app.image2;

import android.content.Context;

import app.imageloader2.ImageOptions;

import collections.EmptyList;

import image.util.ImageConfig;

import image.util.ImageLoaderDefaults;

import kotlin.Lazy;

import lazies.LazyFactory;

import providers.DefaultProviders;

public final class ImageLoaderBuilder {
    public final Context context;
    public final ImageConfig bitmapPool;
    public ImageOptions defaults;
    public Lazy memoryCacheFactory;
    public Lazy diskCacheFactory;
    public Lazy networkFactory;
    public ComponentLists componentRegistry;

    public ImageLoaderBuilder(Context context) {
        // Keeps the application context rather than the one passed, so neither the builder nor the
        // loader holds on to an Activity.
        this.context = context.getApplicationContext();
        this.defaults = ImageLoaderDefaults.DEFAULT_OPTIONS;
        this.memoryCacheFactory = null;
        this.diskCacheFactory = null;
        this.networkFactory = null;
        this.componentRegistry = null;
        // There is one ImageConfig per builder, and every build call passes this same instance to
        // the loader.
        this.bitmapPool = new ImageConfig();
    }

    public final ImageLoader build() {
        ImageOptions imageOptions = this.defaults;
        Lazy memoryCache = this.memoryCacheFactory;
        if (memoryCache == null) {
            memoryCache = LazyFactory.create(new SingletonFactory(this, 0));
        }
        Lazy diskCache = this.diskCacheFactory;
        if (diskCache == null) {
            diskCache = LazyFactory.create(new SingletonFactory(this, 1));
        }
        Lazy lazy = this.networkFactory;
        if (lazy == null) {
            lazy = LazyFactory.create(new DefaultProviders(23));
        }
        ComponentLists componentLists = this.componentRegistry;
        // A null registry becomes five references to the shared EmptyList, one for each component
        // kind.
        if (componentLists == null) {
            EmptyList empty = EmptyList.INSTANCE;
            componentLists = new ComponentLists(empty, empty, empty, empty, empty);
        }
        return new ImageLoader(this.context, imageOptions, memoryCache, diskCache, lazy, componentLists, this.bitmapPool);
    }
}
