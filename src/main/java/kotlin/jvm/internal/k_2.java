package kotlin.jvm.internal;

import androidx.compose.runtime.Composer;

import kotlin.NoWhenBranchMatchedException;

/**
 * R8's outlines of two Compose group steps under the obfuscated name the decompiled composables call
 * them by: i ends the open group (a node when isNode) and starts the replace group key, returning the
 * value remembered in it; f opens and ends the group key of an exhaustive when's missing branch and
 * gives the exception the caller throws; g is the exception for an element of a list of Nothing; b is
 * the outlined linear interpolation.
 */
public final class k_2 {
    private k_2() {
    }

    public static Object i(int key, Composer composer, boolean isNode) {
        end(composer, isNode);
        composer.startReplaceGroup(key);
        return composer.rememberedValue();
    }

    public static NoWhenBranchMatchedException f(int key, Composer composer, boolean isNode) {
        composer.startReplaceGroup(key);
        end(composer, isNode);
        return new NoWhenBranchMatchedException();
    }

    /** Iterating a list of Nothing: the first element read is an error (Kotlin's own check). */
    public static kotlin.KotlinNothingValueException g(java.util.Iterator<?> iterator) {
        iterator.next();
        return new kotlin.KotlinNothingValueException();
    }

    /** The outlined interpolation (stop - start) * fraction + base, called with base = start: start + (stop - start) * fraction. */
    public static float b(float stop, float start, float fraction, float base) {
        return (stop - start) * fraction + base;
    }

    private static void end(Composer composer, boolean isNode) {
        if (isNode) {
            composer.endNode();
        } else {
            composer.endReplaceGroup();
        }
    }
}
