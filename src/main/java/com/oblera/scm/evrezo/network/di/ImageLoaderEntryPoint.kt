package com.oblera.scm.evrezo.network.di

import coil3.ImageLoader as l_2

/**
 * Interface through which callers obtain the l_2 returned by imageLoader.
 */
public interface ImageLoaderEntryPoint {
    public fun imageLoader(): l_2
}
