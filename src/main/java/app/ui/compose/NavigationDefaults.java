/*
 * Holds a static composition local whose default comes from the NULL_SUPPLIER of UuidSupplier's
 * companion.
 */
package app.ui.compose;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class NavigationDefaults {

    public static final StaticProvidableCompositionLocal defaults = new StaticProvidableCompositionLocal(UuidSupplier.Companion.getNULL_SUPPLIER());

    public NavigationDefaults() {
    }
}
