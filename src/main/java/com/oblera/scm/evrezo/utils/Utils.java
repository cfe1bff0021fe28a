/*
 * Android helpers for hiding the soft keyboard, converting phone prefixes, filtering picked image
 * URIs, bolding matched words and comparing objects. filterImageUris checks each URI's MIME type
 * or path ending first. It then reads only the image bounds through getDimensionsIfBitmap and
 * imageHasValidDimensions, and shows at most one toast about what it rejected. The two phone
 * prefix methods convert in opposite directions, so a number starting with "+36" comes back
 * unchanged after passing through both.
 */
package com.oblera.scm.evrezo.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Objects;
import com.oblera.iberica.evrezo.R;
import com.oblera.scm.evrezo.ui.view.CustomToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class Utils {
    private static final String TAG = "Utils";

    /**
     * Hides the keyboard from the focused view's window. When nothing has focus it uses the decor
     * view's window instead, so a window token is passed either way.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Hides the keyboard for the window the given view is attached to; a null activity or view
     * leaves the keyboard as it is.
     */
    public static void hideKeyboardByView(
        Activity activity,
        View view
    ) {
        if(activity != null && view != null) {
            InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE
                );
            if(inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Unlike hideSoftKeyboard there is no fallback, so nothing is hidden when no view has focus.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * "+36301234567" loses its "+" and becomes "36301234567", and its leading 36 is then replaced,
     * giving "06301234567". A null or empty phone is returned as it is.
     */
    public static String replaceInternationalPhonePrefix(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.startsWith("+")) {
                phone = phone.substring(1, phone.length());
            }
            if (phone.startsWith("36")) {
                // replaceFirst acts on the first match, which the startsWith check guarantees is
                // at the start.
                phone = phone.replaceFirst("36", "06");
            }
        }
        return phone;
    }

    /**
     * Reverses replaceInternationalPhonePrefix: "06301234567" becomes "+36301234567". Anything
     * else, including null or empty text, is returned unchanged.
     */
    public static String replaceToInternationalPhonePrefix(String phone) {
        if (!TextUtils.isEmpty(phone) && phone.startsWith("06")) {
            phone = phone.replaceFirst("06", "+36");
        }
        return phone;
    }

    /**
     * Asks the ContentResolver for the URI's MIME type, which can be null when the provider
     * reports none.
     */
    @Nullable
    public static String getMimeType(Uri uri, Context context) {
        ContentResolver cr = context.getContentResolver();
        return cr.getType(uri);
    }

    /**
     * Returns the URIs that pass both checks, in input order. A null list gives null, and a list
     * in which every URI fails gives an empty list.
     */
    public static List<Uri> filterImageUris(List<Uri> uris, final Context context) {
        if (uris == null) {
            return null;
        }

        List<Uri> filteredUriList = new ArrayList<>();
        boolean hasInvalid = false;
        boolean invalidDimension = false;
        for (Uri element : uris) {
            boolean invalidElement = false;
            String mimeType = getMimeType(element, context);
            // URIs without a path are dropped without setting either flag, so they trigger no
            // toast.
            if (element.getPath() == null) continue;
            String uriString = element.getPath().toLowerCase();
            // The path is lower-cased first, so an ending such as "PHOTO.JPG" also matches.
            boolean isUriName = uriString.endsWith(".jpg") || uriString.endsWith("png") ||
                uriString.endsWith("jpeg");
            // With no MIME type, the path ending alone decides. With a type, the element fails
            // only when the type lacks "image" and the ending does not match either, so
            // "application/octet-stream" with a .jpg path still passes.
            if (TextUtils.isEmpty(mimeType)) {
                if (!isUriName) {
                    hasInvalid = true;
                    invalidElement = true;
                }
            } else {
                if (!mimeType.contains("image") && !isUriName) {
                    hasInvalid = true;
                    invalidElement = true;
                }
            }
            // An element that has failed the type check skips the dimension check.
            if (!invalidElement && !imageHasValidDimensions(getDimensionsIfBitmap(context, element))) {
                invalidDimension = true;
                invalidElement = true;
            }

            if (!invalidElement) {
                filteredUriList.add(element);
            }
        }

        // The type message takes priority: if any element failed the type check, the dimension
        // message is not shown, even when another element was too small.
        if (hasInvalid) {
            CustomToast.show(context, context.getResources().getString(R.string.only_images_allowed));
        } else if (invalidDimension) {
            CustomToast.show(context, context.getResources().getString(R.string.not_valid_image_dimensions));
        }

        return filteredUriList;
    }

    public static List<Uri> convertUriStrings(String[] photos) {
        List<Uri> result = null;
        if (photos != null) {
            result = new ArrayList<>(photos.length);
            for (String uri : photos) {
                Uri myUri = Uri.fromFile(new File(uri));
                result.add(myUri);
            }
        }
        return result;
    }

    // Accepts images of at least 640x480 in either orientation
    private static boolean imageHasValidDimensions(BitmapFactory.Options imageOptions) {
        // 480x640 passes the first clause and 640x480 the second, while 600x600 fails both because
        // neither side reaches 640. A null options object is rejected.
        return imageOptions != null &&
            (imageOptions.outHeight >= 640 && imageOptions.outWidth >= 480 ||
                imageOptions.outWidth >= 640 && imageOptions.outHeight >= 480);
    }

    /**
     * Reads only the size of the image at the URI, never its pixels. If the stream cannot be
     * opened, the options come back without a real size, and imageHasValidDimensions then rejects
     * them.
     */
    private static BitmapFactory.Options getDimensionsIfBitmap(Context context, Uri uri) {
        BitmapFactory.Options imageOptions = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeStream fill outWidth and outHeight without allocating a
        // bitmap. decodeStream then returns null, which is why its result is ignored.
        imageOptions.inJustDecodeBounds = true;
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, imageOptions);
        } catch (FileNotFoundException | NullPointerException e) {
            FirebaseCrashlyticsUtil.recordException(e);
        } finally {
            // Closing in finally releases the stream whether decoding succeeded or an exception
            // was recorded; a failure to close is only logged.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Timber.tag(TAG).e(e);
                }
            }
        }
        return imageOptions;
    }

    /**
     * Bolds the first occurrence of each string in text and skips strings that are not found. The
     * offsets are found in text but applied to stringBuilder, so both must hold the same
     * characters at the same positions.
     */
    public static void setHighlightedWordsInText(
        String text,
        SpannableStringBuilder stringBuilder,
        List<String> stringsToMatch
    ) {
        for(String current: stringsToMatch) {
            int startIndex = text.indexOf(current);
            if(startIndex >= 0) {
                int endIndex = startIndex + current.length();
                stringBuilder.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    startIndex,
                    endIndex,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }
        }
    }

    /**
     * A null first argument always gives false, even when both arguments are null. Otherwise the
     * two are compared with equals, so ("a", "a") is true and ("a", null) is false.
     */
    public static boolean equalsNotNull(Object objectToVerify, Object verifyingObject) {
        return objectToVerify != null && Objects.equal(objectToVerify, verifyingObject);
    }
}
