/*
 * Stores address form data in a DataRepository and lets through only the keys allowed for the flow
 * type. Each type has required keys that decide isValid and getMissingKeys. A wider allowed set,
 * made of the required keys plus comments, tax fields or buyer name, gates add, get and remove.
 * clear and getData bypass this filter.
 */
package com.oblera.scm.evrezo.d2d.flow.addresses

import com.oblera.scm.evrezo.d2d.flow.D2DHandler
import com.oblera.scm.evrezo.d2d.flow.data.DataRepository
import com.oblera.scm.evrezo.d2d.flow.view.BuyerEdit
import com.oblera.scm.evrezo.d2d.flow.view.BuyerOrder
import com.oblera.scm.evrezo.d2d.flow.view.D2DFlowType
import com.oblera.scm.evrezo.d2d.flow.view.Insert
import com.oblera.scm.evrezo.d2d.flow.view.SellerEdit
import com.oblera.scm.evrezo.d2d.flow.view.SellerOrder

class AddressesHandler(
    private val dataRepository: DataRepository,
    private val type: D2DFlowType
) : D2DHandler {

    private val invoiceKeys = listOf(
        INVOICE_ADDRESS_NAME,
        INVOICE_ZIPCODE,
        INVOICE_CITY,
        INVOICE_STREET
    )
    private val deliveryKeys = listOf(
        DELIVERY_NAME,
        DELIVERY_ZIPCODE,
        DELIVERY_CITY,
        DELIVERY_STREET,
        DELIVERY_PHONE
    )
    private val pickUpKeys = listOf(
        PICKUP_ADDRESS_NAME,
        PICKUP_ZIPCODE,
        PICKUP_CITY,
        PICKUP_STREET,
        PICKUP_PHONE,
        PICKUP_BANK_ACCOUNT_NUMBER
    )
    private val insertKeys = pickUpKeys + invoiceKeys
    private val buyerOrderKeys = deliveryKeys + invoiceKeys

    /**
     * Keys outside the type's allowed set are dropped silently; in a SellerOrder flow, PICKUP_CITY
     * never reaches the repository.
     */
    override fun add(key: String, value: Any) {
        if (getAllKey().contains(key)) {
            dataRepository.add(key, value)
        }
    }

    fun clear() {
        dataRepository.clear()
    }

    /**
     * Returns null for keys outside the allowed set, even when the repository holds them.
     */
    override fun get(key: String): Any? {
        return if (getAllKey().contains(key)) {
            dataRepository.get(key)
        } else {
            null
        }
    }

    override fun remove(key: String) {
        if (getAllKey().contains(key)) {
            dataRepository.remove(key)
        }
    }

    fun getData(): Map<String, Any> {
        return dataRepository.data
    }

    /**
     * Stops at the first missing key; an empty list passes.
     */
    private fun checkKeys(keys: List<String>): Boolean {

        keys.forEach {
            if (!dataRepository.contains(it)) return false
        }

        return true
    }

    private fun filterKeys(keys: List<String>): List<String> {
        return keys.filter { !dataRepository.contains(it) }
    }

    /**
     * Only required keys count, so comments and tax fields may stay unset; BuyerEdit needs just
     * the six pickup keys.
     */
    fun isValid(): Boolean {
        return when (type) {
            is Insert,
            is SellerEdit -> checkKeys(insertKeys)
            is BuyerEdit -> checkKeys(pickUpKeys)
            is SellerOrder -> checkKeys(deliveryKeys)
            is BuyerOrder -> checkKeys(buyerOrderKeys + BUYER_NAME)
        }
    }

    /**
     * Uses the same key lists as isValid, so it is empty exactly when isValid is true, and it
     * lists keys in key-list order.
     */
    fun getMissingKeys(): List<String> {
        return when (type) {
            is Insert,
            is SellerEdit -> filterKeys(insertKeys)
            is BuyerEdit -> filterKeys(pickUpKeys)
            is SellerOrder -> filterKeys(deliveryKeys)
            is BuyerOrder -> filterKeys(buyerOrderKeys + BUYER_NAME)
        }
    }

    /**
     * Rebuilt on every call; BuyerOrder allows nine address keys, the buyer name, the delivery
     * comment and two invoice tax fields.
     */
    private fun getAllKey(): List<String> {
        return when (type) {
            is Insert,
            is SellerEdit ->
                insertKeys + PICKUP_COMMENT + "invoice_taxnumber"
            is BuyerEdit ->
                pickUpKeys + PICKUP_COMMENT
            is SellerOrder ->
                deliveryKeys + DELIVERY_COMMENT
            is BuyerOrder ->
                buyerOrderKeys + DELIVERY_COMMENT + "invoice_taxnumber" +
                    BUYER_NAME + "invoice_taxpayer_type"
        }
    }
}
