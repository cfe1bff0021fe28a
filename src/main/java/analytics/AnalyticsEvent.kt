package analytics

import app.analytics.item.Named
import app.analytics.item.NamedItem

/** An event the screens hand to EventTracker; its label is the event's name. */
typealias AnalyticsEvent = Named

/** An event that EventTracker sends to Firebase with its e-commerce parameters. */
interface FirebaseAnalyticsEvent : Named

/** An event that EventTracker sends to Firebase with the parameters of the app's own trackers. */
interface TrackerEvent : NamedItem
