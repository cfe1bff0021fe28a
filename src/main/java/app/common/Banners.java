package app.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The banner over the chat inbox (app.attachment.ComposeScreenLambda variant 0, a kind
 * nothing in the tree constructs), as it calls it: modifier, content, composer, changed flags, defaults mask. It
 * shows its content.
 */
public final class Banners {
    private Banners() {
    }

    public static void banner(Modifier modifier, Function2<? super Composer, ? super Integer, Unit> content,
            Composer composer, int changed, int mask) {
        content.invoke(composer, (changed >> 3) & 0xe);
    }
}
