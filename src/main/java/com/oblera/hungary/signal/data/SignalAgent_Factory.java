/*
 * Builds a SignalAgent from the SignalDataSource taken from the Provider; get constructs a fresh
 * agent on every call, while the data source beneath it comes from whatever provider is passed to
 * create.
 */
package com.oblera.hungary.signal.data;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalAgent_Factory implements Factory<SignalAgent> {

  private final Provider<SignalDataSource> signalDataSourceProvider;

  public SignalAgent_Factory(Provider<SignalDataSource> signalDataSourceProvider) {
    this.signalDataSourceProvider = signalDataSourceProvider;
  }


  @Override
  public SignalAgent get() {
    return new SignalAgent(signalDataSourceProvider.get());
  }
    public static SignalAgent_Factory create(Provider<SignalDataSource> signalDataSourceProvider) {
    return new SignalAgent_Factory(signalDataSourceProvider);
  }
  
}
