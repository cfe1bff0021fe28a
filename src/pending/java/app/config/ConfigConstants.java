/*
 * Holds a shared default ColorSpec built on the ContentSlotRenderer singleton.
 */
package app.config;

import styling.ColorSpec;

public abstract class ConfigConstants {
    public static final ColorSpec DEFAULT = new ColorSpec(ContentSlotRenderer.instance, 2038119507, false);
}
