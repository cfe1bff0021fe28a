/*
 * Static slot for one shared ImageLoader, null until something assigns it.
 */
package image.util;

import coil3.ImageLoader;

public final class ImageLoaderHolder {
    public static final ImageLoaderHolder instance = new ImageLoaderHolder();
    public static ImageLoader imageLoader;
}
