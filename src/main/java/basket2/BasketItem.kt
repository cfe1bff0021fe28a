/*
 * One basket entry: a feature type with an optional price, ad and parameters.
 */
package basket2

import app.ads3.Ad
import app.ads3.FeatureType

data class BasketItem(
    val featureType: FeatureType,
    val price: Price?,
    val ad: Ad?,
    val featureParameters: FeatureParameters?,
)
