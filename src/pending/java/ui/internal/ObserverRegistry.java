/*
 * Keeps a list of composable observers and, when dispatched from composition, invokes each one
 * with the given ContextMenuColors. The static registerObserver wraps the caller's content and
 * callbacks in a ColorSpec and adds it to the list. dispatch then runs the observers in insertion
 * order inside a restartable group and registers itself to run again on recomposition.
 */
package ui.internal;

import app.chat.compose2.ScreenContentLambda;

import b2.ObserverList;

import coroutines.DispatchLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;
import p1.ScopeUpdater;

import x1.ColorSpec;

public final class ObserverRegistry {
	public final ObserverList observers = new ObserverList();

	public static void registerObserver(ObserverRegistry observerRegistry, Function2 function2, ColorSpec colorSpec, Function0 function0, int i) {
		// The bit with value 8 in the mask marks colorSpec as defaulted, which replaces whatever
		// was passed with null.
		if ((i & 8) != 0) {
			colorSpec = null;
		}
		ObserverList observerList = observerRegistry.observers;
		observerList.add(new ColorSpec(new ScreenContentLambda(function2, observerRegistry, colorSpec, function0), -1789283891, true));
	}

	public final void dispatch(ContextMenuColors contextMenuColors, Composer composer, int i) {
		boolean z;
		boolean z2;
		composer.startGroup(-798501095);
		// Bits 1 and 2 record whether the colors changed (4) or not (2), and bits 4 and 5 do the
		// same for this registry (32 or 16), on top of the caller's flags.
		int i2 = (composer.changed(contextMenuColors) ? 4 : 2) | i | (composer.changed(this) ? 32 : 16);
		if ((i2 & 1) != 0) {
			z = true;
		} else {
			z = false;
		}
		// Masking with 19 keeps bit 0 and the two unchanged bits. For example, with both unchanged
		// and i = 0, i2 is 18, so the body may be skipped; changed colors give 20 masked to 16, so
		// the observers run.
		if ((i2 & 19) != 18) {
			z2 = true;
		} else {
			z2 = false;
		}
		if (composer.shouldExecute(z ? 1 : 0, z2)) {
			ObserverList observerList = this.observers;
			int size = observerList.size();
			// Each observer receives only bits 1 to 3 of the flags (i2 & 14), which carry the
			// colors' state.
			for (int i3 = 0; i3 < size; i3++) {
				((Function3) observerList.get(i3)).invoke(contextMenuColors, composer, Integer.valueOf(i2 & 14));
			}
		} else {
			composer.skipToGroupEnd();
		}
		ScopeUpdater endRestartGroup = composer.endRestartGroup();
		if (endRestartGroup != null) {
			// The restart block captures this registry, the colors and the caller's original flags
			// i rather than the derived i2.
			endRestartGroup.block = new DispatchLambda(this, contextMenuColors, i, 9);
		}
	}
}
