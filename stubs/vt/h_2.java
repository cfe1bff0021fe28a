/*
 * The chat SDK's image composable under the made-up name the decompiled files call it by, with the
 * composer passed explicitly (Kotlin callers cannot pass it to a composable): e(...) is
 * StreamImage(data, modifier, requestListener, imageOptions, onImageStateChanged) of the SDK
 * stand-in; the request listener and state callback are not used by the stand-in.
 */
package vt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.skydoves.landscapist.ImageOptions;
import io.getstream.chat.android.compose.ui.util.StreamImageKt;
import kotlin.jvm.functions.Function0;

public final class h_2 {
    private h_2() {
    }

    public static void e(Function0<?> data, Modifier modifier, Object requestListener, ImageOptions imageOptions,
            Object onImageStateChanged, Composer composer, int changed, int defaults) {
        StreamImageKt.StreamImage(data, modifier, imageOptions, composer, 0);
    }
}
