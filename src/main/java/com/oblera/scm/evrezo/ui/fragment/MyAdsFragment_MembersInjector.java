/*
 * Implements Dagger's MembersInjector for MyAdsFragment. It holds one Provider per injected field,
 * and injectMembers takes a value from each provider and writes it straight into the fragment's
 * presenter and picasso fields.
 */
package com.oblera.scm.evrezo.ui.fragment;

import com.oblera.scm.evrezo.myads.list.presenter.MyAdsPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAdsFragment_MembersInjector implements MembersInjector<MyAdsFragment> {
  private final Provider<MyAdsPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public MyAdsFragment_MembersInjector(
      Provider<MyAdsPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(MyAdsFragment instance) {
    // The presenter is set before picasso, and each static setter can also be called on its own to
    // fill a single field.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(MyAdsFragment instance, MyAdsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(MyAdsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
