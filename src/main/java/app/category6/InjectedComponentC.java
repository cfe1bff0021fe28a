package app.category6;

/** Entry point used to inject {@link BaseInjectedViewModelFragment}. */
public interface InjectedComponentC {}
