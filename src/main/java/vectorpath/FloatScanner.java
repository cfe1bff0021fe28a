package vectorpath;

import androidx.compose.ui.graphics.vector.FastFloatParserKt;

/**
 * Compose's float scanner of path data (FastFloatParser, internal to ui-graphics in Kotlin, public
 * in its bytecode) under the name the tree's path parser calls it: the next float from start to
 * end, packed with the index where it stopped (upper 32 bits) and its bits (lower 32; NaN when none).
 */
public final class FloatScanner {
    private FloatScanner() {
    }

    public static long nextFloat(String path, int start, int end) {
        return FastFloatParserKt.nextFloat(path, start, end);
    }
}
