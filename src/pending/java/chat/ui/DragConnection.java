/*
 * Nested-scroll connection that shifts a shared offset by the vertical amount its children
 * consumed, clamping it between lowerBound and 0. It moves the offset only while velocityLimit is
 * positive, and it returns 0 from both callbacks, so it takes no scroll from the chain.
 */
package chat.ui;

import app.util.AppUtils;

import compose.runtime.MutableFloatState;

import ui.input.nestedscroll.NestedScrollConnection;

public final class DragConnection implements NestedScrollConnection {
    public final MutableFloatState offset;
    public final MutableFloatState lowerBound;
    public final MutableFloatState velocityLimit;

    public DragConnection(MutableFloatState offset, MutableFloatState lowerBound, MutableFloatState velocityLimit) {
        this.offset = offset;
        this.lowerBound = lowerBound;
        this.velocityLimit = velocityLimit;
    }

    // Consumes nothing before children scroll
    @Override // ui.input.nestedscroll.NestedScrollConnection
    public final long onPreScroll(int source, long m) {
        return 0L;
    }

    // Shifts the offset by the vertical scroll, kept between the lower bound and zero
    @Override // ui.input.nestedscroll.NestedScrollConnection
    public final long onPostScroll(long consumed, long available, int source) {
        // The low 32 bits of the packed consumed value hold the y component as float bits; for
        // example, a consumed y of -12.5 unpacks to -12.5f.
        float f = Float.intBitsToFloat((int) (consumed & 4294967295L));

        MutableFloatState velocityLimit = this.velocityLimit;
        MutableFloatState lowerBound = this.lowerBound;
        MutableFloatState offset = this.offset;

        // Upward movement (negative f) applies only while the offset is still above lowerBound;
        // for example, offset -10, lowerBound -100 and f -30 give -40.
        if (f < 0.0f && offset.getFloatValue() > lowerBound.getFloatValue()
                && velocityLimit.getFloatValue() > 0.0f) {

            float newOffset = AppUtils.coerceFloat(
                    offset.getFloatValue() + f,
                    lowerBound.getFloatValue(),
                    0.0f
            );

            // Writes only when the clamped value differs, which skips redundant state writes, for
            // example once the offset already sits at lowerBound.
            if (offset.getFloatValue() != newOffset) {
                offset.setFloatValue(newOffset);
            }
        }

        // Downward movement (positive f) applies only while the offset is below 0; for example,
        // offset -40 and f 60 clamp to 0.
        if (f > 0.0f && offset.getFloatValue() < 0.0f
                && velocityLimit.getFloatValue() > 0.0f) {

            float newOffset = AppUtils.coerceFloat(
                    offset.getFloatValue() + f,
                    lowerBound.getFloatValue(),
                    0.0f
            );

            if (offset.getFloatValue() != newOffset) {
                offset.setFloatValue(newOffset);
            }
        }

        // Reports nothing consumed, so the full available scroll stays with the rest of the chain.
        return 0L;
    }
}
