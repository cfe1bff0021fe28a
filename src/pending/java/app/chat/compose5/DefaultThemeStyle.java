/*
 * Holds one shared ColorSpec built from SuggestionListHeader at class load.
 */
package app.chat.compose5;

import composition.ColorSpec;

public abstract class DefaultThemeStyle {

    public static final ColorSpec defaultStyle = new ColorSpec(SuggestionListHeader.INSTANCE, 1052722464, false);
}
