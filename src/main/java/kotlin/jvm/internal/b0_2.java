package kotlin.jvm.internal;

/**
 * Kotlin's Ref.BooleanRef under R8's name: a captured flag the decompiled blocks write as a (androidx.lifecycle.o0_2
 * kind 11, app.chat.compose.MultiLambda, app.animation.ProviderUpdateContinuation).
 */
public final class b0_2 {
    public boolean a;
}
