/*
 * Holds one process-wide ImageLoader in a static, mutable field.
 */
package app.image2;

public final class ImageLoaderSingleton {
    public static final ImageLoaderSingleton INSTANCE = new ImageLoaderSingleton();
    public static ImageLoader imageLoader;
}
