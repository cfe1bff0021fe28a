package app.ui.compose;

import runtime.LocalProvider;

public abstract class NavigationDefaults {

    /**
     * Composition local whose default comes from UuidSupplier.NULL_SUPPLIER.
     */
    public static final LocalProvider defaults = new LocalProvider(UuidSupplier.NULL_SUPPLIER);

    public NavigationDefaults() {
    }
}
