package x1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Compose's remembered composable lambda under the obfuscated name the decompiled composables
 * call: d(key, composer, block) is rememberComposableLambda(key, tracked, block) as compiled.
 */
public final class d_2 {
    private d_2() {
    }

    public static ComposableLambda d(int key, Composer composer, Object block) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** The same under the name app/attachment/ComposeScreenLambda calls it by (its lambdas.ComposableLambdas). */
    public static ComposableLambda rememberLambda(int key, Composer composer, Object block) {
        return d(key, composer, block);
    }
}
