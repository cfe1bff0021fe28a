/*
 * Fixed ad sizes, width by height in dp: a 1x1 smallest size and the 300x250 and 336x280
 * rectangles.
 */
package app.di;

import com.google.android.gms.ads.AdSize;

public abstract class AdSizes {
    public static final AdSize SMALLEST_SIZE = new AdSize(1, 1);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize LARGE_RECTANGLE = new AdSize(336, 280);
}
