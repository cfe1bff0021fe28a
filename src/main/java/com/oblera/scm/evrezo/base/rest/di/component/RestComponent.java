/*
 * Declares the singleton-scoped graph built from RestModule, whose only exposed object is the
 * APIManagerInterface.
 */
package com.oblera.scm.evrezo.base.rest.di.component;

import com.oblera.scm.evrezo.base.rest.APIManagerInterface;
import com.oblera.scm.evrezo.base.rest.di.module.RestModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = RestModule.class)
public interface RestComponent {
    APIManagerInterface provideAPIManager();
}
