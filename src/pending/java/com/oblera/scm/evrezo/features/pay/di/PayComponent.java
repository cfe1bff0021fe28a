/*
 * Declares the component that injects PayFragment using only bindings exposed by
 * ApplicationComponent, with no modules of its own.
 */
package com.oblera.scm.evrezo.features.pay.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.ui.fragment.PayFragment;

import dagger.Component;

@Component(
        dependencies = {ApplicationComponent.class}
)
public interface PayComponent {

    void inject(PayFragment activity);

}
