/*
 * Passes a dialog request on to Compose's Dialog for callers that hold the content lambda as a
 * plain Object. The dismiss callback, dialog properties, composer, changed flags and mask go
 * through unchanged.
 */
package com.google.android.gms.internal.measurement;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.window.AndroidDialog_androidKt;
import androidx.compose.ui.window.DialogProperties;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Compose's Dialog under the obfuscated name ChatUiUtils.MessageActions calls it by: a(onDismiss, properties, content, composer, changed, mask). */
public final class c5_2 {
    private c5_2() {
    }

    public static void a(Function0<Unit> onDismissRequest, DialogProperties properties,
            Object content, Composer composer, int changed, int mask) {
        // Only the Function2 type is checked here, and any other content throws ClassCastException
        // at this line.
        @SuppressWarnings("unchecked")
        Function2<? super Composer, ? super Integer, Unit> body = (Function2<? super Composer, ? super Integer, Unit>) content;
        AndroidDialog_androidKt.Dialog(onDismissRequest, properties, body, composer, changed, mask);
    }
}
