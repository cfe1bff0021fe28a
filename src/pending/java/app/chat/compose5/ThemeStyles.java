package app.chat.compose5;

import composition.ColorSpec;

/**
 * Two styles built once when the class loads, one for each of CommandItemContent's two shared
 * items.
 */
public abstract class ThemeStyles {

    public static final ColorSpec lightStyle;
    public static final ColorSpec darkStyle;

    static {
        CommandItemContent lightItem = CommandItemContent.Companion.getCommandItemContent();
        lightStyle = new ColorSpec(lightItem, 838690989, false);
        CommandItemContent darkItem = CommandItemContent.Companion.getCommandItemContentAlt();
        darkStyle = new ColorSpec(darkItem, 1306254832, false);
    }
}
