/*
 * Builds two shared ColorSpec instances once when the class loads, one wrapping a SurfaceRenderer
 * and one a ChatComposableLambda, and provides a static helper that maps an int against a range.
 */
package ui.internal;

import app.chat.compose2.ChatComposableLambda;

import x1.ColorSpec;

public abstract class SpecHolder {
	public static final ColorSpec FAST_SPEC;
	public static final ColorSpec SLOW_SPEC;

	static {
		SurfaceRenderer surfaceRenderer = new SurfaceRenderer();
		FAST_SPEC = new ColorSpec(surfaceRenderer, -1571120048, false);
		ChatComposableLambda chatComposableLambda = new ChatComposableLambda(3);
		SLOW_SPEC = new ColorSpec(chatComposableLambda, -1455401925, false);
	}

	/**
	 * When i2 >= i3 the result is 0 for z true and i3 - i2 otherwise. For z false: i >= i2 gives i
	 * - i2, else i3 - i2 <= i gives 0, else i, so (15, 10, 30) gives 5. For z true: i < i3 - i2
	 * gives i, else i < i2 gives i3 - i2, else i - i2.
	 */
	public static final int clampValue(int i, int i2, int i3, boolean z) {
		if (i2 >= i3) {
			if (z) {
				return 0;
			}
			return i3 - i2;
		}
		int i4 = i3 - i2;
		if (!z ? i2 <= i : i4 > i) {
			if (!z) {
				return i - i2;
			}
		} else {
			if (z ? i2 > i : i4 <= i) {
				if (!z) {
					return 0;
				}
				return i4;
			}
			if (z) {
				return i - i2;
			}
		}
		return i;
	}
}
