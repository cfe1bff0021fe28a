package analytics

/** One item of an e-commerce event, as EventTracker puts it in Firebase's bundle. */
typealias AnalyticsItem = app.analytics.item.FirebaseItem
