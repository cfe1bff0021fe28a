/*
 * Size-change callback that reads the new height from a packed IntSize. When the height differs
 * from the stored offset, it updates the offset and its Dp snapshot, clamps velocity into the
 * range from minus the height to 0, and sets overscroll to the negative amount by which the height
 * exceeds maxOffset.
 */
package chat.ui;

import app.util.AppUtils;

import compose.runtime.MutableFloatState;
import compose.runtime.MutableState2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ui.units.Density;
import ui.units.Dp;
import ui.units.IntSize;

public final class OffsetUpdater implements Function1 {
    public final Density density;
    public final float maxOffset;
    public final MutableFloatState offset;
    public final MutableState2 snapshot;
    public final MutableFloatState velocity;
    public final MutableFloatState overscroll;

    public OffsetUpdater(Density density, float maxOffset, MutableFloatState offset, MutableState2 snapshot,
                  MutableFloatState velocity, MutableFloatState overscroll) {
        this.density = density;
        this.maxOffset = maxOffset;
        this.offset = offset;
        this.snapshot = snapshot;
        this.velocity = velocity;
        this.overscroll = overscroll;
    }

    @Override
    public final Object invoke(Object sizeObj) {
        // The low 32 bits of the packed size hold the height; for example, a 1080x600 size gives y
        // = 600.
        float y = (int) (((IntSize) sizeObj).packedValue & 4294967295L);

        MutableFloatState offset = this.offset;
        // An unchanged height writes nothing, so repeated passes with the same size leave every
        // state untouched.
        if (offset.getFloatValue() != y) {
            offset.setFloatValue(y);

            float dpPx = density.toDp(y);

            Dp dp = new Dp(dpPx);
            snapshot.setValue(dp);

            MutableFloatState velocity = this.velocity;
            // Clamps velocity into the range -y to 0; for example, with y 600, a velocity of -700
            // becomes -600 and a velocity of 20 becomes 0.
            velocity.setFloatValue(
                    AppUtils.coerceFloat(velocity.getFloatValue(), -y, 0.0F)
            );

            float overscrollValue = 0.0F;
            // Overscroll stays 0 unless the offset exceeds maxOffset; for example, an offset of
            // 600 with maxOffset 500 sets it to -100.
            if (offset.getFloatValue() > maxOffset) {
                overscrollValue = maxOffset - offset.getFloatValue();
            }

            overscroll.setFloatValue(overscrollValue);
        }
        return Unit.INSTANCE;
    }
}
