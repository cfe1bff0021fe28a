/*
 * Turns an image Uri into a smaller, upright JPEG in a hidden folder on external storage, and adds
 * helpers for camera capture files, color fading and dp conversion. getResizedImageUri opens the
 * image through the content resolver three times: once for EXIF rotation, once for a bounds-only
 * decode and once for the real decode. getMaxImageSize turns the image's bounds and the images
 * config into a target size and a crop flag. calculateInSampleSize uses that target to pick the
 * decode subsampling, and a matrix then scales or center-crops and rotates the bitmap. Every
 * failure in that path returns null instead of throwing.
 */
package com.oblera.scm.evrezo.utils.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.core.content.FileProvider;

import com.oblera.scm.evrezo.M;
import com.oblera.scm.evrezo.model.ConfigResponseModel;
import com.oblera.scm.evrezo.model.submodels.ImagesConfig;
import com.oblera.scm.evrezo.utils.FirebaseCrashlyticsUtil;
import com.oblera.scm.evrezo.utils.Triplet;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public class GraphicsUtil {

    /**
     * Reads the source size from options filled by a bounds-only decode, so outWidth and outHeight
     * must already be set.
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight, boolean isCrop) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            return calculateInSampleSize(width, height, reqWidth, reqHeight, isCrop);
    }

    /**
     * Returns 1 when the image already fits. Otherwise it first doubles the factor while half of
     * each side, divided by it, stays above the request, then raises it by one until the pixel
     * count fits the cap. Example: 4000x3000 to 1024x768 without crop gives 2 after the first
     * loop. The second loop sees 12,000,000/4 = 3,000,000, then /9 = 1,333,333, both above
     * 786,432, and stops at 4 with 750,000.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight, boolean isCrop) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and
            // keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }

            // With cropping, up to twice the requested pixel count may survive decoding, because
            // the bitmap is later cut rather than scaled.
            final float totalReqPixelsCap = isCrop?reqWidth * reqHeight * 2:reqWidth * reqHeight;
            final float totalPixels = width * height;
            float totalReqPixels = totalPixels;

            // Steps by one, so the result can be a value that is not a power of two, such as 3.
            while ((totalReqPixels*(1.0/Math.pow(inSampleSize,2))) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * Resizes and moves the image into an application directory and returns the Uri.
     * Applies any rotation to the image found in the Exif metadata.
     *
     * @param context the context
     * @param imageUri The image Uri
     * @return resized image Uri
     */
    public static Uri getResizedImageUri(Context context, Uri imageUri) {
        // Null or empty input returns null, as does every other failure below.
        if (imageUri == null || TextUtils.isEmpty(imageUri.toString())) {
            return null;
        }
        try {
            // Parse image
            InputStream imageInputStream = context.getContentResolver()
                    .openInputStream(imageUri);
            if (imageInputStream == null) {
                return null;
            }
            // Reads the rotation through its own stream, so it does not consume the one used for
            // decoding.
            int rotation = getImageOrientation(context, imageUri);
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels. That
            // stream is spent afterwards, which is why it is reopened below.
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(imageInputStream, null, o);
            imageInputStream.close();
            // The new size we want to scale to
            Triplet<Integer, Integer, Boolean> maxImageSize = getMaxImageSize(o);
            final int REQUIRED_WIDTH = maxImageSize.first;
            final int REQUIRED_HEIGHT = maxImageSize.second;
            boolean cropIsNecessary = maxImageSize.third;

            // An unreadable image leaves non-positive bounds. The default sample size is then
            // kept.
            if (o.outWidth > 0 && o.outHeight > 0) {
                o.inSampleSize = calculateInSampleSize(o, REQUIRED_WIDTH, REQUIRED_HEIGHT, cropIsNecessary);
            }
            // Without this reset the second decode would again return only bounds and no bitmap.
            o.inJustDecodeBounds = false;

            // Decode also bitmap with inSampleSize filled.
            // Decode with inSampleSize
            o.inDither = false;
            o.inPurgeable = true;
            o.inInputShareable = true;
            // Gives the decoder a 64 KiB scratch buffer.
            o.inTempStorage = new byte[64 * 1024];
            imageInputStream = context.getContentResolver().openInputStream(imageUri);
            if (imageInputStream == null) {
                return null;
            }
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(imageInputStream, null, o);
            } finally {
                imageInputStream.close();
            }
            if (bitmap == null) {
                return null;
            }
            // Scale maintaining the aspect ratio
            Matrix matrix = null;
            int cropYDifference = 0;
            int cropXDifference = 0;
            // Runs only when the subsampled bitmap is still larger than the target. With crop, the
            // excess on each axis is cut evenly from both sides. Example: 1200x900 against
            // 1000x800 keeps a 1000x800 region starting at (100, 50). Without crop, it scales to
            // exactly the target. Example: 1000x750 against 800x600 scales both axes by 0.8.
            if (bitmap.getWidth() > REQUIRED_WIDTH || bitmap.getHeight() > REQUIRED_HEIGHT) {
                matrix = new Matrix();
                if (cropIsNecessary) {
                    cropYDifference = Math.max(0, bitmap.getHeight()-REQUIRED_HEIGHT);
                    cropXDifference = Math.max(0, bitmap.getWidth()-REQUIRED_WIDTH);
                } else {
                    matrix.setScale((float) REQUIRED_WIDTH / bitmap.getWidth(),
                            (float) REQUIRED_HEIGHT / bitmap.getHeight());
                }
            }
            // Rotate
            if (rotation != 0) {
                if (matrix == null) {
                    matrix = new Matrix();
                }
                matrix.postRotate(rotation);
            }
            Bitmap resizedBitmap = null;
            // The matrix transform yields a new bitmap, so the decoded one can be recycled here.
            // Without a matrix the decoded bitmap itself is saved.
            if (matrix != null) {
                resizedBitmap = Bitmap.createBitmap(bitmap, cropXDifference/2, cropYDifference/2, (bitmap.getWidth()-cropXDifference),
                        (bitmap.getHeight()-cropYDifference), matrix, true);
                bitmap.recycle();
            }
            // Save
            File photoFile = new File(getImagesDirectory(), String.valueOf(System.currentTimeMillis()) + ".jpg");
            OutputStream out = new FileOutputStream(photoFile);
            try {
                if (resizedBitmap != null) {
                    // Writes the result as JPEG at quality 85, then recycles it because it is no
                    // longer needed.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    resizedBitmap.recycle();
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
                    bitmap.recycle();
                }
                out.flush();
            } finally {
                out.close();
            }
            return Uri.fromFile(photoFile);

        } catch (FileNotFoundException exception) {
            Timber.tag("GraphicsUtils").e(exception);
            return null;
        } catch (IOException e) {
            Timber.tag("GraphicsUtils").e(e);
            return null;
        } catch (OutOfMemoryError error) {
            Timber.tag("GraphicsUtils").e(error);
            return null;
        }
    }

    /**
     * On API 24 and above, EXIF is read from a content resolver stream. On older versions the
     * Uri's path is used as a file path. Only the 90, 180 and 270 tags map to a rotation. Any
     * other tag, or any exception (which is reported through FirebaseCrashlyticsUtil), yields 0.
     */
    private static int getImageOrientation(Context context, Uri imageUri) {
        int rotation = 0;
        try {
            ExifInterface exif;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                InputStream imageInputStream = context.getContentResolver().openInputStream(imageUri);
                try {
                    exif = new ExifInterface(imageInputStream);
                } finally {
                    imageInputStream.close();
                }
            } else {
                File file = new File(imageUri.getPath());
                exif = new ExifInterface(file.getAbsolutePath());

            }
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
            }
        } catch (Exception e) {
            FirebaseCrashlyticsUtil.recordException(e);
        }
        return rotation;
    }

    /**
     * The folder name starts with a dot, which hides it from ordinary file listings. mkdirs does
     * nothing when the folder already exists, and the path is returned either way.
     */
    public static File getImagesDirectory() {
        File imagesFolder =
                new File(Environment.getExternalStorageDirectory() + File.separator + ".evrezo" + File.separator);
        imagesFolder.mkdirs();
        return imagesFolder;
    }

    /**
     * Deletes only the folder's direct entries. File.delete fails on a subfolder that still has
     * contents, and list() gives null on an I/O error, which this code skips.
     */
    public static void clearImagesDirectory() {
        File imagesDir = GraphicsUtil.getImagesDirectory();
        if (imagesDir.isDirectory()) {
            String[] children = imagesDir.list();
            if (children != null) {
                for (String aChildren : children) {
                    new File(imagesDir, aChildren).delete();
                }
            }
        }
    }

    /**
     * Returns the max image size from the config.
     *
     * @return the max image width and height, and whether the image has to be cropped
     */
    private static Triplet<Integer, Integer, Boolean> getMaxImageSize(BitmapFactory.Options options) {
        // Every limit may stay null when there is no images config or a field is absent.
        Integer maxTotalPixels = null;
        Integer maxWidth = null;
        Integer maxHeight = null;
        Integer minWidth = null;
        Integer minHeight = null;
        if (M.getConfigManager().getConfig() != null && M.getConfigManager().getConfig().configData != null
                && M.getConfigManager().getConfig().configData.imagesConfig != null) {
            ImagesConfig imagesConfig = M.getConfigManager().getConfig().configData.imagesConfig;
            maxTotalPixels = imagesConfig.maxResolution;
            if (maxTotalPixels != null) {
                // Caps the configured pixel budget at 9,000,000.
                if (maxTotalPixels > 9000000) {
                    maxTotalPixels = 9000000;
                }
            }
            minWidth = imagesConfig.minWidth;
            minHeight = imagesConfig.minHeight;
            // A width and height box is used only when both sides are configured.
            if (imagesConfig.maxWidth != null && imagesConfig.maxHeight != null) {
                maxWidth = imagesConfig.maxWidth;
                maxHeight = imagesConfig.maxHeight;
            }
        }
        boolean hasTooSmallResolution = false;
        // The source aspect ratio lets a pixel budget become a width and height with the same
        // shape.
        float currentImageAspectRatio = (float)options.outWidth / (float)options.outHeight;
        if (maxTotalPixels != null) {
            if (maxWidth != null) {
                // When the box holds more pixels than the budget, each side is shrunk to the
                // budget's aspect-matched size. Example: a budget of 9,000,000 at 4:3 gives
                // floor(sqrt(12,000,000)) = 3464 by floor(sqrt(6,750,000)) = 2598.
                if (maxWidth * maxHeight > maxTotalPixels) {
                    maxWidth = Math.min(maxWidth, (int) Math.floor(Math.sqrt((maxTotalPixels * currentImageAspectRatio))));
                    maxHeight = Math.min(maxHeight, (int) Math.floor(Math.sqrt((maxTotalPixels / currentImageAspectRatio))));
                }
            } else {
                maxWidth = (int) Math.floor(Math.sqrt((maxTotalPixels * currentImageAspectRatio)));
                maxHeight = (int) Math.floor(Math.sqrt((maxTotalPixels / currentImageAspectRatio)));
            }
        }
        // Falls back to a 1024 box for any side that is still unset.
        if (maxWidth == null) {
            maxWidth = 1024;
        }
        if (maxHeight == null) {
            maxHeight = 1024;
        }
        // Fits the source inside the box using the smaller of the two ratios, which keeps the
        // aspect ratio. Example: 4000x3000 in 1024x1024 gives ratios 0.256 and 0.341, so the fit
        // is 1024x768. A smaller source gets a ratio above 1.
        float realMaxWidthRatio = maxWidth / (float) options.outWidth;
        float realMaxHeightRatio = maxHeight / (float) options.outHeight;
        float realRatio = Math.min(realMaxWidthRatio, realMaxHeightRatio);
        int realWidth = (int)((float) options.outWidth * realRatio);
        int realHeight = (int)((float) options.outHeight * realRatio);
        // If the fitted size falls below the configured minimums, the unfitted box is returned
        // with the flag set, and getResizedImageUri then crops to the box instead of scaling.
        // Otherwise the fitted size is returned with the flag false.
        if (minWidth != null && minHeight != null && (minWidth > realWidth || minHeight > realHeight)) {
            hasTooSmallResolution = true;
        } else {
            maxWidth = realWidth;
            maxHeight = realHeight;
        }
        return new Triplet<>(maxWidth, maxHeight, hasTooSmallResolution);
    }

    /**
     * Returns a new image file in the gallery album to store the image taken from the app.
     *
     * @return a new image file
     */
    public static File createImageFile() {
        // Uses an "evrezo" album under the public Pictures folder. A failed mkdirs is only logged.
        // The returned File is a path only; nothing is created on disk.
        File albumF = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "evrezo");
        if (!albumF.exists()) {
            if (!albumF.mkdirs()) {
                Timber.tag("GraphicsUtils").e("Could not create album directory: %s", albumF.toString());
            }
        }
        String timeStamp = String.valueOf(System.currentTimeMillis());
        return new File(albumF, timeStamp + ".jpg");
    }

    /**
     * Creates Uri for an image file.
     *
     * @param context the context
     * @param photoFile the image file
     * @return the image uri
     */
    public static Uri createImageCaptureUri(Context context, File photoFile) {
        // A null context returns null.
        if (context != null) {
            // Above API 23 the Uri comes from FileProvider, whose authority is the package name
            // plus ".provider". A provider with that authority must be declared, or getUriForFile
            // throws. Older versions get a plain file Uri.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                return FileProvider.getUriForFile(context,
                        context.getApplicationContext().getPackageName() + ".provider", photoFile);
            } else {
                return Uri.fromFile(photoFile);
            }
        } else {
            return null;
        }
    }

    /**
     * Adds fadeAmount to each RGB channel, clamped to 0–255. The source alpha is dropped and
     * replaced by opacity. Example: (250, 10, 100) with 20 gives (255, 30, 120). Zero or negative
     * amounts take the lower-clamp branch.
     */
    public static int getFadeColor(int color, int fadeAmount, int opacity) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (fadeAmount > 0) {
            red = red + fadeAmount > 255 ? 255 : red + fadeAmount;
            green = green + fadeAmount > 255 ? 255 : green + fadeAmount;
            blue = blue + fadeAmount > 255 ? 255 : blue + fadeAmount;
        } else {
            red = red + fadeAmount < 0 ? 0 : red + fadeAmount;
            green = green + fadeAmount < 0 ? 0 : green + fadeAmount;
            blue = blue + fadeAmount < 0 ? 0 : blue + fadeAmount;
        }
        return Color.argb(opacity, red, green, blue);
    }

    /**
     * The int cast truncates. Example: 10 dp at a density of 2.625 gives 26.25, which becomes 26.
     */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
