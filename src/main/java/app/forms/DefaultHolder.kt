package app.forms

/** A binding of the singleton component (`app.di.SwitchingProvider` index 81); no caller reads a member of it. */
class DefaultHolder
