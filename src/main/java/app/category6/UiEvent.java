package app.category6;

/** UI events handled by {@link UiEventEmitter}. */
public interface UiEvent {}
