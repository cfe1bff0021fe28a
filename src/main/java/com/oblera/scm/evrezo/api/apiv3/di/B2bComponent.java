/*
 * Declares a Dagger component that joins ApiV3Module with objects exposed by ApplicationComponent,
 * and uses them to fill the injectable members of a RemoteAdListManager.
 */
package com.oblera.scm.evrezo.api.apiv3.di;

import com.oblera.scm.evrezo.backend.manager.list.RemoteAdListManager;
import com.oblera.scm.evrezo.di.ApplicationComponent;

import dagger.Component;

@Component(
    dependencies = {ApplicationComponent.class},
    modules = {ApiV3Module.class}
)
public interface B2bComponent {
    void inject(RemoteAdListManager remoteAdListManager);
}
