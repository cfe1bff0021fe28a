/*
 * Derives height constraints for a given number of text lines from a resolved text style. It
 * measures a one-line and a two-line sample once, keeps the one-line height and the extra height
 * per line, and reuses both on later calls.
 */
package app.text;

import app.complaints.TextRangeUtils;
import app.complaints.TextStyle;
import fonts.FontFamilyResolver;
import layoutunits.Constraints;
import layoutunits.ConstraintsUtils;
import layoutunits.Density;
import layoutunits.LayoutDirection;

public final class TextLayoutMeasurer {
    public static TextLayoutMeasurer cachedInstance;
    public final Density density;
    public final FontFamilyResolver fontFamilyResolver;
    /**
     * NaN until the first constraintsForLines call measures the samples; it is always written
     * together with baseHeight.
     */
    public float heightDelta;
    public final LayoutDirection layoutDirection;
    public final TextStyle paragraph;
    public float baseHeight;
    public final TextStyle textStyle;

    public TextLayoutMeasurer(LayoutDirection layoutDirection, TextStyle textStyle, Density density, FontFamilyResolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.textStyle = textStyle;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;

        // Resolved once, so the measurer stays tied to this style and direction.
        this.paragraph = TextRangeUtils.resolveStyle(textStyle, layoutDirection);

        float f = Float.NaN;
        this.heightDelta = f;
        this.baseHeight = f;
    }

    public final long constraintsForLines(int i, long j) {
        int minHeight = 0;
        float m;
        float f = this.baseHeight;
        float f2 = this.heightDelta;
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            long of = Constraints.of(0, 0, 15);

            m = TextRangeUtils.measureText(MeasureSampleText.sampleText, this.paragraph, of, this.density, this.fontFamilyResolver, 1, 96).getHeight();
            long of2 = Constraints.of(0, 0, 15);
            // Two-line height minus one-line height gives the height each extra line adds.
            float height = TextRangeUtils.measureText(MeasureSampleText.sampleTextTwoLines, this.paragraph, of2, this.density, this.fontFamilyResolver, 2, 96).getHeight() - m;
            this.baseHeight = m;
            this.heightDelta = height;
            f = m;
            f2 = height;
        }
        if (i != 1) {
            // For example, base 20, delta 18 and 3 lines give round(18 * 2 + 20) = 56; a negative
            // result becomes 0 and one above the maximum height is capped to it.
            int round = Math.round((f2 * (i - 1)) + f);
            if (round >= 0) {
                minHeight = round;
            }
            int maxHeight = ConstraintsUtils.maxHeight(j);
            if (minHeight > maxHeight) {
                minHeight = maxHeight;
            }
        } else {
            // For one line the incoming minimum height is kept.
            minHeight = ConstraintsUtils.minHeight(j);
        }

        int maxHeight = ConstraintsUtils.maxHeight(j);
        // Width bounds and the maximum height come unchanged from j; only the minimum height
        // changes.
        return Constraints.create(ConstraintsUtils.minWidth(j), ConstraintsUtils.maxWidth(j), minHeight, maxHeight);
    }
}
