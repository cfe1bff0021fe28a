/*
 * Exposes one shared composable lambda, created under a fixed key with tracking off, whose body is
 * EmptyContent's singleton.
 */
package app.chat.compose4;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ContentLambdas {

    public static final ComposableLambda previewContent = ComposableLambdaKt.composableLambdaInstance(1813296895, false, EmptyContent.INSTANCE);
}
