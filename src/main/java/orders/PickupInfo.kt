/*
 * Provider, destination type and name are required, while the address parts, delivery point id and
 * comment may be null.
 */
package orders

data class PickupInfo(
    val deliveryProvider: String,
    val destinationType: String,
    val name: String,
    val zipcode: String?,
    val city: String?,
    val address: String?,
    val deliveryPointId: String?,
    val comment: String?,
)
