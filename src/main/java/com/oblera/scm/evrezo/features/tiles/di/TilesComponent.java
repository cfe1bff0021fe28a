/*
 * Declares a Dagger component, backed by ApplicationComponent, whose only job is injecting a
 * TilesFragment.
 */
package com.oblera.scm.evrezo.features.tiles.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.features.tiles.ui.TilesFragment;

import dagger.Component;

@Component(dependencies = {
        ApplicationComponent.class
})
public interface TilesComponent {
    void inject(TilesFragment fragment);
}
