/*
 * Holds a static composition local whose default comes from the EMPTY_SUPPLIER of UuidSupplier's
 * companion.
 */
package app.ui.compose;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class NavigationSpecs {

    public static final StaticProvidableCompositionLocal specs = new StaticProvidableCompositionLocal(UuidSupplier.Companion.getEMPTY_SUPPLIER());

    public NavigationSpecs() {
    }
}
