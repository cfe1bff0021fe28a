/*
 * Immutable value holding five colors as long values: background, text, icon, disabled text and
 * disabled icon. equals compares each pair through ColorSwatch.equalsColor in that order and stops
 * at the first mismatch. hashCode folds the same five fields with a multiplier of 31, and toString
 * lists each one by name.
 */
package ui.internal;

import app.orders.HashUtils;

import com.google.android.gms.internal.ads.mk_2;

import k2.ColorSwatch;

public final class ContextMenuColors {
	public final long backgroundColor;
	public final long disabledIconColor;
	public final long disabledTextColor;
	public final long iconColor;
	public final long textColor;

	/**
	 * The parameters run background, text, icon, disabled text, disabled icon, which is not the
	 * order the fields are declared in, so callers must follow the parameter order.
	 */
	public ContextMenuColors(long j, long j2, long j3, long j4, long j5) {
		this.backgroundColor = j;
		this.textColor = j2;
		this.iconColor = j3;
		this.disabledTextColor = j4;
		this.disabledIconColor = j5;
	}

	public final boolean equals(Object obj) {
		boolean equalsColor;
		boolean equalsColor2;
		boolean equalsColor3;
		boolean equalsColor4;
		boolean equalsColor5;
		if (this == obj) {
			return true;
		}
		if (obj == null || !(obj instanceof ContextMenuColors)) {
			return false;
		}
		ContextMenuColors contextMenuColors = (ContextMenuColors) obj;
		long j = contextMenuColors.backgroundColor;
		equalsColor = ColorSwatch.equalsColor(this.backgroundColor, j);
		if (!equalsColor) {
			return false;
		}
		long j2 = contextMenuColors.textColor;
		equalsColor2 = ColorSwatch.equalsColor(this.textColor, j2);
		if (!equalsColor2) {
			return false;
		}
		long j3 = contextMenuColors.iconColor;
		equalsColor3 = ColorSwatch.equalsColor(this.iconColor, j3);
		if (!equalsColor3) {
			return false;
		}
		long j4 = contextMenuColors.disabledTextColor;
		equalsColor4 = ColorSwatch.equalsColor(this.disabledTextColor, j4);
		if (!equalsColor4) {
			return false;
		}
		long j5 = contextMenuColors.disabledIconColor;
		equalsColor5 = ColorSwatch.equalsColor(this.disabledIconColor, j5);
		if (!equalsColor5) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		int i = ColorSwatch.hashSeed;
		// Starts from the background hash times 31, passes the text, icon and disabled text colors
		// through HashUtils.combine with 31, then adds the disabled icon hash with no multiplier,
		// so the order of the fields changes the result.
		int m = HashUtils.combine(HashUtils.combine(HashUtils.combine(Long.hashCode(this.backgroundColor) * 31, this.textColor, 31), this.iconColor, 31), this.disabledTextColor, 31);
		return Long.hashCode(this.disabledIconColor) + m;
	}

	public final String toString() {
		StringBuilder m = new StringBuilder("ContextMenuColors(backgroundColor=");
		mk_2.r(this.backgroundColor, ", textColor=", m);
		mk_2.r(this.textColor, ", iconColor=", m);
		mk_2.r(this.iconColor, ", disabledTextColor=", m);
		mk_2.r(this.disabledTextColor, ", disabledIconColor=", m);
		// The last color has no label after it, so it is appended here with
		// ColorSwatch.colorToString, followed by the closing parenthesis.
		m.append((Object) ColorSwatch.colorToString(this.disabledIconColor));
		m.append(')');
		return m.toString();
	}
}
