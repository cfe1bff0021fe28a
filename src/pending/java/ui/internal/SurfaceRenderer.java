/*
 * Composable function object that takes a modifier, label, enabled flag, colors, two lambdas, the
 * Composer and changed flags. It works out which arguments changed, then either calls
 * SurfaceContent.render with the flags rearranged for that call or skips the group.
 */
package ui.internal;

import layout.Modifier2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function8;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SurfaceRenderer implements Function8 {
	@Override // ld0.Function8
	public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, Object obj8) {
		int i;
		int i2;
		Modifier2 modifier2 = (Modifier2) obj;
		String str = (String) obj2;
		boolean booleanValue = ((Boolean) obj3).booleanValue();
		ContextMenuColors contextMenuColors = (ContextMenuColors) obj4;
		Function3 function3 = (Function3) obj5;
		Function0 function0 = (Function0) obj6;
		Composer composer = (Composer) obj7;
		int intValue = ((Integer) obj8).intValue();
		// Each parameter owns a 3-bit slot in the flags. Only a slot the caller left at 0 is
		// filled in here: the higher value (4, 32 and so on) means changed and the lower (2, 16
		// and so on) means unchanged.
		if ((intValue & 6) == 0) {
			if (composer.changed(modifier2)) {
				i2 = 4;
			} else {
				i2 = 2;
			}
			i = i2 | intValue;
		} else {
			i = intValue;
		}
		if ((intValue & 48) == 0) {
			i |= composer.changed(str) ? 32 : 16;
		}
		if ((intValue & 384) == 0) {
			i |= composer.changed(booleanValue) ? 256 : 128;
		}
		if ((intValue & 3072) == 0) {
			i |= composer.changed(contextMenuColors) ? 2048 : 1024;
		}
		if ((intValue & 24576) == 0) {
			i |= composer.changedInstance(function3) ? 16384 : 8192;
		}
		if ((196608 & intValue) == 0) {
			i |= composer.changedInstance(function0) ? 131072 : 65536;
		}
		// Skipping is allowed only when i & 599187 equals 599186, which requires bit 0 to be
		// clear. A changed label, for instance, sets 32 instead of 16, so the masked value no
		// longer matches and render runs.
		if (composer.shouldExecute(i & 1, (599187 & i) != 599186)) {
			// Rearranges the slots into render's parameter order: the label, enabled and colors
			// slots shift down one slot, the modifier's slot moves up to the fourth, and the two
			// lambda slots stay where they are.
			SurfaceContent.render(str, booleanValue, contextMenuColors, modifier2, function3, function0, composer, ((i >> 3) & 1022) | ((i << 9) & 7168) | (i & 57344) | (i & 458752));
		} else {
			composer.skipToGroupEnd();
		}
		return Unit.INSTANCE;
	}
}
