/*
 * Holds one shared ColorSpec built around the image placeholder singleton.
 */
package app.flow.cache;

import composition.ColorSpec;

public abstract class FlowDefaults {
    public static final ColorSpec DEFAULTS = new ColorSpec(ImageComponentPlaceholder.INSTANCE, -822817582, false);
}
