package app.suburbs

import app.geo.Coordinates

/** The address lookup's answer with the place found (GeocodeAddressUseCase returns it, or Failure.instance when nothing matched). */
data class Located(val coordinates: Coordinates) : FailureState()
