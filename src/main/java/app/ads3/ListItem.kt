package app.ads3

/** A listing row (an ad, a banner, a filter row, ...): the rows are [Identifiable]. */
typealias ListItem = Identifiable
