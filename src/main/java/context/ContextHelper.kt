package context

/** A binding of the singleton component (`app.di.SwitchingProvider` index 82); nothing reads a member of it. */
class ContextHelper
