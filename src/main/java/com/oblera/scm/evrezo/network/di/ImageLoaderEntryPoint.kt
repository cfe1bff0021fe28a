package com.oblera.scm.evrezo.network.di

import coil3.ImageLoader

/**
 * Interface through which callers obtain the ImageLoader returned by imageLoader.
 */
public interface ImageLoaderEntryPoint {
    public fun imageLoader(): ImageLoader
}
