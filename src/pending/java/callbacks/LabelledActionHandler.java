/*
 * Compose restart lambda that redraws one of two composables from a stored title, subtitle,
 * enabled flag and action: mode 0 draws a delivery option and any other mode draws a location
 * search item. The first argument is cast to the Composer, and the second, an Integer, is only
 * unboxed.
 */
package callbacks;

import app.location.search.LocationSearchUi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p1.ComposeUtils;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class LabelledActionHandler implements Function2 {
	public final int mode;
	public final String title;
	public final String subtitle;
	public final boolean enabled;
	public final Function0 action;

	public LabelledActionHandler(String str, String str2, boolean z, Function0 function0, int i, int i2) {
		this.mode = i2;
		this.title = str;
		this.subtitle = str2;
		this.enabled = z;
		this.action = function0;
	}

	@Override // ld0.Function2
	public final Object invoke(Object obj, Object obj2) {
		switch (this.mode) {
			case 0:
				Composer composer = (Composer) obj;
				((Integer) obj2).intValue();
				// The value 1 sets bit 0 of the changed flags, the bit that SurfaceRenderer and
				// ObserverRegistry pass to shouldExecute as its first argument; the same pattern
				// appears as flags | 1 in ComposeCallWrapper.
				int updateChangedFlags = ComposeUtils.updateChangedFlags(1);
				DeliveryCheckoutContent.DeliveryOption(this.title, this.subtitle, this.enabled, this.action, composer, updateChangedFlags);
				break;
			default:
				Composer composer2 = (Composer) obj;
				((Integer) obj2).intValue();
				int updateChangedFlags2 = ComposeUtils.updateChangedFlags(1);
				LocationSearchUi.showLocationItem(this.title, this.subtitle, this.enabled, this.action, composer2, updateChangedFlags2);
				break;
		}
		return Unit.INSTANCE;
	}
}
