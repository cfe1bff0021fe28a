/*
 * Builds TermsAndConsentProvider objects for Dagger: create wraps a provider of the intent
 * factory, and each get call pulls an ExternalLinkIntentFactory from it and passes it to
 * newInstance, which runs the constructor.
 */
package com.oblera.scm.evrezo.d2d;

import app.forms.ExternalLinkIntentFactory;

import dagger.internal.Provider;

public final class TermsAndConsentProvider_Factory implements Provider {
  private final Provider urlViewIntentFactoryProvider;

  private TermsAndConsentProvider_Factory(
      Provider urlViewIntentFactoryProvider) {
    this.urlViewIntentFactoryProvider = urlViewIntentFactoryProvider;
  }

  @Override
  public TermsAndConsentProvider get() {
    // The raw Provider returns Object, so this cast throws ClassCastException if create was given
    // a provider of another type.
    return newInstance((ExternalLinkIntentFactory) urlViewIntentFactoryProvider.get());
  }

  public static TermsAndConsentProvider_Factory create(
      Provider urlViewIntentFactoryProvider) {
    return new TermsAndConsentProvider_Factory(urlViewIntentFactoryProvider);
  }

  public static TermsAndConsentProvider newInstance(
      ExternalLinkIntentFactory urlViewIntentFactory) {
    return new TermsAndConsentProvider(urlViewIntentFactory);
  }
}
