/*
 * Request value naming a vendor by its address type and id.
 */
package vendor

import app.parcel2.AddressType

data class GetProfileRequest(val vendorType: AddressType, val vendorId: String)
