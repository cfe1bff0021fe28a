package com.canhub.cropper;

import android.net.Uri;
import app.dispatch2.LibraryPrivates;

/**
 * Public view of CropImageIntentChooser's private result callback and camera image uri, which
 * app.savedsearch4.MultiCallback's copy of the chooser's activity-result lambda reads.
 */
public final class IntentChooserAccess {
    private IntentChooserAccess() {
    }

    public static CropImageIntentChooser.ResultCallback callback(CropImageIntentChooser chooser) {
        return (CropImageIntentChooser.ResultCallback) LibraryPrivates.get(CropImageIntentChooser.class, chooser, "callback");
    }

    public static Uri cameraImageUri(CropImageIntentChooser chooser) {
        return (Uri) LibraryPrivates.get(CropImageIntentChooser.class, chooser, "cameraImgUri");
    }
}
