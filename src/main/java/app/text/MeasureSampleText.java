/*
 * Holds a ten-character sample line and the same line twice, joined by a newline, for measuring
 * line heights.
 */
package app.text;

import kotlin.text.StringsKt;

public abstract class MeasureSampleText {
    public static final String sampleText;
    public static final String sampleTextTwoLines;

    static {
        String repeat = StringsKt.repeat("H", 10);
        sampleText = repeat;
        sampleTextTwoLines = repeat + "\n" + repeat;
    }
}
