/*
 * Captures the paint, text direction, break strategy and hyphenation frequency of a
 * PrecomputedText.Params so they can be compared by value. equals compares the paint attribute by
 * attribute rather than relying on TextPaint's own equality. hashCode mixes those same attributes.
 * toString renders the settings as one brace-delimited string and also prints font variation
 * settings, which equals does not compare.
 */
package app.text2;

import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextPaintParams {
  public final TextPaint textPaint;
  public final TextDirectionHeuristic textDirection;
  public final int breakStrategy;
  public final int hyphenationFrequency;

  /**
   * The four values are read once at construction, so later reads come from these fields and the
   * stored TextPaint rather than from params.
   */
  public TextPaintParams(PrecomputedText.Params params) {
    this.textPaint = params.getTextPaint();
    this.textDirection = params.getTextDirection();
    this.breakStrategy = params.getBreakStrategy();
    this.hyphenationFrequency = params.getHyphenationFrequency();
  }

  @Override
  public final boolean equals(Object o) {
    // If trivially equal, return true directly.
    if (o == this) {
      return true;
    }

    // If not same class, then they are not equal.
    if (!(o instanceof TextPaintParams)) {
      return false;
    }

    final TextPaintParams p = (TextPaintParams) o;
    final TextPaint tp = p.textPaint;
    // Float attributes use ==, so 0.0f and -0.0f match and NaN never matches. The typeface may be
    // null on either side and is compared null-safely. Font feature settings go through
    // TextUtils.equals, which also handles null. The text direction is compared by reference.
    return breakStrategy == p.breakStrategy
        && hyphenationFrequency == p.hyphenationFrequency
        && textPaint.getTextSize() == tp.getTextSize()
        && textPaint.getTextScaleX() == tp.getTextScaleX()
        && textPaint.getTextSkewX() == tp.getTextSkewX()
        && textPaint.getLetterSpacing() == tp.getLetterSpacing()
        && textPaint.isElegantTextHeight() == tp.isElegantTextHeight()
        && TextUtils.equals(textPaint.getFontFeatureSettings(), tp.getFontFeatureSettings())
        && textPaint.getFlags() == tp.getFlags()
        && textPaint.getTextLocales().equals(tp.getTextLocales())
        && (textPaint.getTypeface() == null
            ? tp.getTypeface() == null
            : textPaint.getTypeface().equals(tp.getTypeface()))
        && textDirection == p.textDirection;
  }

  @Override
  public final int hashCode() {
    // Mixes the attributes equals compares, except font feature settings. Objects.hash boxes each
    // primitive before hashing it.
    return Objects.hash(
        textPaint.getTextSize(),
        textPaint.getTextScaleX(),
        textPaint.getTextSkewX(),
        textPaint.getLetterSpacing(),
        textPaint.getFlags(),
        textPaint.getTextLocales(),
        textPaint.getTypeface(),
        textPaint.isElegantTextHeight(),
        textDirection,
        breakStrategy,
        hyphenationFrequency);
  }

  @Override
  public final String toString() {
    return "{"
        + "textSize="
        + textPaint.getTextSize()
        + ", textScaleX="
        + textPaint.getTextScaleX()
        + ", textSkewX="
        + textPaint.getTextSkewX()
        + ", letterSpacing="
        + textPaint.getLetterSpacing()
        + ", elegantTextHeight="
        + textPaint.isElegantTextHeight()
        + ", textLocale="
        + textPaint.getTextLocales()
        + ", typeface="
        + textPaint.getTypeface()
        + ", variationSettings="
        + textPaint.getFontVariationSettings()
        + ", textDir="
        + textDirection
        + ", breakStrategy="
        + breakStrategy
        + ", hyphenationFrequency="
        + hyphenationFrequency
        + "}";
  }
}
