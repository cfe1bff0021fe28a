package app.ui.compose;

import runtime.LocalProvider;

public abstract class NavigationSpecs {

    /**
     * Composition local whose default comes from UuidSupplier.EMPTY_SUPPLIER.
     */
    public static final LocalProvider specs = new LocalProvider(UuidSupplier.EMPTY_SUPPLIER);

    public NavigationSpecs() {
    }
}
