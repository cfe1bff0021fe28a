/*
 * Holds nullable, mutable form values for a DAC7 user declaration, including declaration type and
 * tax region.
 */
package app.dac7

data class Dac7UserData(
    var userType: DeclarationType?,
    var firstName: String?,
    var lastName: String?,
    var zipCode: String?,
    var city: String?,
    var address: String?,
    var birthDate: String?,
    var taxNumber: String?,
    var taxRegionCode: TaxRegion?,
    var birthPlace: String?,
    var heaNumber: String?
)
