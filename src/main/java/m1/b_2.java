package m1;

import androidx.compose.material3.internal.AccessibilityUtilKt;

/**
 * material3's semantics-bounds paddings (dp) under the obfuscated name the decompiled layout lambdas
 * read them by: a the horizontal one (AccessibilityUtil), b the progress indicators' vertical one, 10 dp
 * (private in the library, so given by value).
 */
public final class b_2 {
    private b_2() {
    }

    public static final float a = AccessibilityUtilKt.getHorizontalSemanticsBoundsPadding();
    public static final float b = 10.0f;
}
