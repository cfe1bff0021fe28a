/*
 * CircleTheme base that always passes transparent as its first colour and keeps tintColor for
 * subclasses.
 */
package app.ui.tint;

import com.oblera.evrezo.design.component.circleview.CircleTheme;

public abstract class ColorTintedItem extends CircleTheme {
    public final int tintColor;

    public ColorTintedItem(int tintColor, int i, int i2) {
        super(android.R.color.transparent, i, i2);
        this.tintColor = tintColor;
    }
}
