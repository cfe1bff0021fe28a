/*
 * Implements Dagger's MembersInjector for MyArchiveAdsFragment. It keeps one Provider for each of
 * the fragment's presenter and picasso fields and assigns a value from each through the static
 * setters.
 */
package com.oblera.scm.evrezo.ui.fragment;

import com.oblera.scm.evrezo.myads.list.presenter.MyArchivedAdsPresenter;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyArchiveAdsFragment_MembersInjector
    implements MembersInjector<MyArchiveAdsFragment> {
  private final Provider<MyArchivedAdsPresenter> presenterProvider;

  private final Provider<Picasso> picassoProvider;

  public MyArchiveAdsFragment_MembersInjector(
      Provider<MyArchivedAdsPresenter> presenterProvider, Provider<Picasso> picassoProvider) {
    this.presenterProvider = presenterProvider;
    this.picassoProvider = picassoProvider;
  }

  @Override
  public void injectMembers(MyArchiveAdsFragment instance) {
    // Both fields must be set before onViewCreated, which calls presenter.getMyAds(), and before
    // onSuccess passes picasso to the new list adapter.
    injectPresenter(instance, presenterProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectPresenter(
      MyArchiveAdsFragment instance, MyArchivedAdsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPicasso(MyArchiveAdsFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
