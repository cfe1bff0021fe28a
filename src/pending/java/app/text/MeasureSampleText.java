package app.text;

import textutil.StringUtils;

public abstract class MeasureSampleText {
    public static final String sampleText;
    public static final String sampleTextTwoLines;

    static {
        // Ten H characters. The two-line sample repeats them around a newline.
        String repeat = StringUtils.repeat(10, "H");
        sampleText = repeat;
        sampleTextTwoLines = repeat + "\n" + repeat;
    }
}
