package safety

/** Another name of [crashguard.CrashGuard]. */
typealias CrashGuard = crashguard.CrashGuard
