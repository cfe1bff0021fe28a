/*
 * Writes a PhoneValidationAgent into a handler's agent field, either through injectMembers, which
 * takes the agent from a Provider, or through the static injectAgent, which the component calls
 * directly.
 */
package com.oblera.scm.evrezo.features.phonevalidation;

import com.oblera.scm.evrezo.features.phonevalidation.agent.PhoneValidationAgent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhoneValidationHandler_MembersInjector implements MembersInjector<PhoneValidationHandler> {
  private final Provider<PhoneValidationAgent> agentProvider;

  public PhoneValidationHandler_MembersInjector(Provider<PhoneValidationAgent> agentProvider) {
    this.agentProvider = agentProvider;
  }

  @Override
  public void injectMembers(PhoneValidationHandler instance) {
    // The provider is asked afresh on each call, so it decides whether different handlers share
    // one agent.
    injectAgent(instance, agentProvider.get());
  }

  public static void injectAgent(PhoneValidationHandler instance,
      PhoneValidationAgent agent) {
    instance.agent = agent;
  }
}
