package postalcode

import com.google.firebase.messaging.y_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Checks the postal codes typed into the order forms against the stored cities, through the area
 * lookup ([areas], y_2 kind 2).
 */
class PostalCodeRepository(private val areas: y_2) {
    /** Emits whether a city has [postalCode]. */
    fun checkPostalCode(postalCode: Int): Flow<Boolean> = flow { emit(areas.h(postalCode) != null) }
}
