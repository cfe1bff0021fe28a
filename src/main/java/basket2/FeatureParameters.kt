/*
 * Optional properties that configure a feature; any property left unset defaults to null.
 */
package basket2

import listing.model.Property

data class FeatureParameters(
    val urgentType: Property? = null,
    val multiBumpType: Property? = null,
    val multiBumpTime: Property? = null,
    val multiBumpDay: Property? = null,
)
