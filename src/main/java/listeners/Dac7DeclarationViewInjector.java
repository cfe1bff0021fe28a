package listeners;

import com.oblera.scm.evrezo.ui.declaration.view.Dac7DeclarationView;

/**
 * The injector face of the DAC7 declaration view (Hilt's generated injector interface), which the
 * view component of the graph implements; written here, pending with the view it names.
 */
public interface Dac7DeclarationViewInjector {
    void injectDac7DeclarationView(Dac7DeclarationView view);
}
