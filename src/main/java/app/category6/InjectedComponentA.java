package app.category6;

/** Entry point used to inject {@link BaseInjectedFragment}. */
public interface InjectedComponentA {}
