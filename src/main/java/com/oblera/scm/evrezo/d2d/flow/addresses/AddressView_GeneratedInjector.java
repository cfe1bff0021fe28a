/*
 * Declares the single entry point that fills an AddressView's injected fields.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses;

public interface AddressView_GeneratedInjector {
    void injectAddressView(AddressView addressView);
}
