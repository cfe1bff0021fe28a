/*
 * Character span that applies a fixed alpha and sets the paint's shader from a derived state value
 * whenever Android text drawing asks it to update the paint. The shader state is built around this
 * object, alongside the brush and a size state held here.
 */
package text.style;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

import brushes.Brush;

import converters.ErrorResponseConverter;

import geometry.KeywordComposables;

import runtime.ComposeState;
import runtime.ComposeUtils;
import androidx.compose.runtime.MutableState;

import textpaint.HomeFragment;

public final class GradientTextStyle extends CharacterStyle implements UpdateAppearance {
    public final float alpha;
    public final Brush textStyle;
    public final MutableState sizeState;
    public final ComposeState shader;

    public GradientTextStyle(Brush brush, float f) {
        this.textStyle = brush;
        this.alpha = f;
        this.sizeState = ComposeUtils.mutableStateOf(new KeywordComposables(9205357640488583168L));
        this.shader = ComposeUtils.derivedStateOf(new ErrorResponseConverter(6, this));
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        HomeFragment.applyAlpha(textPaint, this.alpha);
        // The derived value is read on each draw rather than cached here, so a change in the
        // states it depends on is picked up at the next update.
        textPaint.setShader((Shader) this.shader.getValue());
    }
}
