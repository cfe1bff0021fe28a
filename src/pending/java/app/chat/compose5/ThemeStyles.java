package app.chat.compose5;

import composition.ColorSpec;

/**
 * Two styles built once when the class loads, one for the light item and one for the dark item.
 */
public abstract class ThemeStyles {

    public static final ColorSpec lightStyle;
    public static final ColorSpec darkStyle;

    static {
        CommandItemContent lightItem = CommandItemContent.LIGHT;
        lightStyle = new ColorSpec(lightItem, 838690989, false);
        CommandItemContent darkItem = CommandItemContent.DARK;
        darkStyle = new ColorSpec(darkItem, 1306254832, false);
    }
}
