/*
 * Base for the image request handlers, with decode helpers shared among them. A caller first takes
 * createOptions to decode only the bounds, then passes the measured size to computeInSampleSize,
 * which picks the down-sampling factor and switches the options back to a full decode. By default
 * a handler does not retry.
 */
package app.image;

import android.graphics.BitmapFactory;
import android.net.NetworkInfo;

import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler.Result;

public abstract class RequestHandler {
    
    /**
     * Returns null when the request has no target size; otherwise the options decode only
     * dimensions, so the first pass allocates no pixels.
     */
    public static BitmapFactory.Options createOptions(Request request) {
        boolean justDecodeBounds = request.hasSize();

        if (!justDecodeBounds)
            return null;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = justDecodeBounds;
        options.inInputShareable = false;
        options.inPurgeable = false;

        return options;
    }

    public abstract boolean canHandle(Request request);

    public abstract Result load(Request request, int networkPolicy);

    public int getRetryCount() {
        return 0;
    }

    public boolean shouldRetry(NetworkInfo info) {
        return false;
    }

    public static void computeInSampleSize(int reqWidth, int reqHeight, int width, int height, BitmapFactory.Options options, Request request) {
        int sampleSize = 1;

        // The sample size stays 1 unless the image is larger than the requested size in some
        // dimension.
        if (height > reqHeight || width > reqWidth) {
            // A zero requested height means only width limits the size, and a zero requested width
            // means only height does.
            if (reqHeight == 0) {
                double floor = Math.floor((float) width / reqWidth);

                sampleSize = (int) floor;
            } else if (reqWidth == 0) {
                double floor = Math.floor((float) height / reqHeight);

                sampleSize = (int) floor;
            } else {
                int heightRatio = (int) Math.floor((float) height / reqHeight);
                int widthRatio = (int) Math.floor((float) width / reqWidth);

                request.getClass();

                // Takes the smaller floored ratio so neither side drops below its target:
                // 4000x3000 requested at 1000x1000 gives ratios 4 and 3, so 3.
                sampleSize = Math.min(heightRatio, widthRatio);
            }
        }

        options.inSampleSize = sampleSize;
        // Turned off so the next decode with these options produces pixels.
        options.inJustDecodeBounds = false;
    }

}
