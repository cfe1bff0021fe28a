/*
 * Kotlin one-argument callback that ignores the value it receives and forwards the inverse of the
 * flag stored at construction: as a bare Boolean in mode 0, or wrapped in a
 * ToggleBillingAddressSame in any other mode.
 */
package callbacks;

import app.billing.ToggleBillingAddressSame;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class NegatedBooleanCallback implements Function1 {
	public final int mode;
	public final Function1 callback;
	public final boolean negate;

	public NegatedBooleanCallback(Function1 function1, boolean z, int i) {
		this.mode = i;
		this.callback = function1;
		this.negate = z;
	}

	@Override // ld0.Function1
	public final Object invoke(Object obj) {
		switch (this.mode) {
			case 0:
				((Boolean) obj).getClass();
				// The argument is only cast and touched through getClass, so a non-Boolean throws
				// ClassCastException and a null throws NullPointerException before the callback
				// runs; its value plays no part in the result.
				Boolean valueOf = Boolean.valueOf(!this.negate);
				this.callback.invoke(valueOf);
				break;
			default:
				((Boolean) obj).getClass();
				ToggleBillingAddressSame toggleBillingAddressSame = new ToggleBillingAddressSame(!this.negate);
				this.callback.invoke(toggleBillingAddressSame);
				break;
		}
		return Unit.INSTANCE;
	}
}
