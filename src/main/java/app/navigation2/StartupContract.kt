package app.navigation2

/** The view of the startup consent gate, as `StartupErrorActivity` implements it (the first commit lacks it). */
interface StartupContract
