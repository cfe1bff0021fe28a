/*
 * Compose restart lambda that redraws a list composable from a stored item list and item callback,
 * with the mode choosing which one: 0 draws a provider list, 1 and 2 a complaint actions panel,
 * and any other value category chips. Each branch casts the first argument to the Composer and
 * passes a fixed changed-flags value through updateChangedFlags.
 */
package callbacks;

import app.complaint3.ComplaintComposablesKt;

import chat.ui.ListingScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import p1.ComposeUtils;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class ListActionHandler implements Function2 {
	public final int mode;
	public final List items;
	public final Function1 callback;

	public ListActionHandler(List list, Function1 function1, int i, int i2) {
		this.mode = i2;
		this.items = list;
		this.callback = function1;
	}

	@Override // ld0.Function2
	public final Object invoke(Object obj, Object obj2) {
		switch (this.mode) {
			case 0:
				Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
				DeliveryCheckoutContent.ProviderList(this.items, this.callback, composer, updateChangedFlags);
				break;
			case 1:
				Composer composer2 = (Composer) obj;
				((Integer) obj2).intValue();
				// Modes 1 and 2 pass 7 rather than 1: bit 0 as in the other branches, plus bits 1
				// and 2. In the layout SurfaceRenderer uses, a nonzero value in those bits makes
				// the callee take the first argument's state as given instead of checking it.
				int updateChangedFlags2 = ComposeUtils.updateChangedFlags(7);
				ComplaintComposablesKt.ComplaintActionsPanel(this.items, this.callback, composer2, updateChangedFlags2);
				break;
			case 2:
				Composer composer3 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags3 = ComposeUtils.updateChangedFlags(7);
				// Mode 2 makes exactly the same call as mode 1.
				ComplaintComposablesKt.ComplaintActionsPanel(this.items, this.callback, composer3, updateChangedFlags3);
				break;
			default:
				Composer composer4 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags4 = ComposeUtils.updateChangedFlags(1);
				ListingScreenKt.CategoryChips(this.items, this.callback, composer4, updateChangedFlags4);
				break;
		}
		return Unit.INSTANCE;
	}
}
