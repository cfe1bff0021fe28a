/*
 * Dagger component interface for the My Ads screens. It depends on ApplicationComponent for shared
 * objects, takes Retrofit and the service from MyAdsModule, and injects three fragment types.
 */
package com.oblera.scm.evrezo.myads.di;

import com.oblera.scm.evrezo.di.ApplicationComponent;
import com.oblera.scm.evrezo.ui.fragment.MyAdDetailsFragment;
import com.oblera.scm.evrezo.ui.fragment.MyAdsFragment;
import com.oblera.scm.evrezo.ui.fragment.MyArchiveAdsFragment;

import dagger.Component;

@Component(dependencies = ApplicationComponent.class, modules = {MyAdsModule.class})
public interface MyAdsComponent {

    void inject(MyAdsFragment fragment);

    void inject(MyArchiveAdsFragment fragment);

    void inject(MyAdDetailsFragment fragment);

}
