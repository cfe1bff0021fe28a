package app.navigation

// The destinations the listing screen's NavigateToScreen effect names.

/** The insert ad form. */
object CreateAdScreen

/** The saved searches (search alerts) list. */
object SearchAlertsScreen
