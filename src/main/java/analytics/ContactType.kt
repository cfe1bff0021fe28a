package analytics

// The contact kind under the name the ad page's contact handler gives it.
typealias ContactType = app.analytics2.ContactType
