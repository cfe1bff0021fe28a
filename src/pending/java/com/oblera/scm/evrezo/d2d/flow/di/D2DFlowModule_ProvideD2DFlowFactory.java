/*
 * Adapts D2DFlowModule's provideD2DFlow method to the Factory interface. Each get resolves a
 * FlowBuilder from its provider and passes it to the module. It caches nothing itself, so the
 * single shared flow comes from the DoubleCheck wrapper the component puts around it.
 */
package com.oblera.scm.evrezo.d2d.flow.di;

import com.oblera.scm.evrezo.d2d.flow.D2DFlow;
import com.oblera.scm.evrezo.d2d.flow.FlowBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class D2DFlowModule_ProvideD2DFlowFactory implements Factory<D2DFlow> {
  private final D2DFlowModule module;

  private final Provider<FlowBuilder> flowBuilderProvider;

  public D2DFlowModule_ProvideD2DFlowFactory(
      D2DFlowModule module, Provider<FlowBuilder> flowBuilderProvider) {
    this.module = module;
    this.flowBuilderProvider = flowBuilderProvider;
  }

  @Override
  public D2DFlow get() {
    return provideD2DFlow(module, flowBuilderProvider.get());
  }

  public static D2DFlowModule_ProvideD2DFlowFactory create(
      D2DFlowModule module, Provider<FlowBuilder> flowBuilderProvider) {
    return new D2DFlowModule_ProvideD2DFlowFactory(module, flowBuilderProvider);
  }

  /** Calls {@link D2DFlowModule#provideD2DFlow(FlowBuilder)} and rejects a null result. */
  public static D2DFlow provideD2DFlow(D2DFlowModule instance, FlowBuilder flowBuilder) {
    // Throws NullPointerException with this message if the module method returns null.
    return Preconditions.checkNotNull(
        instance.provideD2DFlow(flowBuilder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
