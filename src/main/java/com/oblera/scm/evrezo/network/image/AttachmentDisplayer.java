/*
 * Shows an attachment preview sent as Base64 text by decoding it to a bitmap on the calling
 * thread. It starts no network load and reports no results, because setImageUrl and
 * runLoadedCallback are empty.
 */
package com.oblera.scm.evrezo.network.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import java.io.UnsupportedEncodingException;

import timber.log.Timber;

public class AttachmentDisplayer extends ImageDisplayer {
    private static final String TAG = AttachmentDisplayer.class.getSimpleName();

    public AttachmentDisplayer(Context context, ImageView imageView) {
        super(context, imageView);
    }

    @Override
    protected void setImageUrl(String newUrl) {
    }

    public void loadPreview(String content) {
        byte[] imageBytes = new byte[]{};
        try {
            // The text becomes bytes through the ISO-8859-2 charset before Base64 decoding. If
            // that charset is unavailable, the array stays empty, decodeByteArray returns null and
            // the view's image is cleared.
            imageBytes = Base64.decode(content.getBytes("ISO-8859-2"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            Timber.tag(TAG).e(e, "loadPreview");
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        setImageBitmap(bitmap);
    }

    @Override
    protected void runLoadedCallback(boolean fromCache, boolean error) {
    }
}
