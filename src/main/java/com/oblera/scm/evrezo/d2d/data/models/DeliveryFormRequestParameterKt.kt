package com.oblera.scm.evrezo.d2d.data.models

/**
 * Mandatory text input parameters of the delivery form
 */
internal val mandatoryTextInputParameters = listOf(
    PersonalName,
)

/**
 * Optional text input parameters of the delivery form
 */
internal val optionalTextInputParameters = listOf(
    DeliveryComment,
)

/**
 * Accounting information input parameters
 */
internal val accountingTextInputParameters = listOf<DeliveryFormRequestParameter>(
    AccountingAddressName,
    AccountingZipCode,
    AccountingCity,
    AccountingStreet
)

/**
 * Delivery information input parameters
 */
internal val deliveryTextInputParameters = listOf<DeliveryFormRequestParameter>(
    DeliveryAddressName,
    DeliveryZipCode,
    DeliveryCity,
    DeliveryStreet
)

/**
 * Accounting information input parameters filled from the delivery information
 */
internal val accountingFromDeliveryTextInputParameters = listOf<DeliveryFormRequestParameter>(
    AccountingAddressNameFromDelivery,
    AccountingZipCodeFromDelivery,
    AccountingCityFromDelivery,
    AccountingStreetFromDelivery
)

/**
 * These repeat the keys of PersonalName, DeliveryCity, DeliveryZipCode and the invoice objects as
 * separate literals, so renaming a key means updating both places.
 */
private const val BUYER_NAME = "buyer_name"
private const val DELIVERY_CITY = "delivery_city"
private const val DELIVERY_ZIP_CODE = "delivery_zipcode"
/**
 * Each invoice key here is shared by two objects, for example AccountingStreet and
 * AccountingStreetFromDelivery.
 */
private const val INVOICE_STREET = "invoice_street"
private const val INVOICE_CITY = "invoice_city"
private const val INVOICE_ZIP_CODE = "invoice_zipcode"
