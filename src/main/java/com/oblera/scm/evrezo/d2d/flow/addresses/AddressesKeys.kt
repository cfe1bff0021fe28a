package com.oblera.scm.evrezo.d2d.flow.addresses

/**
 * These strings are the repository keys, so changing a value changes where a field is read and
 * written.
 */
const val PICKUP_ADDRESS_NAME = "pickup_address_name"
const val PICKUP_CITY = "pickup_city"
const val PICKUP_STREET = "pickup_street"
const val PICKUP_PHONE = "pickup_phone"
const val PICKUP_ZIPCODE = "pickup_zipcode"
const val PICKUP_BANK_ACCOUNT_NUMBER = "pickup_bank_account_number"

const val DELIVERY_NAME = "delivery_address_name"
const val DELIVERY_CITY = "delivery_city"
const val DELIVERY_STREET = "delivery_street"
/**
 * The delivery phone is stored under a bare key without the delivery prefix.
 */
const val DELIVERY_PHONE = "phone"
const val DELIVERY_ZIPCODE = "delivery_zipcode"

const val BUYER_NAME = "buyer_name"

const val INVOICE_ADDRESS_NAME = "invoice_address_name"
const val INVOICE_CITY = "invoice_city"
const val INVOICE_STREET = "invoice_street"
const val INVOICE_ZIPCODE = "invoice_zipcode"

const val PICKUP_COMMENT = "pickup_comment"
const val DELIVERY_COMMENT = "delivery_comment"

/** The pickup address's keys: the insert form puts the delivery parameters named by them in its pickup block. */
val pickupKeys = listOf(PICKUP_ADDRESS_NAME, PICKUP_CITY, PICKUP_STREET, PICKUP_PHONE, PICKUP_ZIPCODE, PICKUP_BANK_ACCOUNT_NUMBER, PICKUP_COMMENT)

/** The invoice address's keys (with its tax number, as the address view sets them): the insert form's invoice block. */
val invoiceKeys = listOf(INVOICE_ADDRESS_NAME, INVOICE_CITY, INVOICE_STREET, INVOICE_ZIPCODE, "invoice_taxnumber")
