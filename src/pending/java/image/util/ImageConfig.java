package image.util;

import decode.OrientationPolicy;

/**
 * Constant settings. Every instance carries identical values.
 */
public final class ImageConfig {
    public final OrientationPolicy precision = OrientationPolicy.RESPECT_PERFORMANCE;
    public final boolean crossfadeEnabled = true;
    public final boolean placeholderEnabled = true;
    public final boolean debugEnabled = true;
    public final int maxParallelism = 4;
}
