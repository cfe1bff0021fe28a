/*
 * Hilt's component implements this to fill a PackageSizesView's injected fields.
 */
package com.oblera.scm.evrezo.d2d.flow.packagesizes;

public interface PackageSizesView_GeneratedInjector {
    public void injectPackageSizesView(PackageSizesView packageSizesView);
}
