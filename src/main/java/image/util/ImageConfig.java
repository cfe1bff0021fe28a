/*
 * Fixed image-loading settings: a performance-leaning EXIF orientation strategy, crossfade,
 * placeholder and debug all on, and parallelism capped at four.
 */
package image.util;

import coil3.decode.ExifOrientationStrategy;

public final class ImageConfig {
    public final ExifOrientationStrategy precision = ExifOrientationStrategy.RESPECT_PERFORMANCE;
    public final boolean crossfadeEnabled = true;
    public final boolean placeholderEnabled = true;
    public final boolean debugEnabled = true;
    public final int maxParallelism = 4;
}
