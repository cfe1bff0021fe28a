/*
 * Mutable record pairing a ConstraintLayout with its position, scroll flag, width factor and
 * offset.
 */
package app.layout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintState {
    public ConstraintLayout layout;
    public int position;
    public boolean scrolling;
    public float widthFactor;
    public float offset;
}
