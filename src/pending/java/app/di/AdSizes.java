package app.di;

import ads.BannerSize;

public abstract class AdSizes {
    /**
     * Banner size constants, built once when the class loads.
     */
    public static final BannerSize SMALLEST_SIZE = new BannerSize(1, 1);
    public static final BannerSize MEDIUM_RECTANGLE = new BannerSize(300, 250);
    public static final BannerSize LARGE_RECTANGLE = new BannerSize(336, 280);
}
