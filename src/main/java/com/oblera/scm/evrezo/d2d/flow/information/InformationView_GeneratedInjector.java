/*
 * Declares the single entry point that fills an InformationView's injected fields.
 */
package com.oblera.scm.evrezo.d2d.flow.information;

public interface InformationView_GeneratedInjector {
    void injectInformationView(InformationView informationView);
}
