/*
 * A named stop; the three ints go unchanged to the CircleTheme constructor.
 */
package app.transit;

import com.oblera.evrezo.design.component.circleview.CircleTheme;

public final class TransitStop extends CircleTheme {
    public final String name;

    public TransitStop(String str, int i, int i2, int i3) {
        super(i, i2, i3);
        this.name = str;
    }
}
