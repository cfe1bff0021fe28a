package com.oblera.scm.evrezo.utils.image;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.oblera.scm.evrezo.config.ConfigContainer;
import com.oblera.scm.evrezo.utils.connection.ConnectivityInfo;

public class ImageUtil {

    public static String calculatePreferredImageSize(float sizeWidth, boolean normalSize, Context context) {
        // Here we get the display size in pixel values, so e.g. if the size of the
        // image is 98.6dp, then the real size in pixel will be 98.6 * resolution multiplier
        // So if we decide ranges using pixel size - we always get 'bigger' results than what are
        // in the config file.
        String selectedImageSize;

        // At coefficient 4.0, normal-size images always use the first configured size.
        if (normalSize && ConnectivityInfo.getInstance().getConnectivityCoefficient() == 4.0F) {
            selectedImageSize = ConfigContainer.getConfig().getOrderedImageSizes().get(0).second;
        } else {
            // Width is divided by the coefficient, e.g. 300 at coefficient 2 gives 150.
            float estimatedImageSizeDp = Math.round(sizeWidth) / ConnectivityInfo.getInstance().getConnectivityCoefficient();
            int estimatedImageSizePixels = (int) estimatedImageSizeDp;

            int i = 0;
            // Picks the first size whose bound is at least the estimate, or the last entry if none
            // is.
            while ((i < ConfigContainer.getConfig().getOrderedImageSizes().size() - 1) &&
                    (estimatedImageSizePixels > ConfigContainer.getConfig().getOrderedImageSizes().get(i).first)) {
                i++;
            }

            selectedImageSize = ConfigContainer.getConfig().getOrderedImageSizes().get(i).second;
        }
        return selectedImageSize;
    }

    public static int dpToPx(Context context, int dps) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
        // Truncates toward zero, e.g. 10 dp at density 1.5 gives 15.
        return (int) px;
    }

}
