/*
 * Builds a table sized to SheetValue's constant count; slot 0 is set to 1 when SheetValue.Hidden
 * resolves, and a NoSuchFieldError leaves it at 0.
 */
package app.ui2;

import androidx.compose.material3.SheetValue;

public abstract class VisibilityMapping {
    public static final int[] $SwitchMap$app$ui2$PanelVisibility;

    static {
        int[] mapping = new int[SheetValue.values().length];
        try {
            SheetValue hidden = SheetValue.Hidden;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui2$PanelVisibility = mapping;
    }
}
