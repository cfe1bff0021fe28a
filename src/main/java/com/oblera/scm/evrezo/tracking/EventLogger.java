/*
 * Receives tracking data: bus event messages plus activity lifecycle callbacks. Each callback
 * takes the Activity, so one instance can serve every screen.
 */
package com.oblera.scm.evrezo.tracking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.oblera.scm.evrezo.backend.bus.messages.EventMessage;

public interface EventLogger {

    void log(EventMessage event);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onDestroy(Activity activity);

    void onSaveInstanceState(Activity activity, Bundle savedInstanceState);

    void onResume(Activity activity);

    void onPause(Activity activity);

    /**
     * Takes the same arguments as Activity.onActivityResult.
     */
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

}
