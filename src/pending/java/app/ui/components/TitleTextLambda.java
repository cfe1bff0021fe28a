/*
 * Composable content for one dropdown option, chosen by variant: 0 draws the option's display
 * text, and any other value draws its icon if it has one. Both branches skip their group when the
 * composer reports that execution is not needed.
 */
package app.ui.components;

import app.ui.compose3.ImageComposables;
import app.ui.compose3.TextComposables;

import app.events.FilePickerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class TitleTextLambda implements Function2 {
    public final int variant;
    public final DropdownOption option;

    public TitleTextLambda(DropdownOption dropdownOption, int i) {
        this.variant = i;
        this.option = dropdownOption;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    TextComposables.text(this.option.displayText, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                if (composer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Groups must stay balanced: every startReplaceGroup here is matched by an
                    // endGroup. The first pair is empty and the second wraps the icon logic.
                    composer2.startReplaceGroup(-197583430);
                    DropdownOption dropdownOption = this.option;
                    composer2.endGroup(false);
                    composer2.startReplaceGroup(-197363298);
                    Number icon = dropdownOption.icon;
                    // The null and non-null branches open groups with different keys. Switching
                    // the icon between null and a value therefore makes Compose replace the group
                    // instead of reusing slots from the other branch.
                    if (icon == null) {
                        composer2.startReplaceGroup(-197363299);
                        composer2.endGroup(false);
                    } else {
                        composer2.startReplaceGroup(-197363298);
                        // The icon number is read through intValue(), so an Integer or a Long both
                        // work, and is loaded into a painter for this composer.
                        ImageComposables.icon(FilePickerKt.loadPainter(icon.intValue(), 0, composer2), null, null, 0L, composer2, 56, 12);
                        composer2.endGroup(false);
                    }
                    composer2.endGroup(false);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
