package app.suburbs

/** The base of the area lookups' result that says nothing was found (its one subclass is a singleton); a city lookup's "no city". */
abstract class EmptyState : CityResult()
