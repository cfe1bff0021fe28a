package com.canhub.cropper;

import java.lang.reflect.Field;

import android.net.Uri;

/**
 * Public view of CropImageIntentChooser's private result callback and camera image uri, which
 * app.savedsearch4.MultiCallback's copy of the chooser's activity-result lambda reads.
 */
public final class IntentChooserAccess {
    private IntentChooserAccess() {
    }

    public static CropImageIntentChooser.ResultCallback callback(CropImageIntentChooser chooser) {
        return (CropImageIntentChooser.ResultCallback) field(chooser, "callback");
    }

    public static Uri cameraImageUri(CropImageIntentChooser chooser) {
        return (Uri) field(chooser, "cameraImgUri");
    }

    private static Object field(CropImageIntentChooser chooser, String name) {
        try {
            Field field = CropImageIntentChooser.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(chooser);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
