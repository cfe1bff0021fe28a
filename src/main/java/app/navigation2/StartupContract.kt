package app.navigation2

/** The view of the startup consent gate, as `StartupErrorActivity` implements it. */
interface StartupContract
